package cn.dradarex.aipassport.usb

import cn.dradarex.aipassport.firmware.CodedException
import cn.dradarex.aipassport.usb.esp.Slip
import cn.dradarex.aipassport.usb.esp.SlipDecoder
import cn.dradarex.aipassport.usb.esp.SlipException
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class UsbRulesTest {
    @Test
    fun slipEscapesAndDecodesFramesFedInPieces() {
        val a = byteArrayOf(1, 0xC0.toByte(), 2, 0xDB.toByte(), 3)
        val wire = Slip.encode(a)
        assertArrayEquals(byteArrayOf(0xC0.toByte(), 1, 0xDB.toByte(), 0xDC.toByte(), 2, 0xDB.toByte(), 0xDD.toByte(), 3, 0xC0.toByte()), wire)
        val d = SlipDecoder()
        val stream = byteArrayOf(9, 9) + wire + byteArrayOf(0xC0.toByte()) + Slip.encode(byteArrayOf(7))
        for (b in stream) d.feed(byteArrayOf(b))
        assertArrayEquals(a, d.poll())
        assertArrayEquals(byteArrayOf(7), d.poll())
        assertNull(d.poll())
        assertThrows(SlipException::class.java) { d.feed(byteArrayOf(0xC0.toByte(), 1, 0xDB.toByte(), 5)) }
    }

    @Test
    fun flashSizeDecisions() {
        val mb = 1024 * 1024
        for (size in listOf(8 * mb, 16 * mb, 32 * mb)) PassportFirmware.requireFlashSize(size)
        for (size in listOf(0, 4 * mb, 64 * mb)) {
            assertEquals("flash_size", assertThrows(CodedException::class.java) { PassportFirmware.requireFlashSize(size) }.code)
        }
        PassportFirmware.requireFactoryRestoreFlashSize(8 * mb)
        for (size in listOf(0, 4 * mb, 16 * mb)) {
            assertEquals("flash_size", assertThrows(CodedException::class.java) { PassportFirmware.requireFactoryRestoreFlashSize(size) }.code)
        }
    }

    @Test
    fun errorCodesToMessages() {
        val raw = "RAW"
        for (code in listOf("not_found", "multiple", "flash_size", "checksum", "network", "error")) assertEquals(raw, UsbJobs.friendly(code, raw))
        for (code in listOf("image", "connect", "write")) UsbJobs.friendly(code, raw).let { assertTrue(raw in it); assertNotEquals(raw, it) }
        for (code in listOf("permission", "secure", "backup", "disk_space", "wrong_chip")) assertTrue(raw !in UsbJobs.friendly(code, raw))
    }
}
