/*
 * Runs one of three suspend jobs, chosen by variant, and casts target to the type that job
 * expects, so a mismatched pair fails with ClassCastException. Variant 0 fetches a release and
 * writes the result into the manager's shared state. Variant 1 works on an m1_2 target, and any
 * other variant themes a WebView. Only the WebView branch reads color.
 */
package app.account.api

import android.webkit.WebView
import app.core2.LocalizedStrings
import app.web.BridgeScripts
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.core2.q2_2
import q8.a9_2

// One coroutine body shared by three call sites, selected by variant
class UpdateCoroutine internal constructor(
    private val variant: Int,
    private val target: Any,
    private val flag: Boolean = false,
    private val color: Int = 0,
) {
    suspend fun run() {
        when (variant) {
            0 -> {
                val manager = target as UpdateManager
                val state = manager.state
                // The fetch runs on Dispatchers.IO. Its Result is then checked twice, once for a
                // release and once for an error.
                val fetchResult = withContext(Dispatchers.IO) {
                    UpdateManager.fetchRelease(manager)
                }
                val release = fetchResult.getOrNull()
                if (release != null) {
                    // Retry until the compare-and-set wins
                    while (true) {
                        val current = state.value
                        // Copying from the freshly read value keeps fields that other writers
                        // changed, while clearing checking, downloading and any earlier error.
                        val updated = current.copy(
                            checking = false,
                            latest = release,
                            downloading = false,
                            error = null,
                        )
                        if (state.compareAndSet(current, updated)) {
                            break
                        }
                    }
                }
                val error = fetchResult.exceptionOrNull()
                if (error != null) {
                    while (true) {
                        val current = state.value
                        // With flag set the failure is silent and the message is null. Otherwise
                        // the exception message is shown, or a localized fallback when the message
                        // is missing.
                        val message: String? = if (flag) null else (error.message ?: LocalizedStrings.pick("检查更新失败，请稍后重试", "Update check failed. Please try again later."))
                        val updated = current.copy(
                            checking = false,
                            latest = null,
                            error = message,
                        )
                        if (state.compareAndSet(current, updated)) {
                            break
                        }
                    }
                }
            }
            1 -> {
                val manager = target as o1.m1_2
                if (u3.k0_2.b(manager.k().b)) {
                    return
                }
                val clipboard = manager.h
                if (clipboard != null) {
                    (clipboard as k3.h).a(j8.a_2.b(q2_2.a(manager.k())))
                }
                // This step runs only after h, if present, has been given its value.
                if (flag) {
                    val offset = u3.k0_2.d(manager.k().b)
                    val value = o1.m1_2.c(manager.k().a, a9_2.a(offset, offset))
                    manager.c.g(value)
                    manager.o(k1.r0_2.None)
                }
            }
            else -> {
                // If the target holds no WebView, neither the color nor the script is applied.
                val webView = (target as y1.u0_2<*>).value as WebView?
                if (webView != null) {
                    webView.setBackgroundColor(color)
                    // The script depends on flag and is evaluated without a result callback.
                    val script = BridgeScripts.buildThemeScript(flag)
                    webView.evaluateJavascript(script, null)
                }
            }
        }
    }
}
