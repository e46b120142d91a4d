/*
 * A callback that branches on the connected flag captured at construction. When that flag is true,
 * it only sets stateHolder to true. Otherwise it invokes connectState.onCancel if
 * connectState.ready is false. It then asks the page in the bridge's WebView to run its
 * connect-pad trigger with false.
 */
package app.pelvitix;

import android.webkit.WebView;

import app.ble2.BleWebBridge;

import app.state.ScopeState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import y1.u0_2;

public final class DisconnectAction implements Function0 {
    public final boolean connected;
    public final ScopeState connectState;
    public final BleWebBridge bridge;
    public final u0_2 stateHolder;

    public DisconnectAction(boolean connected, ScopeState connectState, BleWebBridge bridge, u0_2 stateHolder) {
        this.connected = connected;
        this.connectState = connectState;
        this.bridge = bridge;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object invoke() {
        boolean connected = this.connected;
        if (connected) {
            this.stateHolder.setValue(Boolean.TRUE);
        } else {
            boolean ready = this.connectState.ready;
            // onCancel runs only while ready is false; once ready is true, the cancel step is
            // skipped but the page script still runs.
            if (!ready) {
                ((Function0) this.connectState.onCancel).invoke();
            }
            WebView webView = this.bridge.webView;
            // bridge.webView stays null until WebViewFactory assigns it, and until then the script
            // call is skipped. The script itself checks that window.__apTriggerConnectPad exists
            // before calling it.
            if (webView != null) {
                webView.evaluateJavascript("(function(){ if (window.__apTriggerConnectPad) window.__apTriggerConnectPad(false); })()", null);
            }
        }
        return Unit.INSTANCE;
    }
}
