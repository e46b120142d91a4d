/*
 * Function0 that applies a stored Function1 to a PlayComment and picks the argument by kind: kinds
 * 0 and 1 pass the comment's authorId, and every other kind passes the whole comment. The
 * callback's result is dropped and Unit is always returned.
 */
package app.feed;

import app.account.api.PlayComment;
import la.Function0;
import la.Function1;
import y9.Unit;

public final class CallbackRunner implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final PlayComment item;

    public CallbackRunner(Function1 callback, PlayComment item, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 do nothing when the callback is null, while the remaining kinds call it
        // without a check and so require a non-null callback.
        switch (this.kind) {
            case 0:
                Function1 callback = this.callback;
                if (callback != null) {
                    callback.invoke(this.item.authorId);
                }
                return Unit.a;
            case 1:
                Function1 callback2 = this.callback;
                if (callback2 != null) {
                    callback2.invoke(this.item.authorId);
                }
                return Unit.a;
            case 2:
                this.callback.invoke(this.item);
                return Unit.a;
            case 3:
                this.callback.invoke(this.item);
                return Unit.a;
            default:
                this.callback.invoke(this.item);
                return Unit.a;
        }
    }
}
