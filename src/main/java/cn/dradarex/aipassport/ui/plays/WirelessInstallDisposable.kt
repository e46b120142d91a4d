/*
 * Cleanup result for a Compose DisposableEffect. When disposed, it stops the graph's scanner and
 * then clears keep-screen-on on the window, if one was given.
 */
package cn.dradarex.aipassport.ui.plays

import android.view.Window
import android.view.WindowManager
import androidx.compose.runtime.DisposableEffectResult
import cn.dradarex.aipassport.AppGraph

internal class WirelessInstallDisposable(
    private val graph: AppGraph,
    private val window: Window?,
) : DisposableEffectResult {
    override fun dispose() {
        graph.scanner.stop()
        // Any unplugging finds the screen free to sleep.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
