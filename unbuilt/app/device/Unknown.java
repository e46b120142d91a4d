/*
 * CheckResult variant carrying a non-null reason and comparing by it. Unlike TooBig and Verified,
 * onWifiNetworkFound does not treat it as final and starts a new check when no job is active.
 */
package app.device;

import app.util2.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class Unknown implements CheckResult {
    @NotNull public final String reason;
    public Unknown(@NotNull String reason) { this.reason = reason; }
    @NotNull public String toString() { return "Unknown(reason=" + reason + ")"; }
    public int hashCode() { return reason.hashCode(); }
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof Unknown && Intrinsics.areEqual(reason, ((Unknown) other).reason);
    }
}
