/*
 * Holds a page of featured-archive editions plus the offset for the next request, with value
 * equality over both fields.
 */
package app.account.api;

import java.util.ArrayList;
import java.util.Objects;

public final class FeaturedArchivePage {
    public final ArrayList editions;
    /**
     * Boxed so it can be null; equals uses Objects.equals and hashCode maps null to 0.
     */
    public final Integer nextOffset;

    public FeaturedArchivePage(ArrayList editions, Integer nextOffset) {
        this.editions = editions;
        this.nextOffset = nextOffset;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FeaturedArchivePage)) {
            return false;
        }
        FeaturedArchivePage featuredArchivePage = (FeaturedArchivePage) obj;
        return this.editions.equals(featuredArchivePage.editions) && Objects.equals(this.nextOffset, featuredArchivePage.nextOffset);
    }

    @Override
    public final int hashCode() {
        // Example: editions hashing to 5 with a null nextOffset gives 5 * 31 + 0 = 155, and with
        // nextOffset 20 it gives 175.
        int hash = this.editions.hashCode() * 31;
        Integer num = this.nextOffset;
        return hash + (num == null ? 0 : num.hashCode());
    }

    @Override
    public final String toString() {
        return "FeaturedArchivePage(editions=" + this.editions + ", nextOffset=" + this.nextOffset + ")";
    }
}
