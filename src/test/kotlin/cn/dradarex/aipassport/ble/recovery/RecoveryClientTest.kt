package cn.dradarex.aipassport.ble.recovery

import android.app.Application
import android.bluetooth.BluetoothAdapter
import androidx.test.core.app.ApplicationProvider
import cn.dradarex.aipassport.ble.BleException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standins.ble.InstallerDevice

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecoveryClientTest {
    @Test
    fun wrongWifiAndAFailedDeviceDownloadAreReported() = runBlocking {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        val other = InstallerDevice("00:11:22:33:44:11", "0123456789ac")
        RecoveryClient(ApplicationProvider.getApplicationContext(), other.device).apply {
            connect()
            assertEquals(BleException::class, runCatching { joinWifi("Studio-2.4G", "guess") }.exceptionOrNull()!!::class)
            close()
        }
        assertEquals(null to 4, other.wifi to other.state)

        val device = InstallerDevice("00:11:22:33:44:10", "0123456789ab")
        val client = RecoveryClient(ApplicationProvider.getApplicationContext(), device.device)
        client.connect()
        assertEquals(517, device.mtu)
        client.joinWifi("Studio-2.4G", "passport-2024")

        // Nothing listens on port 1: the device's own download fails and it reports error 4.
        val failed = runCatching { client.install("https://127.0.0.1:1/fw.bin", 1000, "00".repeat(32), 0x10000) {} }
        assertEquals(RecoveryProtocol.installError(4), failed.exceptionOrNull()!!.message)
        client.close()
    }
}
