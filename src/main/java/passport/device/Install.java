/*
 * Value wrapper around a device serial. Equality and hashing depend only on sn, which must be
 * non-null because hashCode calls sn.hashCode().
 */
package passport.device;

import java.util.Objects;

public final class Install {
    public final String sn;

    public Install(String sn) {
        this.sn = sn;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Install)) {
            return false;
        }
        return Objects.equals(this.sn, ((Install) obj).sn);
    }

    public final int hashCode() {
        return this.sn.hashCode();
    }

    public final String toString() {
        // Produces, for example, Install(sn=0a1b2c3d4e5f).
        return "Install(sn=" + this.sn + ")";
    }
}
