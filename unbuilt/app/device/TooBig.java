/*
 * CheckResult variant carrying a non-null reason. ProvisionController.onWifiNetworkFound treats
 * it, like Verified, as final and starts no new check for that firmware key.
 */
package app.device;

import app.util2.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class TooBig implements CheckResult {
    @NotNull public final String reason;
    public TooBig(@NotNull String reason) { this.reason = reason; }
    @NotNull public String toString() { return "TooBig(reason=" + reason + ")"; }
    public int hashCode() { return reason.hashCode(); }
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof TooBig && Intrinsics.areEqual(reason, ((TooBig) other).reason);
    }
}
