/*
 * Immutable pair of an image name and its url, with equality, hashing and text form over both
 * fields.
 */
package cn.dradarex.aipassport.data;

import java.util.Objects;

public final class CommentImage {
    public final String name; public final String url;
    /**
     * Only url goes through NullChecks.checkNotNullParameter; name is stored as given.
     */
    public CommentImage(String name, String url) { Objects.requireNonNull(url, "url"); this.name = name; this.url = url; }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CommentImage)) {
            return false;
        }
        CommentImage image = (CommentImage) obj;
        if (!Objects.equals(this.name, image.name)) {
            return false;
        }
        if (!Objects.equals(this.url, image.url)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // name contributes its hash times 31 and url's hash is added, so swapping the two strings
        // generally changes the result.
        int hash = Objects.hashCode(this.name) * 31;
        return this.url.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return "CommentImage(name=" + this.name + ", url=" + this.url + ")";
    }
}
