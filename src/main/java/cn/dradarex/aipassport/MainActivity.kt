package cn.dradarex.aipassport

import android.content.Intent
import android.graphics.Color
import android.hardware.usb.UsbManager
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import cn.dradarex.aipassport.core.Language

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Language.refresh(this)

        // Edge-to-edge with dark system bar styles (light icons) and an opaque dark navigation bar.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.dark(0xFF080809.toInt()),
        )
        // Covers the launching intent; later attach intents arrive through onNewIntent.
        handleUsb(intent)
        setContent { FoloPassportApp() }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleUsb(intent)
    }

    override fun onResume() {
        super.onResume()
        // Pick up USB devices that were already connected before the app started / came foreground.
        graph.usb.refresh()
        // Arm the NFC reader while we're the foreground activity.
        graph.nfc.bind(this)
    }

    override fun onPause() {
        // Released before super.onPause, mirroring the bind done in onResume.
        graph.nfc.unbind(this)
        super.onPause()
    }

    private fun handleUsb(intent: Intent?) {
        // Other actions and a null intent do nothing; onResume refreshes USB anyway.
        if (intent?.action == UsbManager.ACTION_USB_DEVICE_ATTACHED) {
            graph.usb.refresh()
        }
    }
}
