package cn.dradarex.aipassport.ui.device

import cn.dradarex.aipassport.ble.DeviceMode
import cn.dradarex.aipassport.graph
import org.junit.Assert.assertEquals
import org.junit.Test
import standins.ble.BlufiDevice

class BlufiScreenTest : BleAppTest() {
    @Test
    fun sendsTheWifiSettingsAndReportsTheDevicesAnswer() {
        bluetooth()
        val device = BlufiDevice("00:11:22:33:44:03").also { it.advertise(-60) }
        launch()
        see("DradaRex AI Passport")
        tap("DradaRex AI Passport")
        see("Encrypted channel ready")
        see("Studio-2.4G")
        tap("Studio-2.4G")
        type("Password", "wrong-password")
        tap("Connect")
        // The device could not join with that password and said so.
        see("The device couldn't join this Wi-Fi")
        tap("Re-enter password")
        see("Studio-2.4G")
        tap("Studio-2.4G")
        type("Password", "passport-2024")
        tap("Connect")
        see("The device is connected to Studio-2.4G.")
        assertEquals("Studio-2.4G" to "passport-2024", device.joined to device.password)
        assertEquals(DeviceMode.BLUFI, context.graph.devices.saved.value.single().mode)
    }
}
