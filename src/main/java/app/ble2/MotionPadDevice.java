/*
 * Holds one scan hit as a value: two hits are equal only when address, name, rssi and device all
 * match.
 */
package app.ble2;

import android.bluetooth.BluetoothDevice;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * A motion pad found by a BLE scan: its address, name, signal strength and device handle.
 */
public final class MotionPadDevice {
    public final String address;

    public final String name;

    public final int rssi;

    public final BluetoothDevice device;

    /**
     * Only name is null-checked; address is stored as given.
     */
    public MotionPadDevice(String address, String name, int rssi, BluetoothDevice device) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.address = address;
        this.name = name;
        this.rssi = rssi;
        this.device = device;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MotionPadDevice)) return false;
        MotionPadDevice o = (MotionPadDevice) other;
        if (!Intrinsics.areEqual(address, o.address)) return false;
        if (!Intrinsics.areEqual(name, o.name)) return false;
        // rssi takes part in equality, so the same pad seen at a different signal strength, for
        // example -60 versus -62, is a different value.
        if (rssi != o.rssi) return false;
        if (!Intrinsics.areEqual(device, o.device)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the four fields with factor 31 in declaration order, matching the fields that
        // equals compares. A null address or device, which the constructor accepts, adds 0.
        int h = Objects.hashCode(address);
        h = h * 31 + name.hashCode();
        h = h * 31 + rssi;
        h = h * 31 + Objects.hashCode(device);
        return h;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MotionPadDevice(address=").append(address).append(", name=").append(name).append(", rssi=").append(rssi).append(", device=").append(device).append(")");
        return sb.toString();
    }
}
