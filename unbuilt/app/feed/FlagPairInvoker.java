/*
 * Function2 that passes two stored booleans, enabled then visible, with the incoming Composer to
 * PlayViews.flagPair.
 */
package app.feed;

import app.core2.PlayViews;
import la.Function2;
import y1.Composer;
import y1.b_2;
import y9.Unit;

public final class FlagPairInvoker implements Function2 {
    public final boolean enabled;
    public final boolean visible;

    /**
     * The second constructor argument becomes enabled and the third becomes visible.
     */
    public FlagPairInvoker(int i, boolean repeat, boolean onClick) {
        this.enabled = repeat;
        this.visible = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        PlayViews.flagPair(this.enabled, this.visible, composer, b_2.D(1));
        return Unit.a;
    }
}
