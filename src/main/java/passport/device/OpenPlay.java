/*
 * Value wrapper around a slug string. Equality is by slug content through k_2.a, and hashCode
 * calls slug.hashCode(), so slug must be non-null.
 */
package passport.device;

import api.ApiPaths;

import app.util2.k_2;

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
        return k_2.a(this.slug, ((OpenPlay) obj).slug);
    }

    public final int hashCode() {
        return this.slug.hashCode();
    }

    public final String toString() {
        // Produces, for example, OpenPlay(slug=my-play).
        return ApiPaths.concat("OpenPlay(slug=", this.slug, ")");
    }
}
