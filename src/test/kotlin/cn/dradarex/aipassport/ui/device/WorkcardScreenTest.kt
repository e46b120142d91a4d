package cn.dradarex.aipassport.ui.device

import android.app.Activity
import android.content.Intent
import android.net.Uri
import cn.dradarex.aipassport.graph
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standins.ble.PassportDevice
import standins.ble.VendorServer

@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WorkcardScreenTest : BleAppTest() {
    private val vendor = VendorServer()
    private lateinit var device: PassportDevice

    @After
    fun stopVendor() = vendor.close()

    private fun openPassport(product: String = "standard") {
        bluetooth()
        vendor.register("abcdef012345", product)
        device = PassportDevice("00:11:22:33:44:02", "abcdef012345").also { it.advertise(-40) }
        launch()
        see("AI PASSPORT ABCDEF012345")
        tap("AI PASSPORT ABCDEF012345")
        see("Edit profile")
    }

    /** Answers the photo picker the screen opened with a picture of [w]×[h] pixels. */
    private fun pickPhoto(w: Int, h: Int) {
        val file = File(context.cacheDir, "photo.png")
        ImageIO.write(BufferedImage(w, h, BufferedImage.TYPE_INT_RGB).apply {
            createGraphics().run { color = Color(40, 120, 200); fillRect(0, 0, w, h / 2) }
        }, "png", file)
        scenario.onActivity {
            val request = shadowOf(it).nextStartedActivityForResult
            shadowOf(it).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        }
        see("Use crop")
        tap("Use crop")
    }

    private fun sync(toast: String = "Synced to the device") {
        tap("Sync to device")
        see(toast)
        see("All changes synced")
    }

    @Test
    fun connectsAndLoadsTheProfile() {
        openPassport()
        see("DradaRex")
        see("All changes synced")
        // The connect set the card's clock and saved the device.
        assertFalse(device.config["time"] == null)
        assertEquals("AI PASSPORT ABCDEF012345", context.graph.devices.saved.value.single().name)
    }

    @Test
    fun editsTheProfileWithUndoAndSyncsIt() {
        openPassport()
        fun edit(name: String) {
            tap("Edit profile")
            type("Display name", name)
            type("Role / Title", "Pilot")
            type("Intro", "Hello")
            tap("Preview changes")
            see("To sync: Profile")
        }
        edit("Bob")
        edit("Ada")
        tap("Undo")
        see("Bob")
        sync()
        assertEquals(listOf("Bob", "Pilot", "Hello"), listOf("nickname", "title", "intro").map { device.config[it] })
    }

    @Test
    fun refusesToSyncCharactersTheDeviceCannotShow() {
        openPassport()
        tap("Edit profile")
        type("Display name", "Ada😀")
        type("Role / Title", "Pilot")
        type("Intro", "Hello")
        see("The device can't show these characters: 😀")
        tap("Preview changes")
        see("Please fix invalid fields")
        tap("Sync to device")
        see("Please fix your profile first")
        assertEquals(null, device.config["nickname"])
    }

    @Test
    fun sendsACroppedPhotoAsAvatar() {
        openPassport()
        tap("Change avatar")
        pickPhoto(600, 800)
        see("To sync: Avatar")
        sync()
        val avatar = ImageIO.read(device.avatar!!.inputStream())
        assertEquals(96 to 156, avatar.width to avatar.height)
    }

    @Test
    fun traeCardTakesAnAgentNameAndAPresetAvatar() {
        openPassport("trae-card")
        tap("Edit profile")
        type("Agent name", "Nova")
        tap("Preview changes")
        tap("Change avatar")
        see("Preset avatars")
        ui.onNodeWithContentDescription("avatar-03").performClick()
        tap("Apply avatar")
        see("To sync: Profile, Avatar")
        sync()
        assertEquals("Nova", device.config["name"])
        assertArrayEquals(context.assets.open("passport/avatars/avatar-03.png").readBytes(), device.avatar)
    }

    @Test
    fun sendsAFullScreenPicture() {
        openPassport()
        tap("Full-screen picture")
        pickPhoto(480, 640)
        see("To sync: Full-screen picture")
        sync("When the full-screen picture shows")
        val picture = ImageIO.read(device.fullscreen!!.inputStream())
        assertEquals(240 to 320, picture.width to picture.height)
    }

    @Test
    fun setsAndClearsTheStartupMusic() {
        openPassport()
        tap("Startup music")
        type("Score", "tune:d=4,o=5,b=100:e,g,c6")
        tap("Send to device")
        see("Score applied")
        assertEquals("tune:d=4,o=5,b=100:e,g,c6", device.score)
        tap("Startup music")
        see("Clear music")
        tap("Clear music")
        waitUntil("cleared") { device.score == "a:" }
    }

    @Test
    fun savesScreenOffTimeAndVolume() {
        openPassport()
        tap("Device settings")
        type("Screen-off", "10")
        type("Volume", "80")
        tap("Save to device")
        see("Settings applied")
        assertEquals(listOf(10, 80), listOf(device.config["sleep_min"], device.config["volume"]))
    }
}
