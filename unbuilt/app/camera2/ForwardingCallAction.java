/*
 * Stores the arguments for one SignalComponentsKt.IconLabel call and repeats that call on every
 * invoke, passing flags 1 and the stored code last.
 */
package app.camera2;

import la.Function2;
import x2.f_2;
import y1.Composer;
import y1.b_2;
import y9.Unit;

public final class ForwardingCallAction implements Function2 {
    public final f_2 arg0;
    public final String arg1;
    public final long arg2, arg3;
    public final int code;

    /**
     * The fifth int is ignored; id is kept in code, which IconLabel receives as its final
     * argument.
     */
    public ForwardingCallAction(final f_2 a0, final String a1, final long a2, final long a3, final int unused, final int id) {
        this.code = id;
        this.arg0 = a0;
        this.arg1 = a1;
        this.arg2 = a2;
        this.arg3 = a3;
    }

    @Override
    public final Object invoke(final Object outer, final Object rawChanged) {
        final Composer composer = (Composer) outer;
        ((Integer) rawChanged).intValue();
        SignalComponentsKt.IconLabel(arg0, arg1, arg2, arg3, composer, b_2.updateChangedFlags(1), code);
        return Unit.INSTANCE;
    }
}
