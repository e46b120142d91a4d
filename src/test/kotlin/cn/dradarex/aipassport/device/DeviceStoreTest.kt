package cn.dradarex.aipassport.device

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import cn.dradarex.aipassport.ble.DeviceMode
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeviceStoreTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun keepsTheSixteenNewestWithTheirPlayAndWifiAndForgets() {
        val store = DeviceStore(context)
        val addresses = List(18) { "00:00:00:00:00:%02X".format(it) }
        addresses.forEach { store.remember(it, "Device $it", null, DeviceMode.BLUFI) }
        assertEquals(addresses.reversed().take(16), store.saved.value.map { it.address })

        val a = addresses[3]
        store.remember(a, "Passport", "0123456789ab", DeviceMode.INSTALLER, "Studio")
        store.recordPlay(a, "Focus Timer")
        store.remember(a, "Passport 2", "0123456789ab", DeviceMode.INSTALLER)
        val reloaded = DeviceStore(context).saved.value
        assertEquals(store.saved.value, reloaded)
        assertEquals(listOf(a, addresses[17]), reloaded.take(2).map { it.address })
        assertEquals(listOf("Passport 2", "Focus Timer", "Studio"), reloaded.first().let { listOf(it.label, it.playTitle, it.wifi) })
        assertEquals(addresses[2], reloaded.last().address)

        store.forget(reloaded.first())
        assertEquals(reloaded.drop(1), DeviceStore(context).saved.value)
    }
}
