package cn.dradarex.aipassport.ui.device

import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import cn.dradarex.aipassport.ble.DeviceMode
import cn.dradarex.aipassport.graph
import org.junit.Assert.assertEquals
import org.junit.Test
import standins.ble.BlufiDevice
import standins.ble.InstallerDevice
import standins.ble.PassportDevice

class DeviceListTest : BleAppTest() {
    @Test
    fun scanShowsTheThreeDevicesWithModeAndSignal() {
        bluetooth()
        InstallerDevice("00:11:22:33:44:01", "0123456789ab").advertise(-70)
        PassportDevice("00:11:22:33:44:02", "abcdef012345").advertise(-40)
        BlufiDevice("00:11:22:33:44:03").advertise(-60)
        launch()
        for (name in listOf("DradaRex AI Passport", "AI PASSPORT ABCDEF012345", "AI Passport 0123456789ab")) see(name)
        card("AI PASSPORT ABCDEF012345").assert(hasText("Passport")).assert(hasText("Signal -40 dBm · SN ABCDEF012345"))
        card("DradaRex AI Passport").assert(hasText("Bluetooth Wi-Fi setup")).assert(hasText("Signal -60 dBm"))
        card("AI Passport 0123456789ab").assert(hasText("Install mode")).assert(hasText("Signal -70 dBm · SN 0123456789ab"))
    }

    @Test
    fun savedDeviceReopensAndIsForgottenAfterConfirmation() {
        bluetooth()
        InstallerDevice("00:11:22:33:44:01", "0123456789ab").advertise(-50)
        context.graph.devices.remember("00:11:22:33:44:01", "Desk passport", "0123456789ab", DeviceMode.INSTALLER)
        context.graph.devices.remember("00:11:22:33:44:09", "Old passport", null, DeviceMode.WORK_CARD)
        launch()
        see("已保存")
        // Away: greyed out, and tapping only says so.
        card("Old passport").assert(hasText("Unreachable"))
        tap("Old passport")
        see("不在附近")
        // Nearby: it opens its page again.
        card("Desk passport").assert(hasText("Install mode"))
        tap("Desk passport")
        see("SN 0123456789ab")
        back()
        card("Desk passport").performTouchInput { swipeLeft() }
        see("忘记设备？")
        tap("Cancel")
        assertEquals(2, context.graph.devices.saved.value.size)
        card("Desk passport").performTouchInput { swipeLeft() }
        see("忘记设备？")
        tap("忘记")
        waitUntil("forgotten") { context.graph.devices.saved.value.map { it.name } == listOf("Old passport") }
        // Forgotten, it is a nearby device again.
        card("AI Passport 0123456789ab").assert(hasText("Install mode"))
    }
}
