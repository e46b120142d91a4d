/*
 * Extends the position-and-ended update with a third write: after storing the Integer through
 * setSavedPosition and the Boolean through setPlaybackEnded, it sets flagB through
 * setSecondaryFlag, and only that last value depends on mode.
 */
package app.player;

import la.e_2;
import y1.a1_2;
import y1.u0_2;
import y9.o_2;

public final class IntBoolTriSetterAction implements e_2 {
    public final int mode;
    public final a1_2 intState;
    public final u0_2 flagA;
    public final u0_2 flagB;

    public IntBoolTriSetterAction(a1_2 intState, u0_2 flagA, u0_2 flagB, int mode) {
        this.mode = mode;
        this.intState = intState;
        this.flagA = flagA;
        this.flagB = flagB;
    }

    @Override
    public final Object e(Object e, Object e2) {
        int newValue = ((Integer) e).intValue();
        // Both arguments are unboxed up front, so a null or wrongly typed argument throws before
        // any of the three states changes.
        boolean triState = ((Boolean) e2).booleanValue();

        switch (this.mode) {
            case 0: {
                a1_2 intState = this.intState;
                PlayerControls.setSavedPosition(intState, newValue);

                u0_2 flagA = this.flagA;
                PlayerControls.setPlaybackEnded(flagA, triState);

                u0_2 flagB = this.flagB;
                // Mode 0 passes true; every other mode reaches the default branch and passes
                // false, so mode 1 or 7 both clear the flag.
                PlayerControls.setSecondaryFlag(flagB, true);
            }
            break;

            default: {
                a1_2 intState = this.intState;
                PlayerControls.setSavedPosition(intState, newValue);

                u0_2 flagA = this.flagA;
                PlayerControls.setPlaybackEnded(flagA, triState);

                u0_2 flagB = this.flagB;
                PlayerControls.setSecondaryFlag(flagB, false);
            }
            break;
        }

        return o_2.a;
    }
}
