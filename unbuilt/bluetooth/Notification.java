/*
 * An immutable value pairing a characteristic UUID with the bytes it delivered, emitted by the
 * GATT callback on the client's channel.
 */
package bluetooth;

import java.util.Arrays;
import java.util.UUID;

import app.util2.Intrinsics;

public final class Notification {
    public final UUID uuid;
    public final byte[] value;

    public Notification(UUID uuid, byte[] value) {
        this.uuid = uuid;
        // The array is stored as given, so whoever passes it in decides whether it is shared.
        this.value = value;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Notification)) {
            return false;
        }
        Notification notification = (Notification) o;
        return Intrinsics.areEqual(this.uuid, notification.uuid) && Intrinsics.areEqual(this.value, notification.value);
    }

    @Override
    public final int hashCode() {
        // The hash is built from the array's contents and the UUID, so equal byte contents hash
        // alike.
        return Arrays.hashCode(this.value) + (this.uuid.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // Arrays.toString prints the bytes themselves rather than the array reference.
        return "Notification(uuid=" + this.uuid + ", value=" + Arrays.toString(this.value) + ")";
    }
}
