/*
 * An immutable record of one scanned BLE device: its address, its required name, signal strength,
 * mode, optional serial number and platform device. It is stamped with the time the record was
 * built.
 */
package bluetooth;

import android.bluetooth.BluetoothDevice;

import app.core2.CanvasUtils;

import text.JsBuilder;

import common.ApiPaths;

import app.util2.Intrinsics;

public final class FoundDevice {
    public final String address;
    public final String name;
    public final int rssi;
    public final DeviceMode mode;
    public final String serialNumber;
    public final BluetoothDevice device;
    /**
     * Wall-clock milliseconds taken in the constructor. Two records of the same device made at
     * different moments are therefore never equal.
     */
    public final long seenAt;

    public FoundDevice(String address, String name, int rssi, DeviceMode mode, String serialNumber, BluetoothDevice device) {
        long currentTimeMillis = System.currentTimeMillis();
        // The name must be non-null. The serial number, by contrast, may be null and is handled as
        // such in hashCode.
        Intrinsics.checkNotNullParameter(name, "name");
        this.address = address;
        this.name = name;
        this.rssi = rssi;
        this.mode = mode;
        this.serialNumber = serialNumber;
        this.device = device;
        this.seenAt = currentTimeMillis;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FoundDevice)) {
            return false;
        }
        FoundDevice foundDevice = (FoundDevice) o;
        if (!Intrinsics.areEqual(address, foundDevice.address)) {
            return false;
        }
        if (!Intrinsics.areEqual(name, foundDevice.name)) {
            return false;
        }
        // Signal strength is part of equality, so the same device seen again at a different rssi
        // is a different value.
        if (rssi != foundDevice.rssi) {
            return false;
        }
        if (mode != foundDevice.mode) {
            return false;
        }
        if (!Intrinsics.areEqual(serialNumber, foundDevice.serialNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(device, foundDevice.device)) {
            return false;
        }
        return seenAt == foundDevice.seenAt;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in with a multiplier of 31, in the same order equals compares them.
        int withName = ApiPaths.addStringHash(address.hashCode() * 31, 31, this.name);
        int withRssi = CanvasUtils.addIntHash(rssi, withName, 31);
        int withMode = (mode.hashCode() + withRssi) * 31;
        String sn = this.serialNumber;
        // A null serial number contributes 0.
        int withSerial = (withMode + (sn == null ? 0 : sn.hashCode())) * 31;
        int withDevice = (device.hashCode() + withSerial) * 31;
        return Long.hashCode(seenAt) + withDevice;
    }

    @Override
    public final String toString() {
        return JsBuilder.builderOf("FoundDevice(address=", address, ", name=", name, ", rssi=").append(rssi).append(", mode=").append(mode)
                .append(", sn=").append(serialNumber).append(", device=").append(device).append(", seenAt=").append(seenAt).append(")")
                .toString();
    }
}
