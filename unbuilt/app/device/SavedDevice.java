/*
 * Immutable record of a device seen before: its address, name, optional serial number, DeviceMode,
 * lastSeen value, and optional playTitle and wifi strings. Equality and hashing cover all seven
 * fields, so two records match only when every field matches, lastSeen included. The three
 * nullable fields are compared through Intrinsics.areEqual and hash as 0 when null.
 */
package app.device;

import bluetooth.DeviceMode;

import app.util2.Intrinsics;

import org.jetbrains.annotations.NotNull;

/** Metadata remembered for a previously connected device. */
public final class SavedDevice {
    public final String address;
    public final String name;
    public final String serialNumber;
    public final DeviceMode mode;
    public final long lastSeen;
    public final String playTitle;
    public final String wifi;

    public SavedDevice(@NotNull String address, @NotNull String name, String serialNumber, @NotNull DeviceMode mode, long lastSeen, String playTitle, String wifi) {
        this.address = address;
        this.name = name;
        this.serialNumber = serialNumber;
        this.mode = mode;
        this.lastSeen = lastSeen;
        this.playTitle = playTitle;
        this.wifi = wifi;
    }

    @Override
    public String toString() {
        return "SavedDevice(address=" + address + ", name=" + name + ", sn=" + serialNumber + ", mode=" + mode + ", lastSeen=" + lastSeen + ", playTitle=" + playTitle + ", wifi=" + wifi + ")";
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with factor 31. address, name and mode are
        // dereferenced directly, so they must not be null, while serialNumber, playTitle and wifi
        // contribute 0 when null.
        return 31 * (31 * (31 * (31 * (31 * (31 * address.hashCode() + name.hashCode()) + (serialNumber == null ? 0 : serialNumber.hashCode())) + mode.hashCode()) + Long.hashCode(lastSeen)) + (playTitle == null ? 0 : playTitle.hashCode())) + (wifi == null ? 0 : wifi.hashCode());
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SavedDevice)) return false;
        SavedDevice o = (SavedDevice) other;
        if (!address.equals(o.address)) return false;
        if (!name.equals(o.name)) return false;
        // The nullable fields go through Intrinsics.areEqual, so two nulls count as equal. address
        // and name use equals directly.
        if (!Intrinsics.areEqual(serialNumber, o.serialNumber)) return false;
        if (mode != o.mode) return false;
        if (lastSeen != o.lastSeen) return false;
        if (!Intrinsics.areEqual(playTitle, o.playTitle)) return false;
        if (!Intrinsics.areEqual(wifi, o.wifi)) return false;
        return true;
    }
}
