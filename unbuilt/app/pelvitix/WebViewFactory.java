/*
 * Builds the game WebView for a given Context: it configures settings, exposes the bridge to page
 * scripts, links the bridge to the new view and two session objects, installs the clients and
 * starts loading. The view is stored in webViewState before PadSession is built with that holder.
 * The bridge's webView, pairingSession and padSession are all assigned before loadUrl, so page
 * scripts that call the bridge during loading find them already set.
 */
package app.pelvitix;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.ble2.BleWebBridge;
import app.ble2.MotionCache;
import app.ble2.MotionGameSpec;

import app.controller.ControllerState;

import app.navigation.LambdaDispatcher;

import app.passport.PadSession;

import app.state.ScopeState;

import kotlin.jvm.functions.Function1;

import y1.u0_2;

public final class WebViewFactory implements Function1 {
    public final int backgroundColor;
    public final BleWebBridge bridge;
    public final MotionGameSpec config;
    public final String url;
    public final u0_2 webViewState;
    public final ScopeState jsTrigger;
    public final u0_2 connectState;
    public final ControllerState controllerState;
    public final u0_2 errorState;
    public final u0_2 loadingState;
    public final MotionCache client;
    public final u0_2 pageState;

    public WebViewFactory(int backgroundColor, BleWebBridge bridge, MotionGameSpec config, String url, u0_2 webViewState, ScopeState jsTrigger, u0_2 connectState, ControllerState controllerState, u0_2 errorState, u0_2 loadingState, MotionCache client, u0_2 pageState) {
        this.backgroundColor = backgroundColor;
        this.bridge = bridge;
        this.config = config;
        this.url = url;
        this.webViewState = webViewState;
        this.jsTrigger = jsTrigger;
        this.connectState = connectState;
        this.controllerState = controllerState;
        this.errorState = errorState;
        this.loadingState = loadingState;
        this.client = client;
        this.pageState = pageState;
    }

    @Override
    public final Object invoke(Object obj) {
        Context ctx = (Context) obj;
        WebView $this$AndroidView = new WebView(ctx);
        $this$AndroidView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        // Remote debugging of web contents follows the app's debuggable flag, on only for
        // debuggable builds. The call is static and affects every WebView in the process.
        WebView.setWebContentsDebuggingEnabled((ctx.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        $this$AndroidView.setBackgroundColor(this.backgroundColor);
        $this$AndroidView.getSettings().setJavaScriptEnabled(true);
        $this$AndroidView.getSettings().setDomStorageEnabled(true);
        $this$AndroidView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        // -1 is WebSettings.LOAD_DEFAULT, so normal HTTP cache rules apply.
        $this$AndroidView.getSettings().setCacheMode(-1);
        $this$AndroidView.getSettings().setUseWideViewPort(true);
        $this$AndroidView.getSettings().setLoadWithOverviewMode(true);
        // The page talks to the app through this bridge object.
        $this$AndroidView.addJavascriptInterface(this.bridge, "AndroidMotionPad");
        this.webViewState.setValue($this$AndroidView);
        LambdaDispatcher lambdaDispatcher = new LambdaDispatcher(6, this.jsTrigger, this.connectState);
        PadSession padSession = new PadSession(this.controllerState, this.errorState, this.bridge, this.loadingState, this.webViewState);
        // The bridge is changed in place, so anything else holding the same BleWebBridge, such as
        // DisconnectAction, sees this new view. Calling invoke again replaces all three fields
        // with fresh objects.
        BleWebBridge bleWebBridge = this.bridge;
        bleWebBridge.webView = $this$AndroidView;
        bleWebBridge.pairingSession = lambdaDispatcher;
        bleWebBridge.padSession = padSession;
        $this$AndroidView.setWebChromeClient(new WebChromeClient());
        // GameWebViewClient gets the same loading and error holders that PadSession uses, so
        // page-load results and session updates write to shared state.
        $this$AndroidView.setWebViewClient(new GameWebViewClient(this.client, this.url, this.pageState, this.config, this.loadingState, this.errorState));
        // The address loaded is config.buildUrl(url), not url itself; the raw url is also handed
        // to GameWebViewClient.
        $this$AndroidView.loadUrl(this.config.buildUrl(this.url));
        return $this$AndroidView;
    }
}
