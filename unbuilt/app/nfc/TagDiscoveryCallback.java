/*
 * Handles a discovered tag in two state updates around the work: first it marks the shared
 * NfcState busy and clears its result, then it runs whatever operation was pending, reads the tag
 * back, and folds both outcomes into a new state. The state sits in the host's secondary field,
 * and each update retries with a freshly read value until h returns true.
 */
package app.nfc;

import android.nfc.NfcAdapter;
import android.nfc.Tag;

import app.core2.LocalizedStrings;
import app.core2.NfcTagReader;
import app.core2.ReadResultKt;
import app.lazy.MultiHolder;

import app.core2.a2_2;

import q.JsBuilder;

import za.k0_2;

public final class TagDiscoveryCallback implements NfcAdapter.ReaderCallback {
    public final MultiHolder host;

    public TagDiscoveryCallback(MultiHolder host) {
        this.host = host;
    }

    @Override
    public final void onTagDiscovered(Tag tag) {
        k0_2 stateFlow = (k0_2) this.host.secondary;
        // The pending operation is captured before the state is touched, so the branch below acts
        // on what was armed when the tag arrived.
        PendingOp pendingOp = ((NfcState) stateFlow.getValue()).pending;
        Object value;
        // Mask 175 keeps every field except busy (set) and result (cleared).
        while (!stateFlow.h(value = stateFlow.getValue(), NfcState.copy((NfcState) value, false, false, null, true, null, null, null, 175))) {
        }
        IdlePending idlePending = IdlePending.INSTANCE;
        NfcResult actionResult;
        if (ma.k_2.a(pendingOp, idlePending)) {
            actionResult = null;
        } else if (pendingOp instanceof WriteResult) {
            String str = ((WriteResult) pendingOp).summary;
            actionResult = MultiHolder.runAction(LocalizedStrings.select(JsBuilder.concat("已写入：", str), "Written: " + str), new MessageWriteTask(0, tag, pendingOp));
        } else if (ma.k_2.a(pendingOp, EraseOp.INSTANCE)) {
            actionResult = MultiHolder.runAction(LocalizedStrings.select("标签已擦除", "Tag erased"), new TagWriteTask(tag, 0));
        } else if (ma.k_2.a(pendingOp, LockOp.INSTANCE)) {
            actionResult = MultiHolder.runAction(LocalizedStrings.select("标签已锁定为只读", "Tag locked as read-only"), new TagWriteTask(tag, 1));
        } else {
            if (!ma.k_2.a(pendingOp, FormatOp.INSTANCE)) {
                throw new d7.e_2();
            }
            actionResult = MultiHolder.runAction(LocalizedStrings.select("标签已格式化为 NDEF", "Tag formatted as NDEF"), new TagWriteTask(tag, 2));
        }
        Object readResult;
        try {
            readResult = NfcTagReader.readTag(tag);
        } catch (Throwable th) {
            readResult = a2_2.a(th);
        }
        // A read that throws is turned into a value by a2_2.a; a y9.i_2 value leaves tagReport
        // null, which keeps the old last report and history unchanged.
        TagReport tagReport = (TagReport) (readResult instanceof y9.i_2 ? null : readResult);
        Object current;
        NfcState nfcState;
        // Mask 7 keeps supported, enabled and listening; the rest is replaced.
        do {
            // pending goes back to IdlePending only when an action ran and reported ok, so a
            // failed write stays armed for the next tag. result is the action outcome if one ran,
            // else a read-failure message if nothing was read, else null; a successful erase with
            // a good read clears pending, shows the erase text and replaces last.
            current = stateFlow.getValue();
            nfcState = (NfcState) current;
        } while (!stateFlow.h(current, NfcState.copy(nfcState, false, false,
                actionResult != null && actionResult.ok ? idlePending : nfcState.pending, false,
                tagReport == null ? nfcState.last : tagReport,
                actionResult == null
                        ? tagReport == null
                                ? new NfcResult(LocalizedStrings.select("读取失败，请让标签贴紧手机后重试", "Couldn't read the tag. Hold it close to the phone and try again."), false)
                                : null
                        : actionResult,
                tagReport != null ? z9.m_2.E(z9.m_2.B(ReadResultKt.toHistoryEntry(tagReport), nfcState.history), 20) : nfcState.history,
                7)));
    }
}
