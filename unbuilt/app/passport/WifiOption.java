/*
 * Value type describing a scanned Wi-Fi network by SSID, signal strength and whether it is open,
 * with equality over all three fields.
 */
package app.passport;

import app.core2.CanvasUtils;
import kotlin.jvm.internal.Intrinsics;

// A Wi-Fi network with its signal strength and whether it is open
public final class WifiOption {
    public final boolean open;
    public final int rssi;
    public final String ssid;

    public WifiOption(String ssid, int rssi, boolean open) {
        this.ssid = ssid;
        this.rssi = rssi;
        this.open = open;
    }

    /**
     * Two options are equal only when ssid, rssi and open all match, and these are the same fields
     * hashCode mixes.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WifiOption)) {
            return false;
        }
        WifiOption wifiOption = (WifiOption) obj;
        return Intrinsics.areEqual(this.ssid, wifiOption.ssid) && this.rssi == wifiOption.rssi && this.open == wifiOption.open;
    }

    @Override
    public final int hashCode() {
        // ssid.hashCode() is called directly here, so ssid must be non-null for hashing even
        // though equals tolerates null.
        return Boolean.hashCode(this.open) + CanvasUtils.hashCombine(this.rssi, this.ssid.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        return "WifiOption(ssid=" + this.ssid + ", rssi=" + this.rssi + ", open=" + this.open + ')';
    }
}
