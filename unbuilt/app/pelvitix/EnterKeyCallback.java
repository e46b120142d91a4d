/*
 * Evaluates the enter lifecycle script in the given WebView once a prior evaluation reports its
 * result, then posts f0_2(15, retryState) to the view 80 ms later. The received value is ignored.
 */
package app.pelvitix;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.lifecycle.f0_2;

import java.util.UUID;

import app.ble2.BleWebBridge;
import app.passport2.PlatformBridge;

import y1.u0_2;

/**
 * Runs the "enter" lifecycle script once the adaptation script has been evaluated.
 */
public final class EnterKeyCallback implements ValueCallback {

    public final WebView webView;
    public final u0_2 retryState;

    public EnterKeyCallback(WebView webView, u0_2 retryState) {
        this.webView     = webView;
        this.retryState   = retryState;
    }

    @Override
    public final void onReceiveValue(Object p1) {
        UUID uuid = BleWebBridge.serviceUuid;
        String str = PlatformBridge.buildLifecycleScript("enter");
        WebView view = webView;
        view.evaluateJavascript(str, null);
        // The enter script is queued before the delayed task, so the task runs after that
        // evaluation is requested.
        view.postDelayed(new f0_2(15, retryState), 80L);
    }
}
