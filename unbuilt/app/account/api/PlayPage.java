/*
 * One page of plays together with the overall total, a flag telling whether more pages follow, and
 * a list of categories. It has no copy method. equals, hashCode and toString cover all four
 * fields.
 */
package app.account.api;

import java.util.ArrayList;

import app.core2.CanvasUtils;

public final class PlayPage {
    public final ArrayList plays;
    public final int total;
    public final boolean hasMore;
    public final ArrayList categories;

    public PlayPage(ArrayList plays, int total, boolean hasMore, ArrayList categories) {
        this.plays = plays;
        this.total = total;
        this.hasMore = hasMore;
        this.categories = categories;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof PlayPage) {
            PlayPage playPage = (PlayPage) obj;
            // equals is called directly on plays and categories, as hashCode is, so both lists
            // must be non-null; total and hasMore are compared with ==.
            return this.plays.equals(playPage.plays) && this.total == playPage.total && this.hasMore == playPage.hasMore && this.categories.equals(playPage.categories);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.categories.hashCode() + CanvasUtils.mixBoolean(CanvasUtils.mixInt(this.total, this.plays.hashCode() * 31, 31), 31, this.hasMore);
    }

    @Override
    public final String toString() {
        return "PlayPage(plays=" + this.plays + ", total=" + this.total + ", hasMore=" + this.hasMore + ", categories=" + this.categories + ")";
    }
}
