/*
 * Value wrapper around a URL string. Equality compares url through Objects.equals, and hashCode
 * dereferences url, so url must not be null.
 */
package passport.device;

import java.util.Objects;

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
        return Objects.equals(this.url, ((OpenGuideUrl) obj).url);
    }

    public final int hashCode() {
        return this.url.hashCode();
    }

    public final String toString() {
        // Produces the text OpenGuideUrl(url=...) with the stored string in place.
        return "OpenGuideUrl(url=" + this.url + ")";
    }
}
