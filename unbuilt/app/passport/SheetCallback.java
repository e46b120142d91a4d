/*
 * Runs one of two three-state helpers, PassportScreenKt.clearPendingState or
 * WirelessInstallScreen.triggerScan, chosen by kind. It also passes its superclass a function name
 * and signature string picked from kind. The three states are handed on in the order they were
 * given.
 */
package app.passport;

import androidx.compose.runtime.MutableState;

import app.core2.WirelessInstallScreen;
import app.util.Action;

import kotlin.Unit;

public final class SheetCallback extends ma.i_2 implements Action {
    public final int kind;
    public final MutableState stateA;
    public final MutableState stateB;
    public final MutableState stateC;

    public SheetCallback(MutableState stateA, MutableState stateB, MutableState stateC, int kind) {
        // Kinds 2 to 5 pass the triggerScan name and signature; every other kind passes the
        // closeSheet ones.
        super(0, ma.j_2.class, (kind < 2 || kind > 5) ? "closeSheet" : "triggerScan", (kind < 2 || kind > 5) ? "PassportScreen$closeSheet(Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;)V" : "WirelessInstallScreen$triggerScan(Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;)V", 0);
        this.kind = kind;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
    }

    @Override // app.util.Action
    public final Object invoke() {
        MutableState first = this.stateA;
        MutableState second = this.stateB;
        MutableState third = this.stateC;
        // Kinds 0 and 1 clear pending state; every other kind, negatives included, runs
        // triggerScan.
        switch (this.kind) {
            case 0:
                PassportScreenKt.clearPendingState(first, second, third);
                return Unit.INSTANCE;
            case 1:
                PassportScreenKt.clearPendingState(first, second, third);
                return Unit.INSTANCE;
            case 2:
                WirelessInstallScreen.triggerScan(first, second, third);
                return Unit.INSTANCE;
            case 3:
                WirelessInstallScreen.triggerScan(first, second, third);
                return Unit.INSTANCE;
            case 4:
                WirelessInstallScreen.triggerScan(first, second, third);
                return Unit.INSTANCE;
            default:
                WirelessInstallScreen.triggerScan(first, second, third);
                return Unit.INSTANCE;
        }
    }
}
