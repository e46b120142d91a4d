package cn.dradarex.aipassport.usb

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.usb.UsbManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import cn.dradarex.aipassport.core.Bytes
import cn.dradarex.aipassport.firmware.CardId
import cn.dradarex.aipassport.firmware.DeviceCredential
import java.io.File
import java.util.Random
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standins.esp.Esp32C3
import standins.esp.EspUsbConnection
import standins.esp.FirmwareSite

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [EspUsbConnection::class])
class UsbJobsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    private fun jobsWith(chip: Esp32C3): UsbJobs {
        chip.attach(context)
        return UsbJobs(context, UsbHub(context), OkHttpClient())
    }

    private fun UsbJobs.assertDone() = state.value.let {
        assertEquals("${it.errorCode}: ${it.errorMessage}", UsbStage.DONE, it.stage)
        assertEquals(true, it.restarted)
    }

    private fun ByteArray.at(offset: Int, size: Int) = copyOfRange(offset, offset + size)

    @Test
    fun hubListsTheDeviceWhenAttached() {
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_USB_HOST, true)
        val hub = UsbHub(context)
        assertNull(hub.state.value.passport)
        val chip = Esp32C3()
        chip.attach(context)
        context.sendBroadcast(Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED).setPackage(context.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(chip.device, hub.state.value.passport?.device)
        assertEquals(listOf("USB JTAG/serial debug unit"), hub.state.value.attachedNames)
    }

    @Test
    fun flashBackupAndRestoreRoundTripRealBytes() = runBlocking {
        val chip = Esp32C3()
        val identity = CardId.build("a0764e5c3108", "secret", "pk", "v1")
        identity.copyInto(chip.flash, 0x356000)
        val jobs = jobsWith(chip)

        // An image that reaches over the identity area: the old area is saved on the phone first.
        val image = ByteArray(0x360000).also { Random(1).nextBytes(it); it.fill(0, 0x20000, it.size) }
        jobs.flash("play", image, Bytes.sha256(image), image.size.toLong())
        jobs.assertDone()
        assertEquals("ESP32-C3", jobs.state.value.chip)
        assertArrayEquals(image, chip.flash.at(0, image.size))
        assertNotNull(jobs.state.value.cardIdNotice)
        val saved = File(jobs.backupDir, "cardid/a0764e5c3108").listFiles()!!.single()
        assertArrayEquals(identity, saved.readBytes())

        jobs.backup()
        jobs.assertDone()
        val backup = File(jobs.state.value.resultFile!!)
        assertArrayEquals(chip.flash, backup.readBytes())
        assertEquals(listOf(backup), jobs.listBackups())

        chip.flash.fill(0x5A, 0x1000, 0x7F0000)
        jobs.restoreBackup(backup)
        jobs.assertDone()
        assertArrayEquals(backup.readBytes(), chip.flash)
    }

    @Test
    fun factoryRestoreWritesDefaultFirmwareAndIdentity() = runBlocking {
        val chip = Esp32C3()
        val jobs = jobsWith(chip)
        FirmwareSite().start().use { site ->
            jobs.factoryRestore(false, DeviceCredential(null, "s3cret"))
            jobs.assertDone()
            for ((address, bytes) in site.files.values) assertArrayEquals(bytes, chip.flash.at(address, bytes.size))
            assertEquals(mapOf("DeviceKey" to "a0764e5c3108", "DeviceSecret" to "s3cret", "ProductKey" to site.productKey,
                "HardwareVersion" to site.hardwareVersion), CardId.read(chip.flash.at(0x356000, 0x4000)))
        }
    }

    @Test
    fun refusesEncryptedAndWrongSizedFlash() = runBlocking {
        val encrypted = Esp32C3(flashEncrypted = true)
        val jobs = jobsWith(encrypted)
        jobs.flash("play", ByteArray(16), Bytes.sha256(ByteArray(16)), null)
        assertEquals("secure" to UsbStage.CONNECTING, jobs.state.value.let { it.errorCode to it.failedStage })
        assertEquals(-1, encrypted.flash.max().toInt())
        // The refused device is let go: its data interface is released.
        assertEquals(null, encrypted.link)

        val jobs16 = jobsWith(Esp32C3(flash = ByteArray(16 shl 20)))
        jobs16.factoryRestore(false, DeviceCredential(null, "s3cret"))
        assertEquals("flash_size", jobs16.state.value.errorCode)
    }
}
