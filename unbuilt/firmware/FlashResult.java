/*
 * Carries what a successful connect-and-identify step returns: the open loader, the chosen USB
 * candidate, the device MAC text and its flash size in bytes. Whoever holds this result owns the
 * loader, because the connect step closes it only on failure.
 */
package firmware;

import esp.Constants;
import app.util2.Intrinsics;

public final class FlashResult {

    public final Constants loader;

    public final UsbCandidate candidate;

    public final String mac;

    public final int flashSize;

    public FlashResult(Constants loader, UsbCandidate candidate, String mac, int flashSize) {
        Intrinsics.checkNotNullParameter(candidate, "candidate");
        Intrinsics.checkNotNullParameter(mac, "mac");
        this.loader = loader;
        this.candidate = candidate;
        this.mac = mac;
        this.flashSize = flashSize;
    }
}
