/*
 * Immutable value pairing a serial string, a hardware string and a provisioned flag, as built by
 * DeviceProtocol.parseIdentity. equals, hashCode and toString all use the same three fields, so
 * equal identities hash alike.
 */
package app.ble;

import app.util2.k_2;

import util.StringHelper;

public final class DeviceIdentity {
    public final boolean provisioned;
    public final String sn;
    public final String hardware;

    public DeviceIdentity(String sn, String hardware, boolean provisioned) {
        k_2.f(hardware, "hardware");
        this.provisioned = provisioned;
        this.sn = sn;
        this.hardware = hardware;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeviceIdentity)) {
            return false;
        }
        DeviceIdentity deviceIdentity = (DeviceIdentity) other;
        // Any difference in flag, serial or hardware makes the identities unequal.
        if (this.provisioned != deviceIdentity.provisioned || !k_2.a(this.sn, deviceIdentity.sn) || !k_2.a(this.hardware, deviceIdentity.hardware)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.hardware.hashCode() + StringHelper.hashStep(Boolean.hashCode(this.provisioned) * 31, 31, this.sn);
    }

    @Override
    public final String toString() {
        // For a provisioned identity the text begins Identity(provisioned=true, sn=0123456789AB,
        // hardware= and then the hardware string.
        return StringHelper.appendToString(new StringBuilder("Identity(provisioned=").append(this.provisioned).append(", sn=").append(this.sn).append(", hardware="), this.hardware, ")");
    }
}
