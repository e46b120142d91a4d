/*
 * Immutable value holder for one notice: identifier, title, body, category, read flag, creation
 * time and playSlug. Equality, hashing and the text form all use the same seven fields in
 * declaration order. Two instances built from the same values therefore compare equal and hash
 * alike.
 */
package app.account.api;

import app.core.ComposerHelper;
import app.core2.HashMixer;
import app.util2.NullChecks;

public final class Notice {
    public final long id; public final String title; public final String body;
    public final String category; public final boolean read; public final String createdAt;
    public final String playSlug;
    /**
     * Every argument is stored as given, with no null checks, so any reference field may hold
     * null.
     */
    public Notice(long id, String title, String body, String category, boolean read, String createdAt, String playSlug) { this.id = id; this.title = title; this.body = body; this.category = category; this.read = read; this.createdAt = createdAt; this.playSlug = playSlug; }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so comparing with null returns false here instead of
        // throwing.
        if (!(obj instanceof Notice)) {
            return false;
        }
        Notice notice = (Notice) obj;
        // Fields are compared in declaration order, and the first mismatch returns false. Strings
        // go through NullChecks.areEqual rather than calling equals on a field that may be null.
        if (this.id != notice.id) {
            return false;
        }
        if (!NullChecks.areEqual(this.title, notice.title)) {
            return false;
        }
        if (!NullChecks.areEqual(this.body, notice.body)) {
            return false;
        }
        if (!NullChecks.areEqual(this.category, notice.category)) {
            return false;
        }
        if (this.read != notice.read) {
            return false;
        }
        if (!NullChecks.areEqual(this.createdAt, notice.createdAt)) {
            return false;
        }
        if (!NullChecks.areEqual(this.playSlug, notice.playSlug)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = ComposerHelper.hashString(HashMixer.hashBoolean(ComposerHelper.hashString(ComposerHelper.hashString(
                ComposerHelper.hashString(Long.hashCode(this.id) * 31, 31, this.title), 31, this.body), 31, this.category),
                31, this.read), 31, this.createdAt);
        // playSlug is folded in last with an explicit null check that contributes 0 when it is
        // absent, so a notice without a slug still hashes.
        String playSlug = this.playSlug;
        return hash + (playSlug == null ? 0 : playSlug.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Notice(id=");
        builder.append(this.id);
        builder.append(", title=");
        builder.append(this.title);
        ComposerHelper.appendFields(builder, ", body=", this.body, ", category=", this.category);
        return builder.append(", read=").append(this.read).append(", createdAt=").append(this.createdAt)
                .append(", playSlug=").append(this.playSlug).append(")").toString();
    }
}
