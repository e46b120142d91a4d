/*
 * Forwards platform GATT callbacks to a GattClient. Characteristic notifications are emitted on
 * its writeChannel as Notification values. Read, write, descriptor and service-discovery results
 * go to GattClient.onOperationResult together with the status and either the bytes or Unit.
 * Connection changes update connectedState and complete connectResult. A disconnect also fails any
 * pending operation and closes the gatt. MTU changes store the new size and complete
 * operationResult.
 */
package bluetooth;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import java.util.Arrays;
import java.util.UUID;

import app.core2.LocalizedStrings;
import app.core2.CanvasUtils;

import text.JsBuilder;

import coroutines.CompletableResult;
import coroutines.DeliveryResult;

import base.Unit;

import flow.EventChannel;
import flow.MutableState;

import app.util2.Intrinsics;

public final class BleGattCallback extends BluetoothGattCallback {
    public final GattClient owner;

    public BleGattCallback(GattClient gattClient) {
        this.owner = gattClient;
    }

    @Override
    public final void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value) {
        Intrinsics.checkNotNullParameter(g, "g");
        Intrinsics.checkNotNullParameter(c, "c");
        Intrinsics.checkNotNullParameter(value, "value");
        EventChannel channel = this.owner.writeChannel;
        UUID uuid = c.getUuid();
        Intrinsics.checkNotNullExpressionValue(uuid, "getUuid(...)");
        // tryEmit does not suspend, which matters because this runs on the platform callback
        // thread.
        channel.tryEmit(new Notification(uuid, value));
    }

    @Override
    public final void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value, int status) {
        Intrinsics.checkNotNullParameter(g, "g");
        Intrinsics.checkNotNullParameter(c, "c");
        Intrinsics.checkNotNullParameter(value, "value");
        // Read results pass the raw bytes on, with the status left for onOperationResult to
        // interpret.
        GattClient.onOperationResult(this.owner, status, value);
    }

    @Override
    public final void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
        Intrinsics.checkNotNullParameter(g, "g");
        Intrinsics.checkNotNullParameter(c, "c");
        GattClient.onOperationResult(this.owner, status, Unit.INSTANCE);
    }

    @Override
    public final void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        GattClient gattClient = this.owner;
        MutableState mutableState = gattClient.connectedState;
        Intrinsics.checkNotNullParameter(gatt, "g");
        CompletableResult connectResult;
        // Only newState 2 together with status 0 counts as connected. Every other pair, including
        // a normal disconnect with status 0, takes the failure branch.
        if (newState == 2 && status == 0) {
            mutableState.updateState(null, Boolean.TRUE);
            connectResult = gattClient.connectResult;
            if (connectResult != null) {
                connectResult.complete(Unit.INSTANCE);
            }
        } else {
            mutableState.updateState(null, Boolean.FALSE);
            connectResult = gattClient.connectResult;
            if (connectResult != null) {
                // The failure message carries the status code, placed between the given prefix and
                // suffix in each language.
                BleException cause = new BleException(CanvasUtils.localizedWithCode(status, "Bluetooth connection failed (",
                        "). Move the device closer to your phone.",
                        JsBuilder.surround(status, "蓝牙连接失败（", "），请让设备靠近手机")));
                connectResult.complete(new DeliveryResult(cause, false));
            }
            // A read, write or discovery still waiting is failed, so it does not hang after the
            // link drops.
            CompletableResult operationResult = gattClient.operationResult;
            if (operationResult != null) {
                operationResult.complete(new DeliveryResult(new BleException(LocalizedStrings.of("蓝牙连接已断开", "Bluetooth disconnected")), false));
            }
            gatt.close();
            // The owner's reference is cleared only if it still points at this gatt, so a newer
            // connection stored there is kept.
            if (gattClient.gatt == gatt) {
                gattClient.gatt = null;
            }
        }
    }

    @Override
    public final void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
        Intrinsics.checkNotNullParameter(g, "g");
        Intrinsics.checkNotNullParameter(d, "d");
        GattClient.onOperationResult(this.owner, status, Unit.INSTANCE);
    }

    @Override
    public final void onMtuChanged(BluetoothGatt g, int mtu, int status) {
        Intrinsics.checkNotNullParameter(g, "g");
        GattClient gattClient = this.owner;
        // A failed change keeps the old size, but the waiting result is still completed. Example:
        // if 185 is stored and the request fails, 185 is returned.
        if (status == 0) {
            gattClient.mtu = mtu;
        }
        CompletableResult result = gattClient.operationResult;
        if (result != null) {
            result.complete(Integer.valueOf(gattClient.mtu));
        }
    }

    @Override
    public final void onServicesDiscovered(BluetoothGatt g, int status) {
        Intrinsics.checkNotNullParameter(g, "g");
        GattClient.onOperationResult(this.owner, status, Unit.INSTANCE);
    }

    @Override
    public final void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
        Intrinsics.checkNotNullParameter(g, "g");
        Intrinsics.checkNotNullParameter(c, "c");
        // The older callback form reads from the characteristic itself. A null value becomes an
        // empty array, so callers always get a byte array.
        byte[] value = c.getValue();
        if (value == null) {
            value = new byte[0];
        }
        GattClient.onOperationResult(this.owner, status, value);
    }

    @Override
    public final void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
        Intrinsics.checkNotNullParameter(g, "g");
        Intrinsics.checkNotNullParameter(c, "c");
        EventChannel channel = this.owner.writeChannel;
        UUID uuid = c.getUuid();
        Intrinsics.checkNotNullExpressionValue(uuid, "getUuid(...)");
        byte[] value = c.getValue();
        byte[] bytes;
        if (value != null) {
            // The characteristic buffer may be reused, so keep a copy.
            bytes = Arrays.copyOf(value, value.length);
            Intrinsics.checkNotNullExpressionValue(bytes, "copyOf(...)");
        } else {
            bytes = new byte[0];
        }
        channel.tryEmit(new Notification(uuid, bytes));
    }
}
