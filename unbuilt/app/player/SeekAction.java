/*
 * Skips the player ten seconds back in mode 0 or ten seconds forward in any other mode when
 * invoked with no arguments. Each press first bumps the counter in durationState by one through
 * setInteractionCount, then hands the new target and all captured holders to
 * PlayerControls.seekTo.
 */
package app.player;

import la.a_2;
import la.e_2;
import y1.a1_2;
import y1.u0_2;
import y9.o_2;

public final class SeekAction implements a_2 {
    public final int mode;
    public final a1_2 durationState;
    public final a1_2 positionState;

    public final e_2 seekAction;
    public final u0_2 flagA;
    public final u0_2 flagB;
    public final u0_2 flagC;
    public final u0_2 flagD;
    public final u0_2 flagE;
    public final a1_2 intState;
    public SeekAction(a1_2 durationState, a1_2 positionState, e_2 seekAction, u0_2 flagA, a1_2 intState, u0_2 flagB, u0_2 flagC, u0_2 flagD, u0_2 flagE, int mode) {
        this.mode = mode;
        this.durationState = durationState;
        this.positionState = positionState;
        this.seekAction = seekAction;
        this.flagA = flagA;
        this.intState = intState;
        this.flagB = flagB;
        this.flagC = flagC;
        this.flagD = flagD;
        this.flagE = flagE;
    }

    @Override
    public final Object b() {
        switch (this.mode) {
            case 0: {
                a1_2 counterState = this.durationState;
                // The counter is read and rewritten here, so it rises by one per press wherever
                // the seek lands.
                PlayerControls.setInteractionCount(counterState, counterState.g() + 1);

                a1_2 positionState = this.positionState;
                // Seeks ten seconds back
                int value = positionState.g() - 10000;

                // The target is not bounded in this method; at position 4000 mode 0 passes -6000
                // to seekTo, and at 95000 any other mode passes 105000.
                PlayerControls.seekTo(
                        this.seekAction,
                        this.flagA,
                        this.intState,
                        positionState,
                        this.flagB,
                        this.flagC,
                        this.flagD,
                        this.flagE,
                        value);
            }
            break;

            default: {
                a1_2 counterState = this.durationState;
                PlayerControls.setInteractionCount(counterState, counterState.g() + 1);

                a1_2 positionState = this.positionState;
                // Seeks ten seconds forward
                int value = positionState.g() + 10000;

                PlayerControls.seekTo(
                        this.seekAction,
                        this.flagA,
                        this.intState,
                        positionState,
                        this.flagB,
                        this.flagC,
                        this.flagD,
                        this.flagE,
                        value);
            }
            break;
        }

        return o_2.a;
    }
}
