/*
 * Immutable snapshot of a device's state, error code and received/total progress counters.
 * BleProtocol.parseStatus builds it from a status frame. state must be non-null because hashCode
 * uses it directly.
 */
package passport.device;

import app.core2.e7_2;

public final class DeviceStatus {
    public final int error;
    public final long received;
    public final DeviceState state;
    public final long total;

    public DeviceStatus(DeviceState state, int error, long received, long total) {
        this.state = state;
        this.error = error;
        this.received = received;
        this.total = total;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DeviceStatus) {
                DeviceStatus other = (DeviceStatus) obj;
                // state is compared by reference, which is enough because it holds a DeviceState
                // constant.
                if (this.state == other.state && this.error == other.error && this.received == other.received && this.total == other.total) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The hash folds state, then error, then received through e7_2, and adds the hash of
        // total.
        return Long.hashCode(this.total) + e7_2.c(e7_2.b(this.error, this.state.hashCode() * 31, 31), 31, this.received);
    }

    public final String toString() {
        // Produces, for example, Status(state=UNKNOWN, error=0, received=10, total=100).
        return "Status(state=" + this.state + ", error=" + this.error + ", received=" + this.received + ", total=" + this.total + ")";
    }
}
