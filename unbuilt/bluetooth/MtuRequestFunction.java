/*
 * A callback that asks a BluetoothGatt for the stored MTU size. It returns only whether the
 * request was started; the size actually agreed arrives later through onMtuChanged.
 */
package bluetooth;

import android.bluetooth.BluetoothGatt;

import app.util2.Intrinsics;

import functions.Callback;

public final class MtuRequestFunction implements Callback {
    public final int mtu;

    public MtuRequestFunction(int mtu) {
        this.mtu = mtu;
    }

    @Override
    public final Object invoke(Object obj) {
        BluetoothGatt it = (BluetoothGatt) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        // The result is boxed as Boolean because Callback.invoke returns Object.
        return Boolean.valueOf(it.requestMtu(this.mtu));
    }
}
