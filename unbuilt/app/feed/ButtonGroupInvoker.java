/*
 * Function2 that passes a PlayComment, its index and five Function1 callbacks to
 * CommentViews.renderCommentItem, together with the Composer given as the first argument.
 */
package app.feed;

import app.account.api.PlayComment;
import app.core2.CommentViews;
import la.Function1;
import la.Function2;
import y1.Composer;
import y1.b_2;
import y9.Unit;

public final class ButtonGroupInvoker implements Function2 {
    public final PlayComment item;
    public final int index;
    public final Function1 onPrevious;
    public final Function1 onNext;
    public final Function1 onShuffle;
    public final Function1 onRepeat;
    public final Function1 onAction;
    /**
     * flags is combined with 1 by bitwise OR before it reaches b_2.D, so bit 0 is always set; for
     * example, 6 becomes 7 and 7 stays 7.
     */
    public final int flags;

    /**
     * The callbacks are stored in argument order, and renderCommentItem receives them in that same
     * order.
     */
    public ButtonGroupInvoker(PlayComment playComment, int i, Function1 callback, Function1 callback2, Function1 callback3, Function1 callback4, Function1 callback5, int i2) {
        this.item = playComment;
        this.index = i;
        this.onPrevious = callback;
        this.onNext = callback2;
        this.onShuffle = callback3;
        this.onRepeat = callback4;
        this.onAction = callback5;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        CommentViews.renderCommentItem(this.item, this.index, this.onPrevious, this.onNext, this.onShuffle, this.onRepeat, this.onAction, composer, b_2.D(this.flags | 1));
        return Unit.a;
    }
}
