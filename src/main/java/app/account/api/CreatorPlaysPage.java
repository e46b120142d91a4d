/*
 * Carries one page of a creator's plays listing: the creator's profile, play and post totals,
 * whether posts are enabled, this page's items and the cursor for the next page. It only holds
 * data. equals, hashCode and toString each read all six fields in declaration order, so two pages
 * are equal only when every field matches.
 */
package app.account.api;

import java.util.ArrayList;

import java.util.Objects;

public final class CreatorPlaysPage {
    public final CreatorProfile creator;
    public final int playsCount;
    public final int postsCount;
    public final boolean postsEnabled;
    public final ArrayList items;
    /**
     * May be null, and equals and hashCode both handle that; creator and items are dereferenced
     * directly there, so they must be non-null.
     */
    public final String nextCursor;

    public CreatorPlaysPage(CreatorProfile creator, int playsCount, int postsCount, boolean postsEnabled, ArrayList items, String nextCursor) {
        this.creator = creator;
        this.playsCount = playsCount;
        this.postsCount = postsCount;
        this.postsEnabled = postsEnabled;
        this.items = items;
        this.nextCursor = nextCursor;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CreatorPlaysPage)) {
            return false;
        }
        CreatorPlaysPage other = (CreatorPlaysPage) obj;
        return this.creator.equals(other.creator) && this.playsCount == other.playsCount && this.postsCount == other.postsCount && this.postsEnabled == other.postsEnabled && this.items.equals(other.items) && Objects.equals(this.nextCursor, other.nextCursor);
    }

    @Override
    public final int hashCode() {
        // Folds creator, the two counts, the flag and items with factor 31, then adds the cursor's
        // string hash, or 0 when nextCursor is null.
        int hash = (this.items.hashCode() + (((this.creator.hashCode() * 31 + Integer.hashCode(this.playsCount)) * 31 + Integer.hashCode(this.postsCount)) * 31 + Boolean.hashCode(this.postsEnabled)) * 31) * 31;
        String str = this.nextCursor;
        return hash + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        return "CreatorPlaysPage(creator=" + this.creator + ", playsCount=" + this.playsCount + ", postsCount=" + this.postsCount + ", postsEnabled=" + this.postsEnabled + ", items=" + this.items + ", nextCursor=" + this.nextCursor + ")";
    }
}
