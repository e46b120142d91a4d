/*
 * Callback taking a `PlayComment`. While `selecting`, it stores the comment in `selected` and then
 * clears `pending`. Otherwise it ignores the comment and just invokes `onDismiss`. It always
 * returns unit.
 */
package app.feed;

import app.account.api.PlayComment;

import y1.u0_2;
import y9.o_2;

public final class SelectionSetter implements la.c_2 {
    public final boolean selecting;
    public final la.a_2 onDismiss;
    public final u0_2 selected;
    public final u0_2 pending;

    public SelectionSetter(boolean selecting, la.a_2 onDismiss, u0_2 selected, u0_2 pending) {
        this.selecting = selecting;
        this.onDismiss = onDismiss;
        this.selected = selected;
        this.pending = pending;
    }

    @Override
    public final Object g(Object target) {
        PlayComment it = (PlayComment) target;
        ma.k_2.f(it, "it");
        if (selecting) {
            selected.setValue(it);
            pending.setValue(null);
        } else {
            onDismiss.b();
        }
        return o_2.a;
    }
}
