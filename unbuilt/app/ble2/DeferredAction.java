/*
 * Carries a bridge, a string and a kind code so that bridge calls can be posted as one Runnable.
 */
package app.ble2;

import android.webkit.WebView;

import app.navigation.LambdaDispatcher;

/** Runnable that performs one of two deferred {@link BleWebBridge} calls with a string operand, chosen by {@code kind}. */
public final class DeferredAction implements Runnable {
    public final BleWebBridge bridge; public final String script; public final int kind;
    public DeferredAction(BleWebBridge bridge, String script, int kind) { this.kind = kind; this.bridge = bridge; this.script = script; }
    @Override public final void run() {
        switch (kind) {
            case 0:
                BleWebBridge bridge = this.bridge;
                String script = this.script;
                // Scanning starts before the string is handed on: to the pairing session if one is
                // set, otherwise to rejectDeviceChooser.
                bridge.startScan();
                LambdaDispatcher session = bridge.pairingSession;
                if (session != null) session.invoke(script);
                else bridge.rejectDeviceChooser(script);
                break;
            default:
                bridge = this.bridge; script = this.script;
                WebView wv = bridge.webView;
                // With no WebView the script is dropped silently; null means no result callback is
                // wanted.
                if (wv != null) wv.evaluateJavascript(script, null);
                break;
        }
    }
}
