/*
 * Connects to a Bluetooth device by address unless the shared connection state already shows that
 * address as connected or connecting. invoke makes a fresh copy through k and runs its body m with
 * Unit. If the scope is inactive, m only runs the scope's onDone action. Otherwise it looks the
 * device up and passes it, with the name, to the provision controller.
 */
package app.passport;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import androidx.compose.runtime.State;

import app.core2.DeviceSetup;
import app.device.ProvisionController;
import app.device.WirelessState;
import app.scope.ScopeState;
import app.util.Action;
import app.util.ComposeFunction2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ConnectDeviceJob extends ea.j_2 implements ComposeFunction2 {
    public final ScopeState state;
    public final String address;
    public final Context context;
    public final State connectionState;
    public final ProvisionController callback;
    public final String deviceName;

    public ConnectDeviceJob(ScopeState state, String address, Context context, State connectionState, ProvisionController callback, String deviceName, ca.c_2 continuation) {
        super(2, continuation);
        this.state = state;
        this.address = address;
        this.context = context;
        this.connectionState = connectionState;
        this.callback = callback;
        this.deviceName = deviceName;
    }

    @Override // app.util.ComposeFunction2
    public final Object invoke(Object scope, Object continuation) {
        return ((ConnectDeviceJob) k((ca.c_2) continuation, (wa.y_2) scope)).m(Unit.INSTANCE);
    }

    @Override
    public final ca.c_2 k(ca.c_2 continuation, Object value) {
        return new ConnectDeviceJob(this.state, this.address, this.context, this.connectionState, this.callback, this.deviceName, continuation);
    }

    @Override
    public final Object m(Object result) {
        // A failed incoming result is rethrown before any state is read.
        ResultKt.throwOnFailure(result);
        ScopeState scopeState = this.state;
        if (!scopeState.active) {
            ((Action) scopeState.onDone).invoke();
        } else {
            String currentAddress = ((WirelessState) this.connectionState.getValue()).address;
            String targetAddress = this.address;
            // A connect starts when the current address differs, or when it matches but is neither
            // connected nor connecting. For example, current AA connected with target AA is
            // skipped, while target BB, or an idle AA, connects.
            if (!Intrinsics.areEqual(currentAddress, targetAddress) || (!((WirelessState) this.connectionState.getValue()).connected && !((WirelessState) this.connectionState.getValue()).connecting)) {
                BluetoothDevice device = DeviceSetup.getBluetoothDevice(this.context, targetAddress);
                // If no device is found for the address, nothing happens.
                if (device != null) {
                    this.callback.connectDevice(device, this.deviceName);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
