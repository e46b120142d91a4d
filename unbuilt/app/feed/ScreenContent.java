/*
 * Function2 adapter that renders one comment thread through CommentViews.renderCommentThread,
 * using the captured comment and its five callbacks.
 */
package app.feed;

import app.account.api.PlayComment;
import app.core2.CommentViews;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenContent implements Function2 {

    public final PlayComment playComment;

    public final la.c_2 onReply;

    public final la.c_2 onLike;

    public final la.c_2 onEdit;

    public final la.c_2 onDelete;

    public final la.c_2 onReport;

    /**
     * Flags captured at construction. They are OR-ed with 1 before y1.b_2.D, so bit 0 is always
     * set in the value passed on; for example, 4 becomes 5.
     */
    public final int changed;

    public ScreenContent(PlayComment playComment, la.c_2 onReply, la.c_2 onLike, la.c_2 onEdit, la.c_2 onDelete, la.c_2 onReport, int changed) {
        this.playComment = playComment;
        this.onReply = onReply;
        this.onLike = onLike;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
        this.onReport = onReport;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The composer comes from the first argument; the second argument is unboxed and
        // discarded.
        y1.n_2 composer = (y1.n_2) obj;
        ((Number) obj2).intValue();
        int updatedFlags = y1.b_2.D(this.changed | 1);
        CommentViews.renderCommentThread(this.playComment, this.onReply, this.onLike, this.onEdit, this.onDelete, this.onReport, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
