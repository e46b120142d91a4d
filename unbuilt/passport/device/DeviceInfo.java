/*
 * Immutable value record for a device's reported properties: protocol, flags, recovery version,
 * flash size, the netcfg and recovery offsets, and the serial. equals, hashCode and toString all
 * use every field, so two instances built from the same values are interchangeable as map keys. sn
 * must not be null, because equals and hashCode call methods on it directly.
 */
package passport.device;

import app.core2.e7_2;

import firmware.JsBuilder;

public final class DeviceInfo {
    public final int flags;
    public final long flashSize;
    public final long netcfgOffset;
    public final int protocol;
    public final int recoveryVersion;
    public final long recoveryOffset;
    public final String sn;

    public DeviceInfo(int protocol, int flags, int recoveryVersion, long flashSize, long netcfgOffset, long recoveryOffset, String sn) {
        this.protocol = protocol;
        this.flags = flags;
        this.recoveryVersion = recoveryVersion;
        this.flashSize = flashSize;
        this.netcfgOffset = netcfgOffset;
        this.recoveryOffset = recoveryOffset;
        this.sn = sn;
    }

    /**
     * Equality holds only when all six numeric fields match exactly and the two sn strings are
     * equal by content.
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DeviceInfo) {
                DeviceInfo deviceInfo = (DeviceInfo) obj;
                // The comparison stops at the first field that differs; sn is checked last, so it
                // is only read when every number already matches.
                if (this.protocol != deviceInfo.protocol || this.flags != deviceInfo.flags || this.recoveryVersion != deviceInfo.recoveryVersion || this.flashSize != deviceInfo.flashSize || this.netcfgOffset != deviceInfo.netcfgOffset || this.recoveryOffset != deviceInfo.recoveryOffset || !this.sn.equals(deviceInfo.sn)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The six numbers are folded in declaration order through the e7_2 helpers with multiplier
        // 31; the ints go through b and the longs through c. The hash of sn is then added. Because
        // the fields match those used by equals, equal objects always get equal hashes.
        return this.sn.hashCode() + e7_2.c(e7_2.c(e7_2.c(e7_2.b(this.recoveryVersion, e7_2.b(this.flags, Integer.hashCode(this.protocol) * 31, 31), 31), 31, this.flashSize), 31, this.netcfgOffset), 31, this.recoveryOffset);
    }

    public final String toString() {
        int protocol = this.protocol;
        int flags = this.flags;
        int recoveryVersion = this.recoveryVersion;
        long flashSize = this.flashSize;
        long netcfgOffset = this.netcfgOffset;
        long recoveryOffset = this.recoveryOffset;
        String sn = this.sn;
        // JsBuilder.builder starts the text with the first five pieces, ending at the
        // recoveryVersion label. The remaining fields are appended in order, for example
        // Info(protocol=1, flags=0, recoveryVersion=2, ...).
        StringBuilder builder = JsBuilder.builder("Info(protocol=", protocol, ", flags=", flags, ", recoveryVersion=");
        builder.append(recoveryVersion);
        builder.append(", flashSize=");
        builder.append(flashSize);
        builder.append(", netcfgOffset=");
        builder.append(netcfgOffset);
        builder.append(", recoveryOffset=");
        builder.append(recoveryOffset);
        builder.append(", sn=");
        builder.append(sn);
        builder.append(")");
        return builder.toString();
    }
}
