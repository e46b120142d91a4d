/*
 * Downloads a play's firmware, checks that it is a merged image, then shows a WebView opened at
 * the URL that Simulator builds from the firmware's SHA-256. The load effect writes three state
 * values: percent while downloading, then either url or error. The layout reads them in order:
 * error first, then the progress view while url is null, then the WebView. The WebView instance is
 * kept in state so the lifecycle observer can pause and resume it and the teardown effect can
 * destroy it. Retry increments attempt, which restarts the load effect.
 */
package cn.dradarex.aipassport.ui.plays

import android.content.Intent
import android.graphics.Color
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavHostController
import cn.dradarex.aipassport.getGraph
import cn.dradarex.aipassport.core.tr
import cn.dradarex.aipassport.firmware.FirmwareImage
import cn.dradarex.aipassport.ui.components.Banner
import cn.dradarex.aipassport.ui.components.PrimaryButton
import cn.dradarex.aipassport.ui.components.Progress
import cn.dradarex.aipassport.ui.components.TopBar
import cn.dradarex.aipassport.ui.components.pagePadding
import cn.dradarex.aipassport.ui.theme.Passport

/**
 * Web simulator for a play: downloads the play's firmware, checks that it is a
 * merged image, then loads the simulator page for it in a WebView.
 */
@Composable
fun SimulatorScreen(nav: NavHostController, slug: String, title: String) {
    val ctx = LocalContext.current
    val g = ctx.getGraph()
    var url by remember { mutableStateOf<String?>(null) }
    var percent by remember { mutableIntStateOf(0) }
    var error by remember { mutableStateOf<String?>(null) }
    // Serves only as a key of the load effect, so each increment runs the whole download again.
    var attempt by remember { mutableIntStateOf(0) }
    // Stays null until the AndroidView factory runs, so both effects reach the view through safe
    // calls.
    var webView by remember { mutableStateOf<WebView?>(null) }

    // Error is cleared first so a retry shows the progress view again instead of the old banner.
    LaunchedEffect(slug, attempt) {
        error = null
        // Any thrown exception becomes the on-screen error through its message; the network text
        // is used only when the message is null.
        runCatching {
            val detail = g.plays.detail(slug)
            // Normalized to lowercase; a missing firmware entry or hash ends as an empty string
            // here rather than throwing.
            val sha256 = detail.firmware?.sha256?.lowercase().orEmpty()
            // Multiplying before dividing keeps integer precision, e.g. done 512 of total 2048
            // gives 51200 / 2048 = 25; total of 0 or less is skipped, which avoids division by
            // zero and leaves percent unchanged.
            val data = g.plays.firmware(detail) { done, total ->
                if (total > 0) percent = (done * 100 / total).toInt()
            }
            FirmwareImage.checkHeader(data)
            // check throws IllegalStateException with this message, which onFailure shows as the
            // error.
            check(FirmwareImage.isMerged(data)) {
                tr("这个玩法暂时不能在模拟器里运行", "This play can't run in the simulator yet")
            }
            // The last expression is the runCatching result, so this value becomes url on success.
            Simulator.url(sha256)
        }.onSuccess { url = it }
            .onFailure { error = it.message ?: tr("下载固件失败，请检查网络后重试", "Couldn't download the firmware. Check your network and try again.") }
    }

    // Lifecycle: pause the WebView when backgrounded, resume on foreground.
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Keyed on the lifecycle, so the observer is moved if the owner changes and is removed when
    // the screen leaves composition.
    DisposableEffect(lifecycle) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_STOP -> webView?.onPause()
                Lifecycle.Event.ON_START -> webView?.onResume()
                else -> Unit
            }
        }
        lifecycle.addObserver(observer)
        onDispose { lifecycle.removeObserver(observer) }
    }

    // Keep the screen on for the simulator session; release on teardown so
    // it behaves normally elsewhere in the app.
    DisposableEffect(Unit) {
        // If the context is not a ComponentActivity, window is null and the screen-on flag is
        // neither set nor cleared.
        val window = (ctx as? ComponentActivity)?.window
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        onDispose {
            window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            // Loading stops before destroy, and the state is then nulled so later lifecycle events
            // do not reach a destroyed view.
            webView?.stopLoading()
            webView?.destroy()
            webView = null
        }
    }

    Column(Modifier.fillMaxSize()) {
        TopBar(
            title = if (title.isBlank()) tr("模拟器试玩", "Try in simulator") else tr("试玩 · $title", "Try · $title"),
            onBack = { nav.popBackStack() },
        )
        // Copied to a local so the branch below can smart-cast it to non-null for loadUrl.
        val currentUrl = url
        when {
            error != null -> Column(Modifier.padding(pagePadding), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                // The delegated state property cannot be smart-cast, hence the assertion.
                Banner(error!!)
                PrimaryButton(tr("重试", "Retry")) { attempt += 1 }
            }
            currentUrl == null -> Column(Modifier.padding(pagePadding), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Text(tr("正在下载玩法固件… $percent%", "Downloading play firmware… $percent%"), color = Passport.muted)
                Progress(percent)
            }
            else -> AndroidView(
                modifier = Modifier.fillMaxSize(),
                factory = { viewContext ->
                    WebView(viewContext).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                        )
                        setBackgroundColor(Color.parseColor("#0A0D10"))
                        settings.javaScriptEnabled = true
                        // With file and content access off, the page reaches only the network and
                        // the intercepted simulator host.
                        settings.allowFileAccess = false
                        settings.allowContentAccess = false
                        // Playback must start without a prior user gesture.
                        settings.mediaPlaybackRequiresUserGesture = false
                        webViewClient = object : WebViewClient() {
                            // Requests for Simulator.HOST are answered in-app by Simulator.serve;
                            // returning null lets the WebView fetch everything else itself.
                            override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? =
                                if (request.url.host == Simulator.HOST) Simulator.serve(viewContext, request) else null

                            // Top-frame navigations away from the simulator are
                            // handed to the system browser.
                            override fun shouldOverrideUrlLoading(
                                view: WebView,
                                request: WebResourceRequest,
                            ): Boolean {
                                // Subframe navigations load in place; every main-frame navigation
                                // that reaches this hook is sent to ACTION_VIEW, and true keeps
                                // the WebView from loading it. The first page is opened with
                                // loadUrl, which does not pass through this hook.
                                if (!request.isForMainFrame) return false
                                // A missing handler for the URL throws, and the exception is
                                // discarded here, so the tap simply does nothing.
                                runCatching {
                                    viewContext.startActivity(Intent(Intent.ACTION_VIEW, request.url))
                                }
                                return true
                            }
                        }
                        webChromeClient = object : WebChromeClient() {}
                        loadUrl(currentUrl)
                        webView = this
                    }
                },
            )
        }
    }
}
