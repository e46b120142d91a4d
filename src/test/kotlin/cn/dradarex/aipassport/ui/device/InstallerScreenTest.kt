package cn.dradarex.aipassport.ui.device

import cn.dradarex.aipassport.graph
import org.junit.Assert.assertEquals
import org.junit.Test
import standins.ble.InstallerDevice

class InstallerScreenTest : BleAppTest() {
    private lateinit var device: InstallerDevice

    private fun openInstaller() {
        bluetooth()
        device = InstallerDevice("00:11:22:33:44:01", "0123456789ab").also { it.advertise(-50) }
        launch()
        see("AI Passport 0123456789ab")
        tap("AI Passport 0123456789ab")
        see("SN 0123456789ab · Installer v1.2 · Protocol 4 · 8 MB")
    }

    @Test
    fun showsTheDeviceInfoAndRebootsIt() {
        openInstaller()
        see("Status: Idle")
        see("Connected")
        tap("Restart device (exit install mode)")
        waitUntil("reboot") { device.reboots == 1 && !device.connected }
        // Back on the list, the device is saved.
        see("已保存")
        assertEquals("0123456789ab", context.graph.devices.saved.value.single().sn)
    }

    @Test
    fun scansAndJoinsWifiAfterAWrongPassword() {
        openInstaller()
        tap("Scan")
        see("Cafe")
        tap("Studio-2.4G")
        see("Selected: Studio-2.4G")
        // A wrong password first: the retry is judged on its own status, not on this one's.
        type("Password", "wrong-password")
        tap("Connect")
        see("The device couldn't connect to this Wi-Fi.")
        type("Password", "passport-2024")
        tap("Connect")
        see("Device connected to Studio-2.4G")
        see("Wi-Fi connected: Studio-2.4G")
        assertEquals("Studio-2.4G", device.wifi)
        assertEquals("Studio-2.4G", context.graph.devices.saved.value.single().wifi)
    }
}
