package cn.dradarex.aipassport.ui.device

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import cn.dradarex.aipassport.AppTest
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The app with Bluetooth on and its Bluetooth permissions granted, before the stand-ins advertise. */
// A phone's height, so that a page's cards are all composed at once.
@Config(qualifiers = "w411dp-h891dp")
abstract class BleAppTest : AppTest() {
    fun bluetooth() {
        shadowOf(context as Application).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
    }

    /** The tappable card (or row) showing [text]. */
    fun card(text: String) = ui.onAllNodes(hasClickAction() and hasText(text, substring = true))[0]
}
