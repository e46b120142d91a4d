/*
 * No-argument action that resets two pending state holders and the controller's Wi-Fi state, then
 * restarts a device operation chosen by variant. Variant 0 reconnects to the device; any other
 * value requests install mode.
 */
package app.feed;

import app.device.ProvisionController;
import app.settings.AppSettings;
import bluetooth.FoundDevice;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RetryAction implements Function0 {

    /**
     * Only 0 selects connect; every other value, for example 1 or -1, falls to the default branch.
     */
    public final int variant;

    public final AppSettings settings;

    public final FoundDevice device;

    public final y1.u0_2 pendingResult;

    public final y1.u0_2 pendingError;

    public RetryAction(AppSettings settings, FoundDevice device, y1.u0_2 pendingResult, y1.u0_2 pendingError, int variant) {
        this.variant = variant;
        this.settings = settings;
        this.device = device;
        this.pendingResult = pendingResult;
        this.pendingError = pendingError;
    }

    @Override
    public final Object invoke() {
        // Both branches set pendingResult and pendingError to null and clear the Wi-Fi state
        // before issuing the new request, so values from the previous attempt are gone by then.
        switch (this.variant) {
            case 0: {
                this.pendingResult.setValue(null);
                this.pendingError.setValue(null);
                AppSettings settings = this.settings;
                settings.provisionController.clearWifiState();
                ProvisionController provisionController = settings.provisionController;
                FoundDevice request = this.device;
                // Connect uses only the device handle and its name.
                provisionController.connect(request.device, request.name);
                break;
            }
            default: {
                this.pendingResult.setValue(null);
                this.pendingError.setValue(null);
                AppSettings settings = this.settings;
                settings.provisionController.clearWifiState();
                ProvisionController provisionController = settings.provisionController;
                FoundDevice request = this.device;
                // Also passes the serial number and settings.installMode, which is read when the
                // action runs rather than when it was constructed.
                provisionController.requestInstallMode(request.device, request.name, request.serialNumber, settings.installMode);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
