package cn.dradarex.aipassport.ble.blufi

import android.app.Application
import android.bluetooth.BluetoothAdapter
import androidx.test.core.app.ApplicationProvider
import cn.dradarex.aipassport.ble.BleException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standins.ble.BlufiDevice
import standins.ble.WifiNetwork

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BlufiClientTest {
    @Test
    fun negotiatesListsNetworksAndProvisions() = runBlocking {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        // Enough networks that the device has to fragment its encrypted list.
        val air = (1..12).map { WifiNetwork("Network-$it", "password-$it", -40 - it) }
        val device = BlufiDevice("00:11:22:33:44:30", air = air)
        val client = BlufiClient(ApplicationProvider.getApplicationContext(), device.device)

        client.connect()
        assertEquals(air.map { Blufi.WifiEntry(it.ssid, it.rssi) }, client.scanWifi())
        val steps = mutableListOf<BlufiClient.Step>()
        client.provision("Network-3", "password-3") { steps += it }
        assertEquals(listOf(BlufiClient.Step.Mode, BlufiClient.Step.Ssid, BlufiClient.Step.Password, BlufiClient.Step.Connecting), steps)
        assertEquals("Network-3", device.joined)

        val wrong = runCatching { client.provision("Network-3", "guess") {} }.exceptionOrNull()
        assertTrue(wrong is BleException)
        assertNull(device.joined)
        assertEquals(emptyList<Int>(), device.errors)
        client.close()
    }
}
