/*
 * Value pair of a serial and an optional key, with field-by-field equality. sn must be non-null
 * because hashCode uses it directly. key may be null; it then adds 0 to the hash.
 */
package passport.device;

import firmware.JsBuilder;

import app.util2.k_2;

/**
 * Holds the serial together with the key for the configure step.
 */
public final class ConfigureCard {
    public final String key;
    public final String sn;

    public ConfigureCard(String sn, String key) {
        this.sn = sn;
        this.key = key;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConfigureCard)) {
            return false;
        }
        ConfigureCard other = (ConfigureCard) obj;
        // Both fields are compared through k_2.a rather than String.equals, so this path never
        // calls a method on key.
        return k_2.a(this.sn, other.sn) && k_2.a(this.key, other.key);
    }

    public final int hashCode() {
        int hashCode = this.sn.hashCode() * 31;
        String key = this.key;
        return hashCode + (key == null ? 0 : key.hashCode());
    }

    public final String toString() {
        String sn = this.sn;
        return JsBuilder.concat("ConfigureCard(sn=", sn, ", key=", this.key, ")");
    }
}
