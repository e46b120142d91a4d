/*
 * Applies a volume choice when invoked with no arguments by passing the captured volume, the
 * onChange callback and all player state holders to PlayerControls.selectVolume.
 */
package app.player;

import la.a_2;
import la.e_2;
import y1.a1_2;
import y1.u0_2;
import y9.o_2;

public final class ControlsAction implements a_2 {
    public final int mode;
    public final float volume;
    public final e_2 onChange;
    public final u0_2 flagA;
    public final u0_2 flagB;
    public final a1_2 positionState;
    public final u0_2 flagC;
    public final a1_2 stateA;
    public final a1_2 stateB;
    public final u0_2 flagD;
    public final u0_2 flagE;
    /**
     * The arguments are stored unchanged and forwarded in constructor order, so the caller must
     * supply them in the order selectVolume expects; volume is a float fixed at construction.
     */
    public ControlsAction(float volume, e_2 onChange, u0_2 flagA, u0_2 flagB, a1_2 positionState, u0_2 flagC, a1_2 stateA, a1_2 stateB, u0_2 flagD, u0_2 flagE, int mode) {
        this.mode = mode;
        this.volume = volume;
        this.onChange = onChange;
        this.flagA = flagA;
        this.flagB = flagB;
        this.positionState = positionState;
        this.flagC = flagC;
        this.stateA = stateA;
        this.stateB = stateB;
        this.flagD = flagD;
        this.flagE = flagE;
    }

    @Override
    public final Object b() {
        // Both branches make the identical call, so mode has no effect on the result and any int
        // is accepted.
        switch (this.mode) {
            case 0: {
                PlayerControls.selectVolume(
                        this.volume,
                        this.onChange,
                        this.flagA,
                        this.flagB,
                        this.positionState,
                        this.flagC,
                        this.stateA,
                        this.stateB,
                        this.flagD,
                        this.flagE);
            }
            break;

            default: {
                PlayerControls.selectVolume(
                        this.volume,
                        this.onChange,
                        this.flagA,
                        this.flagB,
                        this.positionState,
                        this.flagC,
                        this.stateA,
                        this.stateB,
                        this.flagD,
                        this.flagE);
            }
            break;
        }

        return o_2.a;
    }
}
