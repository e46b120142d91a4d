/*
 * Static helpers for the device's Bluetooth protocol. It defines the 16-bit service and
 * characteristic UUIDs and the regex patterns that extract 12-digit hex serials from advertised
 * names and install links. It also decodes the binary status and Wi-Fi scan records into
 * DeviceStatus and WifiAp. Every parser is stateless, and any serial it returns is lowercase hex.
 * INSTANCE is the single shared object; the methods themselves are static.
 */
package passport.device;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;
import java.util.UUID;

import app.util2.k_2;
import app.core2.a2_2;
import app.core2.e2_2;
import ua.e_2;
import ua.f_2;
import ua.h;
import ua.j_2;

public final class BleProtocol {
    public static final BleProtocol INSTANCE = new BleProtocol();
    /**
     * Each field is the given 16-bit value placed on the base UUID by uuid16; for example 65520
     * gives 0000FFF0-0000-1000-8000-00805F9B34FB.
     */
    public static final UUID uuidFff0 = uuid16(65520);
    public static final UUID uuidFff1 = uuid16(65521);
    public static final UUID uuidFff3 = uuid16(65523);
    public static final UUID uuidFff4 = uuid16(65524);
    public static final UUID uuidFff5 = uuid16(65525);
    public static final UUID uuidFff6 = uuid16(65526);
    /**
     * Anchored match: the optional prefix is followed by exactly 12 hex digits and nothing else.
     * Group 1 is the bare serial.
     */
    public static final h snPattern = new h("^(?:AI-PASSPORT-OTA-|SN)?([0-9a-fA-F]{12})$");
    /**
     * The 12 hex digits must be followed by '/', '?', '#' or the end of the text, so a longer hex
     * run does not match.
     */
    public static final h installPathPattern = new h("/install/([0-9a-fA-F]{12})(?:[/?#]|$)", 0);
    public static final h installQueryPattern = new h("[#?&]install=([0-9a-fA-F]{12})(?:[&#]|$)", 0);
    /**
     * Captures a 12-digit serial given as the s parameter after '?', '&' or '#'.
     */
    public static final h shortSnPattern = new h("[?&#]s=([0-9a-fA-F]{12})(?:[&#]|$)", 0);
    /**
     * Captures the k value up to the next '&', '#' or whitespace.
     */
    public static final h keyPattern = new h("[?&#]k=([^&#\\s]+)", 0);
    public static final h guideUrlPattern = new h("^https?://app\\.toymaker\\.example/(?:guides?|docs)(?:/[^\\s]*)?$", 0);
    /**
     * Group 1 is the play slug, made of letters, digits, '_' and '-'; a trailing slash, query or
     * fragment is allowed.
     */
    public static final h playUrlPattern = new h("^https?://app\\.toymaker\\.example/plays/([a-zA-Z0-9_-]+)/?(?:[?#].*)?$", 0);

    public static final String parseInstallSn(String str) {
        f_2 queryMatch;
        String trimmed = str != null ? j_2.O(str).toString() : null;
        if (trimmed == null) {
            trimmed = "";
        }
        if (trimmed.length() == 0) {
            return null;
        }
        // The path form takes precedence; the query form is tried only when the path form fails.
        f_2 match = h.a(installPathPattern, trimmed);
        if (match == null) {
            queryMatch = h.a(installQueryPattern, trimmed);
        } else {
            queryMatch = null;
        }
        if (match == null) {
            match = queryMatch;
        }
        if (match == null) {
            return null;
        }
        String group = (String) ((e_2) match.a()).get(1);
        if (group == null) {
            return null;
        }
        Locale locale = Locale.ROOT;
        // Locale.ROOT keeps the lowercasing independent of the device's default locale.
        String lowerCase = group.toLowerCase(locale);
        k_2.e(lowerCase, "toLowerCase(...)");
        // Serials made only of '0' or only of 'f' are rejected.
        int i = 0;
        // i counts leading '0' characters; it reaches the full length only when every character is
        // '0'.
        while (i < lowerCase.length() && lowerCase.charAt(i) == '0') {
            i++;
        }
        if (i == lowerCase.length()) {
            return null;
        }
        for (int index = 0; index < lowerCase.length(); index++) {
            // Returns as soon as any character is not 'f', so only an all-'f' serial falls through
            // to null.
            if (lowerCase.charAt(index) != 'f') {
                return lowerCase;
            }
        }
        return null;
    }

    /**
     * Extracts a serial from a name such as SN0A1B2C3D4E5F or AI-PASSPORT-OTA-0A1B2C3D4E5F and
     * returns it lowercased, here 0a1b2c3d4e5f. Surrounding text makes the anchored match fail,
     * and the method then returns null.
     */
    public static final String parseSn(String str) {
        String trimmed = j_2.O(str).toString();
        if (trimmed == null) {
            trimmed = "";
        }
        f_2 match = h.a(snPattern, trimmed);
        if (match == null) {
            return null;
        }
        String group = (String) ((e_2) match.a()).get(1);
        if (group == null) {
            return null;
        }
        Locale locale = Locale.ROOT;
        String lowerCase = group.toLowerCase(locale);
        k_2.e(lowerCase, "toLowerCase(...)");
        // Serials made only of '0' or only of 'f' are rejected.
        int i = 0;
        while (i < lowerCase.length() && lowerCase.charAt(i) == '0') {
            i++;
        }
        if (i == lowerCase.length()) {
            return null;
        }
        for (int index = 0; index < lowerCase.length(); index++) {
            if (lowerCase.charAt(index) != 'f') {
                return lowerCase;
            }
        }
        return null;
    }

    /**
     * Decodes a status frame of at least 12 bytes. Byte 0 is the state code, read as unsigned 0 to
     * 255. The error is read at offset 1 through a2_2.e, and the received and total counters at
     * offsets 4 and 8 through a2_2.d. Bytes past 12 are ignored.
     */
    public static final DeviceStatus parseStatus(byte[] bytes) {
        k_2.f(bytes, "b");
        if (bytes.length >= 12) {
            int i = bytes[0] & 255;
            DeviceState.Companion.getClass();
            // Linear search for the DeviceState whose code equals byte 0. The first match wins,
            // and the loop returns from inside.
            Iterator it = DeviceState.ENTRIES.iterator();
            while (true) {
                if (it.hasNext()) {
                    Object next = it.next();
                    if (((DeviceState) next).code == i) {
                        DeviceState deviceState = (DeviceState) next;
                        if (deviceState == null) {
                            deviceState = DeviceState.UNKNOWN;
                        }
                        return new DeviceStatus(deviceState, a2_2.e(bytes, 1), a2_2.d(bytes, 4), a2_2.d(bytes, 8));
                    }
                } else {
                    break;
                }
            }
            // A code that matches no entry still yields a status, with state UNKNOWN.
            return new DeviceStatus(DeviceState.UNKNOWN, a2_2.e(bytes, 1), a2_2.d(bytes, 4), a2_2.d(bytes, 8));
        }
        // A short frame is an error, not a null result; e2_2.a picks the localized message.
        throw new IllegalArgumentException(e2_2.a("状态数据不完整", "Status data is incomplete").toString());
    }

    /**
     * Decodes one scan record: byte 0 is the auth mode, byte 1 the signed RSSI, byte 2 the SSID
     * length, and the SSID bytes follow. An empty array or a first byte of 0xFF means no entry,
     * and the method returns null.
     */
    public static final WifiAp parseWifiAp(byte[] bytes) {
        // This check runs before the length check, so a single 0xFF byte returns null instead of
        // throwing.
        if (bytes.length == 0 || (bytes[0] & 255) == 255) {
            return null;
        }
        if (bytes.length >= 3) {
            // The SSID length is clamped to the bytes actually present. For example, {3, -60, 4,
            // 'h','o','m','e'} gives WifiAp(3, -60, "home"), and a length byte of 10 over the same
            // four bytes still reads just min(10, 4) = 4.
            return new WifiAp(bytes[0] & 255, bytes[1], new String(bytes, 3, Math.min(bytes[2] & 255, bytes.length - 3), ua.a_2.a));
        }
        throw new IllegalArgumentException(e2_2.a("Wi-Fi 数据不完整", "Wi-Fi data is incomplete").toString());
    }

    // Expands a 16-bit UUID onto the Bluetooth base UUID.
    public static UUID uuid16(int i) {
        // %04X pads to four uppercase hex digits. Values above 0xFFFF would produce more digits
        // and could not be parsed in the same way.
        String format = String.format("0000%04X-0000-1000-8000-00805F9B34FB", Arrays.copyOf(new Object[]{Integer.valueOf(i)}, 1));
        return UUID.fromString(format);
    }
}
