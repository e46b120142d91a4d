/*
 * Puts a group of player states back to starting values when invoked with no arguments: position
 * 0, the ended flag false, and two other flags cleared or set depending on mode. The two
 * constructors take their arguments in different orders, so which holder gets which write depends
 * on both the constructor and the mode.
 */
package app.player;

import la.a_2;
import y1.a1_2;
import y1.u0_2;
import y9.o_2;

public final class ResetStateAction implements a_2 {
    public final int mode;

    public final u0_2 flagA;
    public final a1_2 intState;
    public final u0_2 flagB;
    public final u0_2 flagC;

    public ResetStateAction(u0_2 flagA, a1_2 intState, u0_2 flagB, u0_2 flagC) {

        // This constructor always yields mode 1, the only branch that sets a flag to true.
        this.mode = 1;
        this.flagA = flagA;
        this.intState = intState;
        this.flagB = flagB;
        this.flagC = flagC;
    }

    public ResetStateAction(u0_2 flagA, u0_2 flagB, a1_2 intState, u0_2 flagC, int mode) {
        this.mode = mode;
        this.flagA = flagA;
        this.flagB = flagB;
        this.intState = intState;
        this.flagC = flagC;
    }

    @Override
    public final Object b() {
        switch (this.mode) {
            case 0: {
                u0_2 flagA = this.flagA;
                // Mode 0 clears flagA as the primary flag and flagB as the secondary one; the
                // default branch for modes 2 and up swaps those roles.
                PlayerControls.setPrimaryFlag(flagA, false);

                u0_2 flagB = this.flagB;
                PlayerControls.setSecondaryFlag(flagB, false);

                a1_2 intState = this.intState;
                PlayerControls.setSavedPosition(intState, 0);

                u0_2 flagC = this.flagC;
                PlayerControls.setPlaybackEnded(flagC, false);
            }
            break;

            case 1: {
                Boolean falseValue = Boolean.FALSE;
                u0_2 flagA = this.flagA;
                flagA.setValue(falseValue);

                a1_2 intState = this.intState;
                PlayerControls.setSavedPosition(intState, 0);

                // Mode 1 sends the ended flag to the field flagB and TRUE to the field flagC, so
                // ResetStateAction(a, pos, b, c) sets a to FALSE, passes b to setPlaybackEnded
                // with false and sets c to TRUE.
                u0_2 flagC = this.flagB;
                PlayerControls.setPlaybackEnded(flagC, false);

                Boolean trueValue = Boolean.TRUE;
                u0_2 flagB = this.flagC;
                flagB.setValue(trueValue);
            }
            break;

            default: {
                u0_2 flagA = this.flagA;
                PlayerControls.setSecondaryFlag(flagA, false);

                u0_2 flagB = this.flagB;
                PlayerControls.setPrimaryFlag(flagB, false);

                a1_2 intState = this.intState;
                PlayerControls.setSavedPosition(intState, 0);

                u0_2 flagC = this.flagC;
                PlayerControls.setPlaybackEnded(flagC, false);
            }
            break;
        }

        return o_2.a;
    }
}
