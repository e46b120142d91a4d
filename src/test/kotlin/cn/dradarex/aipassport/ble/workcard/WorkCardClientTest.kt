package cn.dradarex.aipassport.ble.workcard

import android.app.Application
import android.bluetooth.BluetoothAdapter
import androidx.test.core.app.ApplicationProvider
import cn.dradarex.aipassport.passport.PassportImages
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standins.ble.PassportDevice

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WorkCardClientTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    private fun jpeg(w: Int, h: Int) = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "jpg", it) }.toByteArray()

    private suspend fun failure(block: suspend () -> Unit) = runCatching { block() }.exceptionOrNull() as WorkCardStatusException

    @Test
    fun identityProfileImagesAndScoreReachTheDeviceAndStayThere() = runBlocking {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        val device = PassportDevice("00:11:22:33:44:20", "abcdef012345")
        var client = WorkCardClient(context, device.device)

        assertEquals(WorkCardProtocol.Identity(true, "ABCDEF012345", "PP-C3-1"), client.connect())
        assertTrue(client.timeSyncSupported && device.config["time"] is Number)
        client.sendConfig(JSONObject().put("nickname", "Ada").put("title", "Pilot").put("intro", "Hello"))
        val png = PassportImages.encodeAvatarPng(IntArray(96 * 156) { 0xFF336699.toInt() })
        client.sendAvatar(png)
        val full = jpeg(240, 320)
        client.sendFullscreen(full, false)
        client.sendScore(" passport:d=4,o=5,b=120:c,e,g,c6 ")
        client.close()
        assertArrayEquals(png, device.avatar)
        assertArrayEquals(full, device.fullscreen)
        assertEquals("passport:d=4,o=5,b=120:c,e,g,c6", device.score)

        // A card without a clock refuses the time sync, which connect accepts; earlier values stay.
        device.timeSync = false
        client = WorkCardClient(context, device.device)
        client.connect()
        assertFalse(client.timeSyncSupported)
        assertEquals("Ada", device.config["nickname"])
        assertEquals(0x19, failure { client.sendAvatar(full) }.status)
        assertEquals(0x17, failure { client.sendFullscreen(jpeg(100, 100), false) }.status)
        assertEquals(0x14, failure { client.sendConfig(JSONObject().put("colour", 1)) }.status)
        device.workspaceReady = false
        assertTrue(failure { client.sendScore("a:") }.workspaceUnavailable)
        client.close()
        assertArrayEquals(png, device.avatar)
    }
}
