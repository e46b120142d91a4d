/*
 * Replays one of three composable calls, chosen by an id, using one stored String, one untyped
 * argument and an int of bits. Ids 0 and above 1 merge the bits into the flags by OR with 1. Id 1
 * instead passes the bits as an ordinary argument to StatusBanner.Show, with constant flags 385.
 */
package app.camera2;

import app.auth.Dimens;
import app.core2.StatusBanner;

import g2.e_2;
import la.Function2;
import y1.Composer;
import y1.b_2;
import y9.Unit;

public final class ParamCallAction implements Function2 {
    /**
     * Fixed at construction: taken from id by both constructors.
     */
    public final int $id;
    public final String arg1;
    public final Object arg0;
    /**
     * For ids other than 1 this is ORed with 1 before updateChangedFlags, so bits 6 become 7 and
     * bits 1 stay 1.
     */
    public final int arg2;

    /**
     * a0 goes to arg0 and a1 to arg1; its runtime type must match the cast in the branch selected
     * by id.
     */
    public ParamCallAction(final int bits, final int id, final Object a0, final String a1) {
        this.$id = id;
        this.arg1 = a1;
        this.arg0 = a0;
        this.arg2 = bits;
    }

    @Override
    public final Object invoke(final Object outer, final Object rawChanged) {
        switch ($id) {
            case 0: {
                final String detail = (String) arg0;
                final Composer composer = (Composer) outer;
                ((Integer) rawChanged).intValue();
                SignalComponentsKt.ToggleWithDetails(arg1, detail, composer, b_2.updateChangedFlags(1 | arg2));
                break;
            }
            case 1: {
                final String status = (String) arg0;
                final Composer action1 = (Composer) outer;
                ((Integer) rawChanged).intValue();
                StatusBanner.Show(arg1, status, arg2, action1, b_2.updateChangedFlags(385));
                break;
            }
            // Every id except 0 and 1 reaches Dimens.Panel, which needs arg0 to be an e_2.
            default: {
                final e_2 action2 = (e_2) arg0;
                final Composer status = (Composer) outer;
                ((Integer) rawChanged).intValue();
                Dimens.Panel(arg1, action2, status, b_2.updateChangedFlags(1 | arg2));
                break;
            }
        }
        return Unit.INSTANCE;
    }

    public ParamCallAction(final int bits, final int id, final String a0, final String a1) {
        this.$id = id;
        // a0 is stored in arg1 and a1 in arg0, so Show receives the two Strings in constructor
        // order.
        this.arg1 = a0;
        this.arg0 = a1;
        this.arg2 = bits;
    }
}
