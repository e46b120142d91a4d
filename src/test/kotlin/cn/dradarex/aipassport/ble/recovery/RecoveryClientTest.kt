package cn.dradarex.aipassport.ble.recovery

import android.app.Application
import android.bluetooth.BluetoothAdapter
import androidx.test.core.app.ApplicationProvider
import cn.dradarex.aipassport.ble.BleException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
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
    fun connectsReadsInfoJoinsWifiReportsInstallFailureAndReboots() = runBlocking {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        val device = InstallerDevice("00:11:22:33:44:10", "0123456789ab")
        val client = RecoveryClient(ApplicationProvider.getApplicationContext(), device.device)

        assertEquals("0123456789ab", client.connect().sn)
        assertEquals(517, device.mtu)
        assertEquals(RecoveryProtocol.State.IDLE, client.status.value?.state)
        assertEquals(listOf("Studio-2.4G", "Cafe"), client.scanWifi().map { it.ssid })

        client.joinWifi("Studio-2.4G", "passport-2024")
        assertEquals("Studio-2.4G", device.wifi)

        // Nothing listens on port 1: the device's own download fails and it reports error 4.
        val failed = runCatching { client.install("https://127.0.0.1:1/fw.bin", 1000, "00".repeat(32), 0x10000) {} }
        assertEquals(RecoveryProtocol.installError(4), (failed.exceptionOrNull() as BleException).message)

        client.reboot()
        withTimeout(5_000) { client.connected.first { !it } }
        assertEquals(1, device.reboots)
        client.close()
    }
}
