package cn.dradarex.aipassport.ui.plays

import android.os.Looper
import cn.dradarex.aipassport.core.Bytes
import java.time.Duration
import cn.dradarex.aipassport.graph
import cn.dradarex.aipassport.ui.device.BleAppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standins.ble.InstallerDevice

@Config(qualifiers = "w400dp-h2400dp")
class WirelessInstallTest : BleAppTest() {
    @Test
    fun installsAPlayThroughTheInstallerOverItsWifi() {
        bluetooth()
        val device = InstallerDevice("00:11:22:33:44:21", "0123456789cd").also { it.advertise(-50) }
        launch()
        tap("Plays")
        type("Search plays", "focus")
        tap("Focus Timer")
        tap("Wireless install")
        tap("AI Passport 0123456789cd")
        see("SN 0123456789cd · Installer v1.2")
        tap("Scan")
        tap("Studio-2.4G")
        type("Password", "passport-2024")
        tap("Connect")
        see("The device is online.")
        tap("Start install")
        // The install polls the link every 200 ms on the main looper: Android's clock moves with the wait.
        waitUntil("the install done") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            shows("Installed. The device is restarting.")
        }
        val sha = serverPlay("focus-timer").getJSONObject("firmware").getString("sha256")
        assertEquals(sha, Bytes.sha256(device.installed!!))
        assertEquals("Focus Timer", context.graph.devices.saved.value.single().playTitle)
        tap("Done")
        see("Search plays")
    }
}
