/*
 * Function2 that passes its one stored boolean and the incoming Composer to ToggleViews.toggle
 * each time it is invoked.
 */
package app.feed;

import app.core2.ToggleViews;
import la.Function2;
import y1.Composer;
import y1.b_2;
import y9.Unit;

public final class ToggleInvoker implements Function2 {
    public final boolean enabled;

    public ToggleInvoker(int i, boolean onVote) {
        this.enabled = onVote;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ToggleViews.toggle(b_2.D(7), composer, this.enabled);
        return Unit.a;
    }
}
