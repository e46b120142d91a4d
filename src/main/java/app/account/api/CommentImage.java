/*
 * Immutable pair of an image name and its url, with equality, hashing and text form over both
 * fields.
 */
package app.account.api;

import app.strings.JsBuilder;
import app.util2.NullChecks;

public final class CommentImage {
    public final String name; public final String url;
    /**
     * Only url goes through NullChecks.checkNotNullParameter; name is stored as given.
     */
    public CommentImage(String name, String url) { NullChecks.checkNotNullParameter(url, "url"); this.name = name; this.url = url; }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CommentImage)) {
            return false;
        }
        CommentImage image = (CommentImage) obj;
        if (!NullChecks.areEqual(this.name, image.name)) {
            return false;
        }
        if (!NullChecks.areEqual(this.url, image.url)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // name contributes its hash times 31 and url's hash is added, so swapping the two strings
        // generally changes the result.
        int hash = this.name.hashCode() * 31;
        return this.url.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return JsBuilder.concat("CommentImage(name=", this.name, ", url=", this.url, ")");
    }
}
