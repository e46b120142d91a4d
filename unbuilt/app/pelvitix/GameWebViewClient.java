/*
 * Injects scripts into a game page and serves its assets from a local cache. Each page callback
 * first checks stopped through DeviceConnector.isStopped and does nothing once it is set.
 * onPageStarted raises the loading flag and injects the theme, language, runtime and bridge
 * scripts. onPageCommitVisible and onPageFinished inject scripts again, and onPageFinished hands
 * loadingState to EnterKeyCallback after the adapt script. cacheDisabled is shared with
 * shouldInterceptRequest: while it is true, cached files are bypassed, and onPageFinished resets
 * it to false.
 */
package app.pelvitix;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.File;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import app.ble2.BleWebBridge;
import app.ble2.DispatchTask;
import app.ble2.MotionCache;
import app.ble2.MotionGameSpec;
import app.core2.CanvasUtils;
import app.core2.DeviceConnector;
import app.core2.LocaleUtils;
import app.passport2.PlatformBridge;
import app.theme.ThemeChecks;

import ua.q_2;

import y1.u0_2;

public final class GameWebViewClient extends WebViewClient {

    public final MotionCache     cache;
    public final String      apiOrigin;
    public final u0_2 cacheDisabled;
    public final MotionGameSpec game;
    public final u0_2 stopped;
    public final u0_2 loadingState;

    public GameWebViewClient(
            MotionCache cache,
            String apiOrigin,
            u0_2 cacheDisabled,
            MotionGameSpec game,
            u0_2 stopped,
            u0_2 loadingState) {
        super();
        this.cache        = cache;
        this.apiOrigin    = apiOrigin;
        this.cacheDisabled = cacheDisabled;
        this.game         = game;
        this.stopped      = stopped;
        this.loadingState = loadingState;
    }

    @Override
    public final void onPageCommitVisible(WebView view, String url) {
        if (DeviceConnector.isStopped(stopped)) {
            return;
        }
        // Each injection has its own null check; the order is theme, runtime, then the adapt
        // script.
        if (view != null) {
            UUID uuid = BleWebBridge.serviceUuid;
            String str = PlatformBridge.buildThemeScript(ThemeChecks.isDark());
            view.evaluateJavascript(str, null);
        }
        if (view != null) {
            UUID uuid = BleWebBridge.serviceUuid;
            view.evaluateJavascript(
                    PlatformBridge.buildRuntimeScript(game.gameId), null);
        }
        if (view != null) {
            view.evaluateJavascript(BleWebBridge.mobileAdaptScript, null);
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        if (DeviceConnector.isStopped(stopped)) {
            return;
        }
        // The flag is reset before the null-view check, so later requests can use the cache even
        // when view is null.
        cacheDisabled.setValue(Boolean.FALSE);
        // With no view no enter script can run, so loading is cleared here; otherwise loadingState
        // is handed to EnterKeyCallback.
        if (view == null) {
            DeviceConnector.setLoading(loadingState, false);
            return;
        }
        UUID uuid = BleWebBridge.serviceUuid;
        String str = PlatformBridge.buildThemeScript(ThemeChecks.isDark());
        view.evaluateJavascript(str, null);
        // LocaleUtils.isEnglish picks "en" or "zh", which is written into window.__AP_LANG.
        String suffix = LocaleUtils.isEnglish ? "en" : "zh";
        String langJs = "window.__AP_LANG='" + suffix + "';";
        view.evaluateJavascript(langJs, null);
        view.evaluateJavascript(
                PlatformBridge.buildRuntimeScript(game.gameId), null);
        view.evaluateJavascript(BleWebBridge.bridgeScript, null);
        String adaptJs = BleWebBridge.mobileAdaptScript;
        EnterKeyCallback callback = new EnterKeyCallback(view, loadingState);
        // Only this evaluation has a callback, so the enter script runs after the adapt script
        // returns its result.
        view.evaluateJavascript(adaptJs, callback);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (DeviceConnector.isStopped(stopped)) {
            return;
        }
        // The loading flag is raised before the view checks, so it is set even when view is null.
        DeviceConnector.setLoading(loadingState, true);
        if (view != null) {
            // resumeTimers acts on every WebView in the process, not only this one.
            view.resumeTimers();
        }
        if (view != null) {
            UUID uuid = BleWebBridge.serviceUuid;
            String str = PlatformBridge.buildThemeScript(ThemeChecks.isDark());
            view.evaluateJavascript(str, null);
        }
        if (view != null) {
            String suffix = LocaleUtils.isEnglish ? "en" : "zh";
            String langJs = "window.__AP_LANG='" + suffix + "';";
            view.evaluateJavascript(langJs, null);
        }
        if (view != null) {
            UUID uuid = BleWebBridge.serviceUuid;
            view.evaluateJavascript(
                    PlatformBridge.buildRuntimeScript(game.gameId), null);
        }
        if (view != null) {
            view.evaluateJavascript(BleWebBridge.bridgeScript, null);
        }
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Returning null lets the WebView load the request itself, and that happens for null
        // requests and every method other than GET.
        if (request == null || !"GET".equals(request.getMethod())) {
            return null;
        }
        String url = request.getUrl().toString();
        boolean disabled = (Boolean) cacheDisabled.getValue();
        MotionCache cache = this.cache;

        // Only URLs that pass the q_2.l check against this prefix are handled; all others return
        // null.
        String assetUrl = CanvasUtils.joinPath(ua.j_2.P(apiOrigin, '/'), "/motion-games/");

        if (!q_2.l(url, assetUrl, false)) {
            return null;
        }
        // A null result from sanitizePath means the relative path is rejected, and the request
        // then goes to the WebView unchanged.
        String safeRel = MotionCache.sanitizePath(ua.j_2.D(url, assetUrl));
        if (safeRel == null) {
            return null;
        }
        File cachedFile = new File(cache.rootDir, safeRel);
        // isText is true when q_2.f matches .html, .js or .css, ignoring case.
        boolean isText = q_2.f(safeRel, ".html", true)
                || q_2.f(safeRel, ".js", true)
                || q_2.f(safeRel, ".css", true);
        // A cache hit needs caching enabled, an existing file and a non-zero length; an empty file
        // counts as a miss and goes to fetchResource.
        if (!disabled && cachedFile.exists() && cachedFile.length() > 0) {
            if (isText) {
                // Refresh text assets in the background at most once every five minutes
                long now = System.currentTimeMillis();
                ConcurrentHashMap inFlight = MotionCache.inFlight;
                Long last = (Long) inFlight.get(safeRel);
                long lastTs = last != null ? last.longValue() : 0L;
                // A missing entry gives lastTs 0, so the first hit always schedules a refresh. If
                // the last refresh was at 1,000,000 ms, a hit at 1,250,000 (250,000 apart) skips
                // it and a hit at 1,300,000 schedules one.
                if (now - lastTs >= 300000L) {
                    // The time is stored before the task is submitted, so other hits inside the
                    // window see it and skip.
                    inFlight.put(safeRel, now);
                    MotionCache.executor.execute(new DispatchTask(cache, url, safeRel, cachedFile, 0));
                }
            }
            // The cached copy is returned at once, even when a refresh has just been scheduled.
            return cache.readCached(cachedFile, safeRel);
        }
        // This path is reached when caching is disabled, the file is missing, or it is empty.
        return cache.fetchResource(url, safeRel, cachedFile);
    }
}
