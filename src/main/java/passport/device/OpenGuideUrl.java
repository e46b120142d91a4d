/*
 * Value wrapper around a URL string. Equality compares url through k_2.a, and hashCode
 * dereferences url, so url must not be null.
 */
package passport.device;

import api.ApiPaths;

import app.util2.k_2;

public final class OpenGuideUrl {
    public final String url;

    public OpenGuideUrl(String url) {
        this.url = url;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpenGuideUrl)) {
            return false;
        }
        return k_2.a(this.url, ((OpenGuideUrl) obj).url);
    }

    public final int hashCode() {
        return this.url.hashCode();
    }

    public final String toString() {
        // Produces the text OpenGuideUrl(url=...) with the stored string in place.
        return ApiPaths.concat("OpenGuideUrl(url=", this.url, ")");
    }
}
