/*
 * Resets a group of three Compose states in one of a few fixed patterns chosen by kind. Most kinds
 * null the first two states and set the third to true. Two kinds hand the states to
 * PassportScreenKt.clearPendingState, one sets flags to false, one readies an empty input, and the
 * rest run WirelessInstallScreen.triggerScan.
 */
package app.passport;

import java.util.List;

import androidx.compose.runtime.MutableState;

import app.core2.WirelessInstallScreen;
import app.player.PlayerControls;
import app.util.Action;

import kotlin.Unit;

public final class ResetStateAction implements Action {
    /**
     * Kinds 0 to 4 and 7 behave the same, as do 5 and 6; any value above 9 or below 0 goes to
     * triggerScan.
     */
    public final int kind;
    public final MutableState stateA;
    public final MutableState stateB;
    public final MutableState stateC;

    public ResetStateAction(MutableState stateA, MutableState stateB, MutableState stateC, int kind) {
        this.kind = kind;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
    }

    @Override // app.util.Action
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The third state is written last, after the first two are already null.
                this.stateA.setValue(null);
                this.stateB.setValue(null);
                this.stateC.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 1:
                this.stateA.setValue(null);
                this.stateB.setValue(null);
                this.stateC.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                this.stateA.setValue(null);
                this.stateB.setValue(null);
                this.stateC.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 3:
                this.stateA.setValue(null);
                this.stateB.setValue(null);
                this.stateC.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 4:
                this.stateA.setValue(null);
                this.stateB.setValue(null);
                this.stateC.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 5:
                PassportScreenKt.clearPendingState(this.stateA, this.stateB, this.stateC);
                return Unit.INSTANCE;
            case 6:
                PassportScreenKt.clearPendingState(this.stateA, this.stateB, this.stateC);
                return Unit.INSTANCE;
            case 7:
                this.stateA.setValue(null);
                this.stateB.setValue(null);
                this.stateC.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 8:
                List list = PlayerControls.items;
                MutableState mutableState = this.stateA;
                Boolean bool = Boolean.FALSE;
                // Both flags become false rather than null, and then stateC is set to true.
                mutableState.setValue(bool);
                this.stateB.setValue(bool);
                this.stateC.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 9:
                // The reverse of the reset pattern: stateA becomes true, stateB an empty string
                // and stateC null.
                this.stateA.setValue(Boolean.TRUE);
                this.stateB.setValue("");
                this.stateC.setValue(null);
                return Unit.INSTANCE;
            default:
                WirelessInstallScreen.triggerScan(this.stateA, this.stateB, this.stateC);
                return Unit.INSTANCE;
        }
    }
}
