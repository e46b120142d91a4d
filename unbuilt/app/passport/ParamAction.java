/*
 * Renders one of nine composable screens for a fixed controller state and address, with kind
 * choosing which screen function is called. invoke receives the composer and a changed flag, and
 * passes the stored state and address straight to the chosen screen.
 */
package app.passport;

import androidx.compose.runtime.Composer;

import app.backup.ui.BackupScreen;
import app.controller.ControllerState;
import app.core2.ConnectScreens;
import app.core2.ControlsScreen;
import app.core2.DeviceConnector;
import app.core2.DeviceSetup;
import app.core2.WirelessInstallScreen;
import app.player.PlayerControls;
import app.util.ComposeFunction2;

import kotlin.Unit;

public final class ParamAction implements ComposeFunction2 {
    /**
     * Values 0 to 7 each pick their own screen; 8 and any other value show BackupScreen.
     */
    public final int kind;
    public final ControllerState state;
    public final String address;

    public ParamAction(ControllerState state, String address, int flags, int kind) {
        this.kind = kind;
        this.state = state;
        this.address = address;
    }

    @Override // app.util.ComposeFunction2
    public final Object invoke(Object composerObject, Object changedObject) {
        int changed;
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).getClass();
        switch (this.kind) {
            case 0:
                // Every branch passes y1.b_2.D(1) as the changed argument in place of the incoming
                // value.
                changed = y1.b_2.D(1);
                DeviceSetup.show(this.state, this.address, composer, changed);
                return Unit.INSTANCE;
            case 1:
                changed = y1.b_2.D(1);
                PassportScreenKt.DeviceSetupScreen(this.state, this.address, composer, changed);
                return Unit.INSTANCE;
            case 2:
                changed = y1.b_2.D(1);
                PlayerControls.PassportEditScreen(this.state, this.address, composer, changed);
                return Unit.INSTANCE;
            case 3:
                changed = y1.b_2.D(1);
                PlayerControls.showControls(this.state, this.address, composer, changed);
                return Unit.INSTANCE;
            case 4:
                changed = y1.b_2.D(1);
                ControlsScreen.hideControls(this.state, this.address, composer, changed);
                return Unit.INSTANCE;
            case 5:
                changed = y1.b_2.D(1);
                DeviceConnector.showNetwork(this.state, this.address, composer, changed);
                return Unit.INSTANCE;
            case 6:
                changed = y1.b_2.D(1);
                ConnectScreens.connectScreen(this.state, this.address, composer, changed);
                return Unit.INSTANCE;
            case 7:
                changed = y1.b_2.D(1);
                WirelessInstallScreen.showPairing(this.state, this.address, composer, changed);
                return Unit.INSTANCE;
            default:
                changed = y1.b_2.D(1);
                BackupScreen.show(this.state, this.address, composer, changed);
                return Unit.INSTANCE;
        }
    }
}
