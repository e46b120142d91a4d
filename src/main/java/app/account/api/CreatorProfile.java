/*
 * Describes a creator: id, display name, official flag, bio, profile and avatar URLs, follower
 * count, a following flag and the number of published projects. It is the creator field of both
 * page types in this package, so their equals and hashCode call into this class's methods.
 * Equality checks all nine fields and uses a null-tolerant comparison for the four strings.
 */
package app.account.api;

import java.util.Objects;

public final class CreatorProfile {
    public final long id;
    public final String name;
    public final boolean isOfficial;
    public final String bio;
    public final String url;
    public final String avatarUrl;
    /**
     * followers is a long while publishedProjects is an int, so hashing uses Long.hashCode for one
     * and Integer.hashCode for the other.
     */
    public final long followers;
    public final boolean following;
    public final int publishedProjects;

    public CreatorProfile(long id, String name, boolean isOfficial, String bio, String url, String avatarUrl, long followers, boolean following, int publishedProjects) {
        this.id = id;
        this.name = name;
        this.isOfficial = isOfficial;
        this.bio = bio;
        this.url = url;
        this.avatarUrl = avatarUrl;
        this.followers = followers;
        this.following = following;
        this.publishedProjects = publishedProjects;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CreatorProfile)) {
            return false;
        }
        CreatorProfile creatorProfile = (CreatorProfile) obj;
        return this.id == creatorProfile.id && Objects.equals(this.name, creatorProfile.name) && this.isOfficial == creatorProfile.isOfficial && Objects.equals(this.bio, creatorProfile.bio) && Objects.equals(this.url, creatorProfile.url) && Objects.equals(this.avatarUrl, creatorProfile.avatarUrl) && this.followers == creatorProfile.followers && this.following == creatorProfile.following && this.publishedProjects == creatorProfile.publishedProjects;
    }

    @Override
    public final int hashCode() {
        // name, bio and url are dereferenced without a null check, so hashing needs them to be
        // non-null. Only avatarUrl is guarded below, and it contributes 0 when null.
        int hash = ((((Long.hashCode(this.id) * 31 + this.name.hashCode()) * 31 + Boolean.hashCode(this.isOfficial)) * 31 + this.bio.hashCode()) * 31 + this.url.hashCode()) * 31;
        String str = this.avatarUrl;
        // Continues the factor-31 chain in declaration order with avatarUrl, followers and
        // following, then adds publishedProjects last.
        return Integer.hashCode(this.publishedProjects) + (((hash + (str == null ? 0 : str.hashCode())) * 31 + Long.hashCode(this.followers)) * 31 + Boolean.hashCode(this.following)) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CreatorProfile(id=");
        sb.append(this.id);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", isOfficial=");
        sb.append(this.isOfficial);
        sb.append(", bio=");
        sb.append(this.bio);
        sb.append(", url=").append(this.url).append(", avatarUrl=").append(this.avatarUrl);
        sb.append(", followers=");
        sb.append(this.followers);
        sb.append(", following=");
        sb.append(this.following);
        sb.append(", publishedProjects=");
        sb.append(this.publishedProjects);
        sb.append(")");
        return sb.toString();
    }
}
