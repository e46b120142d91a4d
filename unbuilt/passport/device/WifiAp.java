/*
 * Immutable record of one scanned Wi-Fi access point: auth mode, signal strength and SSID.
 * BleProtocol.parseWifiAp builds it. rssi keeps the sign of the raw byte, so readings such as -60
 * stay negative. ssid must be non-null because hashCode calls ssid.hashCode().
 */
package passport.device;

import api.ApiPaths;

import app.core2.e7_2;
import app.util2.k_2;

import firmware.JsBuilder;

public final class WifiAp {
    public final int auth;
    public final int rssi;
    public final String ssid;

    public WifiAp(int auth, int rssi, String ssid) {
        this.auth = auth;
        this.rssi = rssi;
        this.ssid = ssid;
    }

    public final int getRssi() {
        return this.rssi;
    }

    public final String getSsid() {
        return this.ssid;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WifiAp)) {
            return false;
        }
        WifiAp other = (WifiAp) obj;
        // All three fields must match; ssid is compared through k_2.a.
        if (this.auth != other.auth || this.rssi != other.rssi || !k_2.a(this.ssid, other.ssid)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The ints auth and rssi are folded with multiplier 31 through e7_2.b, and the SSID hash
        // is added.
        return this.ssid.hashCode() + e7_2.b(this.rssi, Integer.hashCode(this.auth) * 31, 31);
    }

    public final String toString() {
        int auth = this.auth;
        int rssi = this.rssi;
        String ssid = this.ssid;
        // ApiPaths.finish appends ssid and the closing parenthesis to the builder that JsBuilder
        // started.
        return ApiPaths.finish(JsBuilder.builder("WifiAp(auth=", auth, ", rssi=", rssi, ", ssid="), ssid, ")");
    }
}
