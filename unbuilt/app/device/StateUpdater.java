/*
 * Two-argument callback for ProvisionController. Kind 0 turns done and total counts into
 * WirelessState.percent; any other kind forwards an ssid and password to
 * ProvisionController.sendWifiCredentials.
 */
package app.device;

import app.flow.MutableStateFlow;

import app.lang.Unit;

import app.function.ComposeFunction2;

public final class StateUpdater implements ComposeFunction2 {
    public final int kind;
    public final ProvisionController controller;

    public StateUpdater(ProvisionController provisionController, int i) {
        this.kind = i;
        this.controller = provisionController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MutableStateFlow mutableStateFlow;
        switch (this.kind) {
            case 0:
                long done = (Long) obj;
                long total = (Long) obj2;
                // Mask 24575 has every bit except 8192 set, so copy keeps all fields and replaces
                // only percent. For example, done 1 of total 3 gives 100 / 3 = 33. Totals of 0 or
                // less leave the state untouched.
                if (total > 0) {
                    mutableStateFlow = (MutableStateFlow) this.controller.state;
                    while (true) {
                        Object obj3 = mutableStateFlow.getValue();
                        if (mutableStateFlow.compareAndSet(obj3, WirelessState.copy((WirelessState) obj3, false, null, null, null, false, null, null, null, null, null, (int) ((done * (long) 100) / total), null, 24575))) {
                            break;
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                String ssid = (String) obj;
                String pw = (String) obj2;
                ProvisionController.sendWifiCredentials(this.controller, ssid, pw);
                return Unit.INSTANCE;
        }
    }
}
