/*
 * Receives an Integer and a Boolean, stores the number through PlayerControls.setSavedPosition and
 * the flag through setPlaybackEnded, then returns o_2.a.
 */
package app.player;

import la.e_2;
import y1.a1_2;
import y1.u0_2;
import y9.o_2;

public final class IntBoolSetterAction implements e_2 {
    public final int mode;
    public final a1_2 intState;
    public final u0_2 boolState;

    public IntBoolSetterAction(a1_2 intState, u0_2 boolState, int mode) {
        this.mode = mode;
        this.intState = intState;
        this.boolState = boolState;
    }

    @Override
    public final Object e(Object e, Object e2) {
        // The casts and unboxing throw if either argument is null or of another type, before any
        // state is written.
        int newValue = ((Integer) e).intValue();
        boolean triState = ((Boolean) e2).booleanValue();

        switch (this.mode) {
            case 0: {
                a1_2 intState = this.intState;
                // Both mode branches run the same two writes in the same order: position first,
                // then the ended flag.
                PlayerControls.setSavedPosition(intState, newValue);

                u0_2 boolState = this.boolState;
                PlayerControls.setPlaybackEnded(boolState, triState);
            }
            break;

            default: {
                a1_2 intState = this.intState;
                PlayerControls.setSavedPosition(intState, newValue);

                u0_2 boolState = this.boolState;
                PlayerControls.setPlaybackEnded(boolState, triState);
            }
            break;
        }

        return o_2.a;
    }
}
