/*
 * Adapts Android scan callbacks to two receivers chosen by kind, unwrapping batches so that every
 * ScanResult reaches the receiver's static onScanResult one at a time. Both result paths
 * null-check their input first.
 */
package app.ble2;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import bluetooth.BleScanner;

import core.LocalizedStrings;

import kotlin.jvm.internal.Intrinsics;

import q.u_2;

/** BLE scan callback that hands results to a {@link BleWebBridge} (kind 0) or a {@link BleScanner}
 *  (any other kind). Only a {@link BleScanner} receiver (kind 1) handles scan failures itself. */
public final class BleScanCallback extends ScanCallback {
    public final int kind;
    public final Object target;

    public BleScanCallback(int kind, Object target) { this.kind = kind; this.target = target; }

    /**
     * Results in a batch are delivered in list order; an empty list delivers nothing.
     */
    @Override public final void onBatchScanResults(java.util.List results) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(results, "results");
                BleWebBridge bridge = (BleWebBridge) target;
                java.util.Iterator iterator = results.iterator();
                while (iterator.hasNext()) BleWebBridge.onScanResult(bridge, (ScanResult) iterator.next());
                break;
            default:
                // Every kind except 0 reaches this branch, so target must be a BleScanner for
                // kinds 1 and up.
                Intrinsics.checkNotNullParameter(results, "results");
                BleScanner scanner = (BleScanner) target;
                iterator = results.iterator();
                while (iterator.hasNext()) BleScanner.onScanResult(scanner, (ScanResult) iterator.next());
                break;
        }
    }
    @Override public final void onScanResult(int callbackType, ScanResult result) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(result, "result");
                BleWebBridge.onScanResult((BleWebBridge) target, result);
                break;
            default:
                Intrinsics.checkNotNullParameter(result, "result");
                BleScanner.onScanResult((BleScanner) target, result);
                break;
        }
    }
    @Override public void onScanFailed(int errorCode) {
        switch (kind) {
            case 1:
                BleScanner scanner = (BleScanner) target;
                // The error code is shown in both languages; code 2, for example, gives the
                // English text Bluetooth scan failed (2). Please try again later. Scanning state
                // is then set false so the scan is no longer reported as running.
                scanner.errorState.k(null, LocalizedStrings.localize(
                    u_2.b(errorCode, "\u84dd\u7259\u626b\u63cf\u5931\u8d25\uff08", "\uff09\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5"),
                    "Bluetooth scan failed (" + errorCode + "). Please try again later."));
                scanner.scanningState.k(null, Boolean.FALSE);
                break;
            default:
                // Kind 0 and kinds above 1 defer to ScanCallback's own handling.
                super.onScanFailed(errorCode); break;
        }
    }
}
