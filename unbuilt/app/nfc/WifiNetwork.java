/*
 * Describes a Wi-Fi network and encodes it as a record of MIME type application/vnd.wfa.wsc, whose
 * payload is a nested sequence of NavigationHelper.tagged fields. isValid enforces the length
 * limits on SSID and password. toRecord dereferences ssid, and also password unless the mode is
 * OPEN. copy, unlike the constructor, also passes ssid and password through Checks.checkParam.
 */
package app.nfc;

import app.util2.Checks;
import collections.ArrayUtils;
import text.TextCharsets;

public final class WifiNetwork implements NdefPayload {
    public final String ssid;
    public final String password;
    public final WifiAuth auth;

    public WifiNetwork(String ssid, String password, WifiAuth auth) {
        Checks.checkParam(auth, "auth");
        this.ssid = ssid;
        this.password = password;
        this.auth = auth;
    }

    // 掩码中置位的参数改取 source 的原值
    public static WifiNetwork copy(WifiNetwork source, String ssid, String password, WifiAuth auth, int mask) {
        // For example, mask 3 keeps the source's ssid and password and takes the new auth.
        if ((mask & 1) != 0) ssid = source.ssid;
        if ((mask & 2) != 0) password = source.password;
        if ((mask & 4) != 0) auth = source.auth;
        Checks.checkParam(ssid, "ssid");
        Checks.checkParam(password, "password");
        Checks.checkParam(auth, "auth");
        return new WifiNetwork(ssid, password, auth);
    }

    @Override
    public NdefRecord toRecord() {
        byte[] bytes = NavigationHelper.reserved;
        WifiAuth mode = auth;
        Checks.checkParam(mode, "auth");
        byte[] passwordBytes;
        // OPEN networks write an empty password field and never read password, so password may be
        // null here.
        if (mode == WifiAuth.OPEN) {
            passwordBytes = new byte[0];
        } else {
            passwordBytes = password.getBytes(TextCharsets.UTF_8);
            Checks.checkValue(passwordBytes, "getBytes(...)");
        }
        byte[] marker = new byte[]{1};
        // The fields go in this order: marker, ssid, auth type, encryption type, password, then
        // six bytes of 255. Each field is tagged on its own and concatenated, and the whole
        // sequence is then tagged once more as the outer wrapper.
        byte[] out = NavigationHelper.tagged(marker, 4134);
        byte[] ssidBytes = ssid.getBytes(TextCharsets.UTF_8);
        Checks.checkValue(ssidBytes, "getBytes(...)");
        out = ArrayUtils.concat(out, NavigationHelper.tagged(ssidBytes, 4165));
        // Auth and encryption types are each written as two bytes with a zero first byte. The cast
        // keeps only the low 8 bits of authType and encryptType.
        out = ArrayUtils.concat(out, NavigationHelper.tagged(new byte[]{0, (byte) mode.authType}, 4099));
        out = ArrayUtils.concat(out, NavigationHelper.tagged(new byte[]{0, (byte) mode.encryptType}, 4111));
        out = ArrayUtils.concat(out, NavigationHelper.tagged(passwordBytes, 4135));
        byte[] macAddr = new byte[6];
        int idx = 0;
        while (idx < 6) {
            macAddr[idx] = (byte) 255;
            idx = idx + 1;
        }
        out = ArrayUtils.concat(out, NavigationHelper.tagged(macAddr, 4128));
        out = NavigationHelper.tagged(out, 4110);
        byte[] mimeType = "application/vnd.wfa.wsc".getBytes(TextCharsets.US_ASCII);
        Checks.checkValue(mimeType, "getBytes(...)");
        byte[] empty = new byte[0];
        return new NdefRecord(2, mimeType, out, empty);
    }

    @Override
    public boolean isValid() {
        if (!(ssid.length() > 0)) return false;
        byte[] ssidBytes = ssid.getBytes(TextCharsets.UTF_8);
        Checks.checkValue(ssidBytes, "getBytes(...)");
        // The limit counts UTF-8 bytes, not characters: eleven CJK characters take 33 bytes and
        // fail.
        if (ssidBytes.length > 32) return false;
        if (auth != WifiAuth.OPEN) {
            // The password limit counts Java chars: 8 to 63 pass and 64 fails. OPEN networks skip
            // this check.
            int len = password.length();
            if (!(8 <= len && len < 64)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String getLabel() {
        return "Wi-Fi";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof WifiNetwork)) return false;
        WifiNetwork that = (WifiNetwork) other;
        if (!Checks.areEqual(ssid, that.ssid)) return false;
        if (!Checks.areEqual(password, that.password)) return false;
        if (auth != that.auth) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // password may be null on an OPEN network and then contributes 0 to the hash.
        int result = ssid.hashCode();
        result = 31 * result + (password == null ? 0 : password.hashCode());
        result = 31 * result + auth.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Wifi(ssid=" + ssid + ", password=" + password + ", auth=" + auth + ")";
    }
}
