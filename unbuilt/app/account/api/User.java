/*
 * Immutable profile record for one account, carrying contact details, display data, role flags and
 * counters. equals compares all thirteen fields in declaration order, and hashCode folds the same
 * thirteen through chained helper calls that each receive 31. toString prints them as name=value
 * pairs. The three methods must be kept in step whenever a field is added or removed.
 */
package app.account.api;

import app.core.ComposerHelper;
import app.core2.HashMixer;
import app.util2.NullChecks;

public final class User {
    public final long id; public final String name; public final String email; public final String maskedPhone; public final boolean phoneVerified;
    public final String avatarUrl; public final String bio; public final String profileUrl; public final String role;
    public final boolean isOfficial; public final boolean pendingReview; public final Long points; public final long followersCount;
    /**
     * All arguments are stored as given. Only id, the three flags and followersCount are
     * primitives, so every other field, including the boxed points, may be null.
     */
    public User(long id, String name, String email, String maskedPhone, boolean phoneVerified,
            String avatarUrl, String bio, String profileUrl, String role,
            boolean isOfficial, boolean pendingReview, Long points, long followersCount) { this.id = id; this.name = name; this.email = email; this.maskedPhone = maskedPhone; this.phoneVerified = phoneVerified; this.avatarUrl = avatarUrl; this.bio = bio; this.profileUrl = profileUrl; this.role = role; this.isOfficial = isOfficial; this.pendingReview = pendingReview; this.points = points; this.followersCount = followersCount; }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof User)) {
            return false;
        }
        User user = (User) obj;
        if (this.id != user.id) {
            return false;
        }
        if (!NullChecks.areEqual(this.name, user.name)) {
            return false;
        }
        if (!NullChecks.areEqual(this.email, user.email)) {
            return false;
        }
        if (!NullChecks.areEqual(this.maskedPhone, user.maskedPhone)) {
            return false;
        }
        if (this.phoneVerified != user.phoneVerified) {
            return false;
        }
        if (!NullChecks.areEqual(this.avatarUrl, user.avatarUrl)) {
            return false;
        }
        if (!NullChecks.areEqual(this.bio, user.bio)) {
            return false;
        }
        if (!NullChecks.areEqual(this.profileUrl, user.profileUrl)) {
            return false;
        }
        if (!NullChecks.areEqual(this.role, user.role)) {
            return false;
        }
        if (this.isOfficial != user.isOfficial) {
            return false;
        }
        if (this.pendingReview != user.pendingReview) {
            return false;
        }
        // points is a boxed Long, so it is compared by value through NullChecks.areEqual; != would
        // compare object identity instead.
        if (!NullChecks.areEqual(this.points, user.points)) {
            return false;
        }
        return this.followersCount == user.followersCount;
    }

    @Override
    public final int hashCode() {
        // The hash is built in three stages. This first nested chain covers id through
        // phoneVerified; it is seeded with Long.hashCode(id) times 31 and passes 31 to each helper
        // step.
        int hash = HashMixer.hashBoolean(ComposerHelper.hashString(ComposerHelper.hashString(ComposerHelper.hashString(
                Long.hashCode(this.id) * 31, 31, this.name), 31, this.email), 31, this.maskedPhone), 31, this.phoneVerified);
        // avatarUrl is added by hand, with a null check that contributes 0. The sum is multiplied
        // by 31 and then seeds the second chain, which covers bio through pendingReview.
        String avatarUrl = this.avatarUrl;
        int hash2 = HashMixer.hashBoolean(HashMixer.hashBoolean(ComposerHelper.hashString(ComposerHelper.hashString(
                ComposerHelper.hashString((hash + (avatarUrl == null ? 0 : avatarUrl.hashCode())) * 31, 31, this.bio),
                31, this.profileUrl), 31, this.role), 31, this.isOfficial), 31, this.pendingReview);
        Long points = this.points;
        // points contributes 0 when null. The sum is multiplied by 31 before followersCount, the
        // last field, is added as the final term.
        int result = (hash2 + (points != null ? points.hashCode() : 0)) * 31;
        return Long.hashCode(this.followersCount) + result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("User(id=");
        builder.append(this.id);
        builder.append(", name=");
        builder.append(this.name);
        // appendFields receives label and value pairs in declaration order, between the direct
        // appends around it.
        ComposerHelper.appendFields(builder, ", email=", this.email, ", maskedPhone=", this.maskedPhone);
        builder.append(", phoneVerified=");
        builder.append(this.phoneVerified);
        builder.append(", avatarUrl=");
        builder.append(this.avatarUrl);
        ComposerHelper.appendFields(builder, ", bio=", this.bio, ", profileUrl=", this.profileUrl);
        return builder.append(", role=").append(this.role).append(", isOfficial=").append(this.isOfficial)
                .append(", pendingReview=").append(this.pendingReview).append(", points=").append(this.points)
                .append(", followersCount=").append(this.followersCount).append(")").toString();
    }
}
