package cn.dradarex.aipassport.ui.tools

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.usb.UsbManager
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.platform.app.InstrumentationRegistry
import cn.dradarex.aipassport.AppTest
import cn.dradarex.aipassport.core.Bytes
import cn.dradarex.aipassport.firmware.CardId
import cn.dradarex.aipassport.graph
import cn.dradarex.aipassport.ui.Routes
import cn.dradarex.aipassport.usb.UsbStage
import java.io.File
import java.util.Random
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowPackageManager
import standins.api.SeedFirmware
import standins.esp.Esp32C3
import standins.esp.EspUsbConnection
import standins.esp.FirmwareSite

@Config(shadows = [EspUsbConnection::class])
class UsbToolsTest : AppTest() {
    private val chip = Esp32C3()
    private val done = "Done. The device restarted."

    private fun openTool(row: String) {
        chip.attach(context)
        launch()
        tap("Tools")
        press(row)
    }

    /** The flash begins with the firmware the API stand-in serves for [slug]. */
    private fun assertFlashed(slug: String) {
        val fw = runBlocking { context.graph.plays.detail(slug) }.firmware!!
        assertEquals(fw.sha256, Bytes.sha256(chip.flash.copyOf(fw.size.toInt())))
    }

    @Test
    fun installsAPlayAndTheInstallerOverUsb() {
        chip.attach(context)
        launch(Routes.usb("flash-play", "focus-timer"))
        see("Size ")
        press("Start install")
        see(done, 60_000)
        assertFlashed("focus-timer")

        scenario.close()
        openTool("Install Play Installer")
        see("Boots into install mode")
        press("Start install")
        see(done, 60_000)
        assertFlashed("community-bc6850b5")
    }

    private fun pick(file: File) {
        press("Choose file")
        scenario.onActivity {
            val request = shadowOf(it).nextStartedActivityForResult
            assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.action)
            shadowOf(it).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        }
        advance(200)
    }

    @Test
    fun flashesAPickedFileButNotOneForAnotherChip() {
        val image = SeedFirmware.build("picked", "Picked")
        openTool("Install local firmware")
        pick(File(context.cacheDir, "other.bin").apply { writeBytes(image.copyOf().also { it[12] = 2 }) })
        see("Invalid firmware file: The firmware isn't built for ESP32-C3 (chip id 0x0002)")
        pick(File(context.cacheDir, "mine.bin").apply { writeBytes(image) })
        see("mine.bin")
        press("Start install")
        see(done, 60_000)
        assertArrayEquals(image, chip.flash.copyOf(image.size))
    }

    @Test
    fun backsUpListsSharesRestoresAndDeletes() {
        ByteArray(0x40000).also(Random(7)::nextBytes).copyInto(chip.flash)
        val original = chip.flash.copyOf()
        openTool("Back up device")
        press("Start")
        see(done, 120_000)
        val saved = File(context.graph.usbJobs.state.value.resultFile!!)
        assertArrayEquals(original, saved.readBytes())

        back()
        press("My backups")
        see(saved.name)
        see("MAC a0764e5c3108")
        press("Share")
        val chooser = shadowOf(context as Application).nextStartedActivity
        val uri = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("cn.dradarex.aipassport.files", uri.authority)
        // Left open: closing a ParcelFileDescriptor needs java.io opened to Robolectric on this JDK.
        assertArrayEquals(original, context.contentResolver.openInputStream(uri)!!.readBytes())

        chip.flash.fill(0x5A, 0, 0x40000)
        press("Restore")
        see("Restores to original device only.")
        press("Start")
        see(done, 120_000)
        assertArrayEquals(original, chip.flash)

        back()
        press("Delete")
        see("Delete backup?")
        ui.onAllNodes(hasClickAction() and hasText("Delete")).onLast().performClick()
        see("No device backups yet")
        assertFalse(saved.exists())
    }

    @Test
    fun backsUpTwiceFromTheSamePage() {
        val job = { context.graph.usbJobs.state.value }
        openTool("Back up device")
        for (seed in 1..2) {
            ByteArray(0x40000).also(Random(seed.toLong())::nextBytes).copyInto(chip.flash)
            val original = chip.flash.copyOf()
            press("Start")
            waitUntil("backup $seed", 120_000) { shows(done) && job().stage == UsbStage.DONE }
            assertArrayEquals(original, File(job().resultFile!!).readBytes())
        }
    }

    @Test
    fun factoryRestoreWritesTheDefaultPlayAndTheIdentity() {
        FirmwareSite().start().use { site ->
            openTool("Restore default play")
            type("Device credential", "secret=s3cret%&sn=a0764e5c3108")
            type("Device credential", "secret=s3cret&sn=a0764e5c3108")
            press("Full backup first")
            press("Start")
            see(done, 60_000)
            val app = site.files.getValue("trae_card.bin").second
            assertArrayEquals(app, chip.flash.copyOfRange(0x10000, 0x10000 + app.size))
            val identity = CardId.read(chip.flash.copyOfRange(0x356000, 0x35A000))!!
            assertEquals(listOf("a0764e5c3108", "s3cret"), listOf(identity["DeviceKey"], identity["DeviceSecret"]))
        }
    }

    @Test
    fun otgCardFollowsAttachAndDetach() {
        val usb = shadowOf(context.getSystemService(UsbManager::class.java))
        launch()
        tap("Tools")
        see("Connect AI Passport to your phone with a USB cable")

        chip.attach(context)
        scenario.onActivity {
            InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(it, Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED))
        }
        see("AI Passport is connected")

        usb.removeUsbDevice(chip.device)
        context.sendBroadcast(Intent(UsbManager.ACTION_USB_DEVICE_DETACHED).setPackage(context.packageName))
        see("Connect AI Passport to your phone with a USB cable")
    }

    override fun beforeApp() {
        ShadowPackageManager().setSystemFeature(PackageManager.FEATURE_USB_HOST, true)
    }
}

/** Clicks the element showing [text], wherever the page is scrolled. */
internal fun AppTest.press(text: String) {
    val node = { ui.onAllNodes(hasClickAction() and hasText(text, substring = true)) }
    waitUntil("clickable \"$text\"") { node().fetchSemanticsNodes().isNotEmpty() }
    node()[0].performSemanticsAction(SemanticsActions.OnClick)
    advance(400)
}
