/*
 * Clears the window's keep-screen-on flag when the Compose effect is disposed; with a null window,
 * disposal does nothing.
 */
package cn.dradarex.aipassport.ui.tools

import android.view.Window
import android.view.WindowManager

import androidx.compose.runtime.DisposableEffectResult

class KeepScreenOnDisposable(private val window: Window?) : DisposableEffectResult {
    override fun dispose() {
        window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
