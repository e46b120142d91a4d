/*
 * Holds an unchanging snapshot of one device card: address, name, serial, mode, connected and
 * online flags, Wi-Fi name, play title and signal reading. Two helpers classify the device by a
 * name or serial prefix. equals, hashCode and toString all work over the nine fields, so cards
 * with the same values compare equal and hash alike.
 */
package app.passport;

import cn.dradarex.aipassport.ble.DeviceMode;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class StageCardItem {
    public final String address;
    public final boolean connected;
    public final DeviceMode mode;
    public final String name;
    public final boolean online;
    public final String playTitle;
    public final Integer rssi;
    public final String sn;
    public final String wifiName;

    /**
     * address, name and mode must not be null or the constructor throws; sn, wifiName, playTitle
     * and rssi may be null.
     */
    public StageCardItem(String address, String name, String sn, DeviceMode mode, boolean connected, boolean online, String wifiName, String playTitle, Integer rssi) {
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(mode, "mode");
        this.address = address;
        this.name = name;
        this.sn = sn;
        this.mode = mode;
        this.connected = connected;
        this.online = online;
        this.wifiName = wifiName;
        this.playTitle = playTitle;
        this.rssi = rssi;
    }

    public final boolean isMotionDevice() {
        // True when the name starts with "motion" or "p-20"; the serial is not consulted.
        return StringsKt.startsWith(this.name, "motion", true) || StringsKt.startsWith(this.name, "p-20", true);
    }

    public final boolean isTraeDevice() {
        String serial;
        // The "trae" name prefix is checked first. The "TR" serial prefix counts only when sn is
        // not null, so a null serial leaves the decision to the name.
        if (!StringsKt.startsWith(this.name, "trae", true) && ((serial = this.sn) == null || !StringsKt.startsWith(serial, "TR", true))) {
            return false;
        }
        return true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StageCardItem)) {
            return false;
        }
        StageCardItem other = (StageCardItem) obj;
        // Compares all nine fields. The nullable ones use Intrinsics.areEqual, so two nulls match,
        // and mode is compared by identity because enum constants are unique.
        if (Intrinsics.areEqual(this.address, other.address) && Intrinsics.areEqual(this.name, other.name) && Intrinsics.areEqual(this.sn, other.sn) && this.mode == other.mode && this.connected == other.connected && this.online == other.online && Intrinsics.areEqual(this.wifiName, other.wifiName) && Intrinsics.areEqual(this.playTitle, other.playTitle) && Intrinsics.areEqual(this.rssi, other.rssi)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int snHash;
        int wifiNameHash;
        int playTitleHash;
        // Fields are folded in declaration order with a 31 multiplier, and a null sn, wifiName,
        // playTitle or rssi adds 0 at its step. Equal cards therefore always give equal hashes.
        int hashWith = (this.address.hashCode() * 31 + this.name.hashCode()) * 31;
        String serial = this.sn;
        int rssiHash = 0;
        if (serial == null) {
            snHash = 0;
        } else {
            snHash = serial.hashCode();
        }
        int combineHash = (((this.mode.hashCode() + ((hashWith + snHash) * 31)) * 31 + Boolean.hashCode(this.connected)) * 31 + Boolean.hashCode(this.online)) * 31;
        String wifi = this.wifiName;
        if (wifi == null) {
            wifiNameHash = 0;
        } else {
            wifiNameHash = wifi.hashCode();
        }
        int withWifi = (combineHash + wifiNameHash) * 31;
        String title = this.playTitle;
        if (title == null) {
            playTitleHash = 0;
        } else {
            playTitleHash = title.hashCode();
        }
        int withTitle = (withWifi + playTitleHash) * 31;
        Integer signal = this.rssi;
        if (signal != null) {
            rssiHash = signal.hashCode();
        }
        return withTitle + rssiHash;
    }

    @Override
    public final String toString() {
        // Builds "StageCardItem(address=..., name=..., sn=..., ..., rssi=...)" with the fields in
        // declaration order.
        StringBuilder append = new StringBuilder("StageCardItem(address=").append(this.address).append(", name=").append(this.name).append(", sn=");
        append.append(this.sn);
        append.append(", mode=");
        append.append(this.mode);
        append.append(", connected=");
        append.append(this.connected);
        append.append(", online=");
        append.append(this.online);
        append.append(", wifiName=");
        append.append(this.wifiName).append(", playTitle=").append(this.playTitle).append(", rssi=");
        // A null rssi is printed as "null" by StringBuilder.append.
        return append.append(this.rssi).append(")").toString();
    }
}
