/*
 * Immutable snapshot of the NFC screen: three flags, the armed operation, a busy flag, the last
 * TagReport, the latest result and the read history. Updates build a new instance through copy,
 * whose mask picks which fields keep their old value. last and result may be null and hash as 0,
 * while pending and history are dereferenced in hashCode and must be non-null.
 */
package app.nfc;

import java.util.List;

import app.core2.CanvasUtils;

public final class NfcState {
    public final boolean supported;
    public final boolean enabled;
    public final boolean listening;
    public final PendingOp pending;
    public final boolean busy;
    public final TagReport last;
    public final NfcResult result;
    public final List history;

    public NfcState(boolean supported, boolean enabled, boolean listening, PendingOp pending, boolean busy, TagReport last, NfcResult result, List history) {
        ma.k_2.f(pending, "pending");
        ma.k_2.f(history, "history");
        this.supported = supported;
        this.enabled = enabled;
        this.listening = listening;
        this.pending = pending;
        this.busy = busy;
        this.last = last;
        this.result = result;
        this.history = history;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NfcState)) {
            return false;
        }
        NfcState that = (NfcState) other;
        return this.supported == that.supported && this.enabled == that.enabled && this.listening == that.listening && ma.k_2.a(this.pending, that.pending) && this.busy == that.busy && ma.k_2.a(this.last, that.last) && ma.k_2.a(this.result, that.result) && ma.k_2.a(this.history, that.history);
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order, multiplying by 31 between them so that equal
        // states hash alike; combineHash takes the running value, the factor and a boolean.
        int li = CanvasUtils.combineHash(CanvasUtils.combineHash(Boolean.hashCode(this.supported) * 31, 31, this.enabled), 31, this.listening);
        int hash = CanvasUtils.combineHash((this.pending.hashCode() + li) * 31, 31, this.busy);
        TagReport tagReport = this.last;
        int result = (hash + (tagReport == null ? 0 : tagReport.hashCode())) * 31;
        NfcResult nfcResult = this.result;
        li = (result + (nfcResult != null ? nfcResult.hashCode() : 0)) * 31;
        return li + this.history.hashCode();
    }

    @Override
    public final String toString() {
        return "NfcState(supported=" + this.supported + ", enabled=" + this.enabled + ", listening=" + this.listening + ", pending=" + this.pending + ", busy=" + this.busy + ", last=" + this.last + ", result=" + this.result + ", history=" + this.history + ")";
    }

    // Each set bit in i keeps the current value of the matching field instead of the argument.
    public static NfcState copy(NfcState s, boolean zEnabled, boolean zListening, PendingOp pending, boolean zBusy, TagReport tagReport, NfcResult nfcResult, List history, int i) {
        // supported is always copied from s, since no bit controls it. Bits 2, 4, 8, 16, 32, 64
        // and 128 map in order to enabled through history: mask 175 keeps all but busy and result,
        // and mask 7 takes everything from pending on from the arguments.
        boolean z = s.supported;
        if ((i & 2) != 0) {
            zEnabled = s.enabled;
        }
        if ((i & 4) != 0) {
            zListening = s.listening;
        }
        if ((i & 8) != 0) {
            pending = s.pending;
        }
        boolean c2 = (i & 16) != 0 ? s.busy : zBusy;
        TagReport last = (i & 32) != 0 ? s.last : tagReport;
        NfcResult result = (i & 64) != 0 ? s.result : nfcResult;
        List list = (i & 128) != 0 ? s.history : history;
        return new NfcState(z, zEnabled, zListening, pending, c2, last, result, list);
    }
}
