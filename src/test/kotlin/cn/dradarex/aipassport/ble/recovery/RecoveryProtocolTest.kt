package cn.dradarex.aipassport.ble.recovery

import cn.dradarex.aipassport.core.Bytes
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class RecoveryProtocolTest {
    private val sha = "ab".repeat(32)

    @Test
    fun installTransferSplitsIntoBeginChunksAndCommit() {
        val url = "https://h.example/" + "x".repeat(RecoveryProtocol.MAX_URL - 18)
        val payload = RecoveryProtocol.installPayload(0x10000, 123456, sha, url)
        assertEquals(RecoveryProtocol.MAX_TRANSFER, payload.size)
        assertEquals(0x10000L, Bytes.u32(payload, 0))
        assertEquals(123456L, Bytes.u32(payload, 4))
        assertArrayEquals(Bytes.fromHex(sha), payload.copyOfRange(8, 40))
        assertEquals(url, String(payload, 40, payload.size - 40))

        val writes = RecoveryProtocol.transferWrites(2, payload)
        assertEquals(15, writes.size)
        assertArrayEquals(byteArrayOf(0x0A, 2, 0x28, 0x02), writes.first())
        assertArrayEquals(byteArrayOf(0x0C), writes.last())
        val joined = ByteArray(payload.size)
        writes.subList(1, writes.size - 1).forEach {
            assertTrue(it.size <= RecoveryProtocol.MAX_WRITE && it[0].toInt() == 0x0B)
            it.copyInto(joined, Bytes.u16(it, 1), 3)
        }
        assertArrayEquals(payload, joined)

        assertArrayEquals(byteArrayOf(4, 2) + "Home".toByteArray() + "pw".toByteArray(), RecoveryProtocol.wifiPayload("Home", "pw"))
        assertThrows(IllegalArgumentException::class.java) { RecoveryProtocol.installPayload(0x10000, 1, sha, "http://h/fw.bin") }
        assertThrows(IllegalArgumentException::class.java) { RecoveryProtocol.installPayload(0x8000, 1, sha, "https://h/fw.bin") }
        assertThrows(IllegalArgumentException::class.java) { RecoveryProtocol.installPayload(0, 1, sha, url + "x") }
        assertThrows(IllegalArgumentException::class.java) { RecoveryProtocol.wifiPayload("", "pw") }
        assertThrows(IllegalArgumentException::class.java) { RecoveryProtocol.transferWrites(1, ByteArray(0)) }
    }

    private fun info(protocol: Int = 4, flags: Int = 0x0B, flash: Long = 8L shl 20, netcfg: Long = 0x6BC000, recovery: Long = 0x6C0000) =
        "AIPR".toByteArray() + byteArrayOf(protocol.toByte(), flags.toByte(), 5, 1) + Bytes.le32(flash, netcfg, recovery, 0) +
            "0123456789ab".toByteArray() + ByteArray(4)

    @Test
    fun infoIsParsedAndOnlyAUsableInstallerPasses() {
        val ok = RecoveryProtocol.parseInfo(info())
        assertEquals("0123456789ab", ok.sn)
        assertEquals("1.5", ok.versionLabel)
        RecoveryProtocol.requireUsable(ok)
        for (bad in listOf(info(protocol = 3), info(flags = 0x03), info(flash = 4L shl 20), info(netcfg = 0x6B8000), info(flags = 0x09))) {
            assertThrows(IllegalArgumentException::class.java) { RecoveryProtocol.requireUsable(RecoveryProtocol.parseInfo(bad)) }
        }
        assertThrows(IllegalArgumentException::class.java) { RecoveryProtocol.parseInfo("AIPX".toByteArray() + ByteArray(40)) }
    }

    @Test
    fun statusWifiAndNamesAreRead() {
        val s = RecoveryProtocol.parseStatus(byteArrayOf(7, 0, 0, 0) + Bytes.le32(300, 1200))
        assertEquals(RecoveryProtocol.State.DOWNLOADING, s.state)
        assertEquals(25, s.percent)
        assertEquals(RecoveryProtocol.State.UNKNOWN, RecoveryProtocol.parseStatus(byteArrayOf(9) + ByteArray(11)).state)

        assertEquals(RecoveryProtocol.WifiAp(3, -60, "Home"), RecoveryProtocol.parseWifi(byteArrayOf(3, 0xC4.toByte(), 4) + "Home".toByteArray()))
        assertEquals("Ho", RecoveryProtocol.parseWifi(byteArrayOf(0, -40, 9) + "Ho".toByteArray())!!.ssid)
        assertNull(RecoveryProtocol.parseWifi(ByteArray(0)))
        assertNull(RecoveryProtocol.parseWifi(byteArrayOf(0xFF.toByte())))

        assertEquals("0123456789ab", RecoveryProtocol.snFromName("AI-PASSPORT-OTA-0123456789AB"))
        assertEquals("0123456789ab", RecoveryProtocol.snFromName("SN0123456789ab"))
        assertNull(RecoveryProtocol.snFromName("AI-PASSPORT-OTA-000000000000"))
        assertNull(RecoveryProtocol.snFromName("AI-PASSPORT-OTA-0123"))

        assertTrue(RecoveryProtocol.installError(5).contains(RecoveryProtocol.ERRORS.getValue(5)))
        assertTrue(RecoveryProtocol.installError(42).contains("42"))
    }
}
