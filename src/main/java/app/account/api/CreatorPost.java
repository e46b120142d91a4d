package app.account.api;

import app.core2.e7_2;

public final class CreatorPost {
    public final long id;
    public final boolean available;
    public final String title;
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
        return this.id == creatorPost.id && this.available == creatorPost.available && ma.k_2.a(this.title, creatorPost.title) && ma.k_2.a(this.createdAt, creatorPost.createdAt) && this.isPinned == creatorPost.isPinned && this.isFeatured == creatorPost.isFeatured;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isFeatured) + e7_2.d(a0.f_2.c(a0.f_2.c(e7_2.d(Long.hashCode(this.id) * 31, 31, this.available), 31, this.title), 31, this.createdAt), 31, this.isPinned);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CreatorPost(id=");
        sb.append(this.id);
        sb.append(", available=");
        sb.append(this.available);
        a0.f_2.v(sb, ", title=", this.title, ", createdAt=", this.createdAt);
        sb.append(", isPinned=");
        sb.append(this.isPinned);
        sb.append(", isFeatured=");
        sb.append(this.isFeatured);
        sb.append(")");
        return sb.toString();
    }
}
