package cn.dradarex.aipassport.ble

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.os.Looper
import android.os.ParcelUuid
import androidx.test.core.app.ApplicationProvider
import cn.dradarex.aipassport.ble.blufi.Blufi
import cn.dradarex.aipassport.ble.recovery.RecoveryProtocol
import cn.dradarex.aipassport.ble.workcard.WorkCardProtocol
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothLeScanner
import standins.ble.BlufiDevice
import standins.ble.InstallerDevice
import standins.ble.PassportDevice

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BleScannerTest {
    private fun uuids(vararg u: UUID) = u.map(::ParcelUuid)

    @Test
    fun classifiesByServiceThenByName() {
        val other = UUID.randomUUID()
        assertEquals(DeviceMode.INSTALLER, BleScanner.classify("", uuids(RecoveryProtocol.SERVICE, Blufi.SERVICE)))
        assertEquals(DeviceMode.BLUFI, BleScanner.classify("x", uuids(WorkCardProtocol.SERVICE, Blufi.SERVICE)))
        assertEquals(DeviceMode.BLUFI, BleScanner.classify("BLUFI_", emptyList()))
        assertEquals(DeviceMode.WORK_CARD, BleScanner.classify("", uuids(other, WorkCardProtocol.SERVICE)))
        assertEquals(DeviceMode.INSTALLER, BleScanner.classify("AI-PASSPORT-OTA-0123456789AB", uuids(other)))
        assertEquals(DeviceMode.WORK_CARD, BleScanner.classify("TRAE CARD 0123456789AB", emptyList()))
        for (name in listOf("", "AI-PASSPORT-OTA-000000000000", "AI-PASSPORT-OTA-", "SN0123456789AB", "😀\u0000", "Speaker")) {
            assertNull(name, BleScanner.classify(name, uuids(other)))
        }
        assertEquals("DradaRex AI Passport", BleScanner.displayName("BLUFI_FoloPassport", DeviceMode.BLUFI, null))
        assertEquals("Kitchen", BleScanner.displayName("BLUFI_Kitchen", DeviceMode.BLUFI, null))
        assertEquals("AI Passport 0123456789ab", BleScanner.displayName("SN0123456789ab", DeviceMode.INSTALLER, "0123456789ab"))
    }

    @Test
    fun scanFindsTheStandInsRankedBySignalAndSkipsOddAdvertisements() {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        val scanner = BleScanner(ApplicationProvider.getApplicationContext())
        InstallerDevice("00:11:22:33:44:01", "0123456789ab").advertise(-70)
        PassportDevice("00:11:22:33:44:02", "abcdef012345").advertise(-40)
        scanner.start()
        BlufiDevice("00:11:22:33:44:03").advertise(-60)

        val odd = listOf(
            byteArrayOf(), byteArrayOf(0x1F, 9, 0x41), byteArrayOf(2, 1), byteArrayOf(4, 3, 0xF0.toByte(), 0xFF.toByte(), 0x12),
            byteArrayOf(5, 9) + "\uD83D\uDE00".toByteArray(), byteArrayOf(0x1E, 9) + "AI-PASSPORT-OTA-FFFFFFFFFFFF".toByteArray(),
        )
        val callbacks = Shadow.extract<ShadowBluetoothLeScanner>(adapter.bluetoothLeScanner).scanCallbacks
        odd.forEachIndexed { i, bytes ->
            val device = adapter.getRemoteDevice("00:11:22:33:55:0$i")
            for (r in listOf(ScanResult(device, ScanRecord.parseFromBytes(bytes), -30, 0), ScanResult(device, null, -30, 0))) {
                callbacks.forEach { it.onScanResult(1, r) }
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        val found = scanner.devices.value
        assertEquals(listOf(DeviceMode.WORK_CARD, DeviceMode.BLUFI, DeviceMode.INSTALLER), found.map { it.mode })
        assertEquals(listOf("ABCDEF012345", null, "0123456789ab"), found.map { it.sn })
        assertEquals(listOf("AI PASSPORT ABCDEF012345", "DradaRex AI Passport", "AI Passport 0123456789ab"), found.map { it.name })
        assertNull(scanner.error.value)
        scanner.stop()
    }
}
