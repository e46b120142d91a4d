/*
 * Value wrapper around a slug string. Equality is by slug content through Objects.equals, and hashCode
 * calls slug.hashCode(), so slug must be non-null.
 */
package passport.device;

import java.util.Objects;

public final class OpenPlay {
    public final String slug;

    public OpenPlay(String slug) {
        this.slug = slug;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpenPlay)) {
            return false;
        }
        return Objects.equals(this.slug, ((OpenPlay) obj).slug);
    }

    public final int hashCode() {
        return this.slug.hashCode();
    }

    public final String toString() {
        // Produces, for example, OpenPlay(slug=my-play).
        return "OpenPlay(slug=" + this.slug + ")";
    }
}
