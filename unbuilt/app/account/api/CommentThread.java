/*
 * A page of comments with the total count, the number of ratings and an optional average rating.
 * copy$default always takes a new comments list and can replace total, while the rating figures
 * are carried over unchanged. equals and hashCode cover all four fields.
 */
package app.account.api;

import java.util.ArrayList;
import java.util.List;

import app.core2.CanvasUtils;
import app.graphics.Brushes;
import app.util2.k_2;

public final class CommentThread {
    public static final Brushes SORT_ORDER = new Brushes(3);
    public final List comments;
    public final int total;
    public final int ratingCount;
    /**
     * Nullable: equals passes it to k_2.a, and hashCode adds 0 when it is null.
     */
    public final Double averageRating;

    public CommentThread(List comments, int total, int ratingCount, Double averageRating) {
        this.comments = comments;
        this.total = total;
        this.ratingCount = ratingCount;
        this.averageRating = averageRating;
    }

    /**
     * comments has no mask bit and is always replaced; bit 2 keeps the old total. Example: mask 2
     * with a new list keeps total, while mask 0 replaces both. A null commentThread fails at the
     * ratingCount read.
     */
    public static CommentThread copy$default(CommentThread commentThread, ArrayList comments, int total, int mask) {
        if ((mask & 2) != 0) {
            total = commentThread.total;
        }
        int ratingCount = commentThread.ratingCount;
        Double averageRating = commentThread.averageRating;
        return new CommentThread(comments, total, ratingCount, averageRating);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CommentThread)) {
            return false;
        }
        CommentThread commentThread = (CommentThread) obj;
        if (!k_2.a(this.comments, commentThread.comments) || this.total != commentThread.total || this.ratingCount != commentThread.ratingCount || !k_2.a(this.averageRating, commentThread.averageRating)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds comments, total and ratingCount in that order with a factor of 31 before the
        // average is added.
        int countsHash = CanvasUtils.mixInt(this.ratingCount, CanvasUtils.mixInt(this.total, this.comments.hashCode() * 31, 31), 31);
        Double average = this.averageRating;
        return countsHash + (average == null ? 0 : average.hashCode());
    }

    @Override
    public final String toString() {
        return "CommentThread(comments=" + this.comments + ", total=" + this.total + ", ratingCount=" + this.ratingCount + ", averageRating=" + this.averageRating + ")";
    }
}
