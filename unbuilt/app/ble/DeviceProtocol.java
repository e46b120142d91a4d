/*
 * Holds UUID constants, name patterns and static codec helpers. buildFrame puts a four-byte header
 * in front of a body. parseIdentity reads an identity body of at least 72 bytes into a
 * DeviceIdentity, using extractString for its fixed-offset text fields. parseSnFromName pulls a
 * twelve-digit hex serial out of a device name. No state exists beyond constants set once in the
 * static initializer.
 */
package app.ble;

import app.core2.LocalizedStrings;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.UUID;

import bluetooth.BleException;

import app.util2.k_2;

import ua.a_2;
import ua.e_2;
import ua.f_2;
import ua.h;
import ua.j_2;

public final class DeviceProtocol {
    public static final DeviceProtocol INSTANCE = new DeviceProtocol();
    public static final UUID ROOT_UUID;
    /**
     * The three characteristic UUIDs differ from ROOT_UUID only in the last group.
     */
    public static final UUID COMMAND_CHAR_UUID;
    public static final UUID NOTIFY_CHAR_UUID;
    public static final UUID WRITE_CHAR_UUID;
    public static final h PRODUCT_NAME_PATTERN;
    public static final h SN_NAME_PATTERN;

    static {
        UUID rootUuid = UUID.fromString("54524145-4341-5244-0000-000000000000");
        k_2.e(rootUuid, "fromString(...)");
        ROOT_UUID = rootUuid;
        UUID commandUuid = UUID.fromString("54524145-4341-5244-0000-000000000010");
        k_2.e(commandUuid, "fromString(...)");
        COMMAND_CHAR_UUID = commandUuid;
        UUID notifyUuid = UUID.fromString("54524145-4341-5244-0000-000000000011");
        k_2.e(notifyUuid, "fromString(...)");
        NOTIFY_CHAR_UUID = notifyUuid;
        UUID writeUuid = UUID.fromString("54524145-4341-5244-0000-000000000012");
        k_2.e(writeUuid, "fromString(...)");
        WRITE_CHAR_UUID = writeUuid;
        // Accepts one of three name prefixes, then one or more dashes, underscores or spaces, then
        // twelve hex digits captured as group 1.
        PRODUCT_NAME_PATTERN = new h("^(?:MOTE|TRAE[- ]CARD|AI[- ]PASSPORT)[-_ ]+([0-9A-Fa-f]{12})$");
        // Accepts twelve hex digits alone or after an SN prefix, for example SN_0123456789AB or
        // 0123456789AB.
        SN_NAME_PATTERN = new h("^(?:SN[-_ ]*)?([0-9A-Fa-f]{12})$");
    }

    /**
     * The header is 1, the low byte of commandId, then the body length low byte first. A 10-byte
     * body for command 5 gets 1, 5, 10, 0, and a 256-byte body gets length bytes 0, 1. Longer
     * bodies throw IllegalArgumentException.
     */
    public static byte[] buildFrame(byte[] body, int commandId) {
        if (body.length <= 256) {
            return z9.l_2.J(new byte[]{1, (byte) commandId, (byte) (body.length & 255), (byte) (body.length >> 8)}, body);
        }
        throw new IllegalArgumentException(LocalizedStrings.pick("单帧数据不能超过 256 字节", "A frame can't be over 256 bytes").toString());
    }

    public static DeviceIdentity parseIdentity(byte[] identityBody) throws IOException, BleException {
        String upperCase;
        k_2.f(identityBody, "b");
        // Needs at least 72 bytes with byte 0 equal to 1; anything else is rejected as an
        // unsupported format.
        if (identityBody.length >= 72 && identityBody[0] == 1) {
            String extractString = extractString(2, 26, identityBody);
            Locale locale = Locale.ROOT;
            upperCase = extractString.toUpperCase(locale);
            k_2.e(upperCase, "toUpperCase(...)");
            // keep only the hex digits of the serial number
            StringBuilder digits = new StringBuilder();
            int length = upperCase.length();
            for (int i = 0; i < length; i++) {
                char charAt = upperCase.charAt(i);
                // Keeps only 0 to 9 and A to F, so 01-23-45-67-89-AB reduces to 0123456789AB.
                if (('0' <= charAt && charAt < ':') || ('A' <= charAt && charAt < 'G')) {
                    digits.append(charAt);
                }
            }
            String sn = digits.toString();
            if (sn.length() != 12) {
                throw new BleException(LocalizedStrings.pick("设备身份中缺少有效 SN", "Device identity has no valid SN"));
            }
            // Bit 0 of byte 1 carries the provisioned flag; the other bits are ignored.
            boolean provisioned = (identityBody[1] & 1) == 1;
            String hardware = extractString(58, 66, identityBody);
            return new DeviceIdentity(sn, hardware, provisioned);
        }
        throw new BleException(LocalizedStrings.pick("设备身份信息格式不受支持", "Device identity format isn't supported"));
    }

    // Reads a NUL-padded string from the given byte range and trims it.
    public static final String extractString(int start, int endExclusive, byte[] source) {
        byte[] range = z9.l_2.z(start, endExclusive, source);
        ArrayList arrayList = new ArrayList();
        for (byte value : range) {
            // Zero bytes are dropped wherever they occur, not only as trailing padding.
            if (value != 0) {
                arrayList.add(Byte.valueOf(value));
            }
        }
        byte[] bytes = new byte[arrayList.size()];
        Iterator it = arrayList.iterator();
        int index = 0;
        while (it.hasNext()) {
            bytes[index] = ((Number) it.next()).byteValue();
            index++;
        }
        return j_2.O(new String(bytes, a_2.c)).toString();
    }

    public static String parseSnFromName(String name) {
        String upperCase = null;
        if (name != null) {
            String trimmed = j_2.O(name).toString();
            if (trimmed != null) {
                upperCase = trimmed.toUpperCase(Locale.ROOT);
                k_2.e(upperCase, "toUpperCase(...)");
            }
        }
        // A null name becomes empty, which matches neither pattern, so the method returns null.
        if (upperCase == null) {
            upperCase = "";
        }
        // The product-name pattern is tried before the serial pattern.
        f_2 match = h.a(PRODUCT_NAME_PATTERN, upperCase);
        if (match == null) {
            match = h.a(SN_NAME_PATTERN, upperCase);
        }
        if (match != null) {
            return (String) ((e_2) match.a()).get(1);
        }
        return null;
    }
}
