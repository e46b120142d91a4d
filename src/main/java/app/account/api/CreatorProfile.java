package app.account.api;

import app.core2.e7_2;

public final class CreatorProfile {
    public final long id;
    public final String name;
    public final boolean isOfficial;
    public final String bio;
    public final String url;
    public final String avatarUrl;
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
        return this.id == creatorProfile.id && ma.k_2.a(this.name, creatorProfile.name) && this.isOfficial == creatorProfile.isOfficial && ma.k_2.a(this.bio, creatorProfile.bio) && ma.k_2.a(this.url, creatorProfile.url) && ma.k_2.a(this.avatarUrl, creatorProfile.avatarUrl) && this.followers == creatorProfile.followers && this.following == creatorProfile.following && this.publishedProjects == creatorProfile.publishedProjects;
    }

    @Override
    public final int hashCode() {
        int hash = a0.f_2.c(a0.f_2.c(e7_2.d(a0.f_2.c(Long.hashCode(this.id) * 31, 31, this.name), 31, this.isOfficial), 31, this.bio), 31, this.url);
        String str = this.avatarUrl;
        return Integer.hashCode(this.publishedProjects) + e7_2.d(e7_2.c((hash + (str == null ? 0 : str.hashCode())) * 31, 31, this.followers), 31, this.following);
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
        a0.f_2.v(sb, ", url=", this.url, ", avatarUrl=", this.avatarUrl);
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
