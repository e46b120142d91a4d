/*
 * Composable content that shows either the simulator screen or the device screen, passing on the
 * navigator and the two captured strings. The caller's changed argument does not reach the
 * screens. Each branch passes the value from updateChangedFlags(1) instead, so the screens get the
 * same flags on every call.
 */
package app.feed;

import app.core2.SimulatorScreen;
import functions.ComposeFunction2;
import lang.Unit;
import navigation.ControllerState;
import runtime.Composer;
import runtime.ComposerUtils;
import screens.DeviceScreens;

public final class DeviceActionHandler implements ComposeFunction2 {

    // 0 shows the simulator screen, any other value the device screen
    public final int kind;

    public final ControllerState navigator;

    public final String firstValue;

    public final String secondValue;

    public DeviceActionHandler(ControllerState navigator, String firstValue, String secondValue, int flags, int kind) {
        this.kind = kind;
        this.navigator = navigator;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        switch (kind) {
            case 0:
                int changed = ComposerUtils.updateChangedFlags(1);
                // firstValue and secondValue go to both screens in the same order, so a caller
                // must supply them in the order the chosen screen expects.
                SimulatorScreen.TrySimulatorScreen(this.navigator, this.firstValue, this.secondValue, composer, changed);
                return Unit.INSTANCE;
            default:
                int deviceChanged = ComposerUtils.updateChangedFlags(1);
                DeviceScreens.DeviceScreen(this.navigator, this.firstValue, this.secondValue, composer, deviceChanged);
                return Unit.INSTANCE;
        }
    }
}
