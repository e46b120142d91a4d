/*
 * Holds one post from a creator's listing: its numeric id, availability, title, creation time as
 * text, and pinned and featured flags. It has no logic beyond value semantics. equals compares all
 * six fields, using a null-tolerant comparison for the two strings, and toString prints the fields
 * in declaration order.
 */
package app.account.api;

import java.util.Objects;

public final class CreatorPost {
    public final long id;
    public final boolean available;
    public final String title;
    /**
     * Kept as the received text; nothing here parses or validates it.
     */
    public final String createdAt;
    public final boolean isPinned;
    public final boolean isFeatured;

    public CreatorPost(long id, boolean available, String title, String createdAt, boolean isPinned, boolean isFeatured) {
        this.id = id;
        this.available = available;
        this.title = title;
        this.createdAt = createdAt;
        this.isPinned = isPinned;
        this.isFeatured = isFeatured;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CreatorPost)) {
            return false;
        }
        CreatorPost creatorPost = (CreatorPost) obj;
        return this.id == creatorPost.id && this.available == creatorPost.available && Objects.equals(this.title, creatorPost.title) && Objects.equals(this.createdAt, creatorPost.createdAt) && this.isPinned == creatorPost.isPinned && this.isFeatured == creatorPost.isFeatured;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with factor 31 in declaration order and adds isFeatured last. title and
        // createdAt are dereferenced directly, so hashing needs both to be non-null.
        return Boolean.hashCode(this.isFeatured) + ((((Long.hashCode(this.id) * 31 + Boolean.hashCode(this.available)) * 31 + this.title.hashCode()) * 31 + this.createdAt.hashCode()) * 31 + Boolean.hashCode(this.isPinned)) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CreatorPost(id=");
        sb.append(this.id);
        sb.append(", available=");
        sb.append(this.available);
        sb.append(", title=").append(this.title).append(", createdAt=").append(this.createdAt);
        sb.append(", isPinned=");
        sb.append(this.isPinned);
        sb.append(", isFeatured=");
        sb.append(this.isFeatured);
        sb.append(")");
        return sb.toString();
    }
}
