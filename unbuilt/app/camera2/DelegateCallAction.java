/*
 * Stores the arguments for one SignalComponentsKt.SignalStrengthText call and repeats it on every
 * invoke, always with flags 1.
 */
package app.camera2;

import la.Function2;
import y1.Composer;
import y1.b_2;
import y9.Unit;

public final class DelegateCallAction implements Function2 {
    public final int code;
    public final String label;
    public final int count;

    /**
     * The second int is dropped; n is kept in count, which is passed last, after the flags.
     */
    public DelegateCallAction(final int id, final int unused, final int n, final String s) {
        this.code = id;
        this.label = s;
        this.count = n;
    }

    @Override
    public final Object invoke(final Object outer, final Object rawChanged) {
        final Composer composer = (Composer) outer;
        ((Integer) rawChanged).intValue();
        SignalComponentsKt.SignalStrengthText(code, label, composer, b_2.updateChangedFlags(1), count);
        return Unit.INSTANCE;
    }
}
