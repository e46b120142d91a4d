package cn.dradarex.aipassport.ble.workcard

import cn.dradarex.aipassport.ble.BleException
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class WorkCardProtocolTest {
    @Test
    fun framesAndStreamsFollowTheWireFormat() {
        assertArrayEquals(byteArrayOf(1, 1, 2, 0, 0x7B, 0x7D), WorkCardProtocol.frame(1, "{}".toByteArray()))
        assertThrows(IllegalArgumentException::class.java) { WorkCardProtocol.frame(1, ByteArray(257)) }

        val image = WorkCardProtocol.streamFrames(2, ByteArray(500) { it.toByte() })
        assertEquals(listOf(4, 225, 225, 65, 5), image.map { it.size })
        assertArrayEquals(byteArrayOf(1, 2, 0, 0), image.first())
        assertArrayEquals(byteArrayOf(1, 2, 1, 0, 2), image.last())
        assertEquals(1, image[1][4].toInt())
        assertArrayEquals(ByteArray(500) { it.toByte() }, image.subList(1, 4).fold(ByteArray(0)) { a, f -> a + f.copyOfRange(5, f.size) })

        val score = WorkCardProtocol.streamFrames(3, ByteArray(300))
        assertArrayEquals(byteArrayOf(1, 3, 3, 0, 0, 0x2C, 1), score.first())
        assertThrows(IllegalArgumentException::class.java) { WorkCardProtocol.streamFrames(3, ByteArray(0x10000)) }
        assertThrows(IllegalArgumentException::class.java) { WorkCardProtocol.streamFrames(1, ByteArray(1)) }

        assertEquals(listOf(20, 97, 240), listOf(23, 100, 517).map(WorkCardProtocol::chunkSize))
    }

    @Test
    fun identityAndNamesGiveTheSn() {
        val id = ByteArray(72).also {
            it[0] = 1; it[1] = 1
            "0123456789ab".toByteArray().copyInto(it, 2)
            "HW-2".toByteArray().copyInto(it, 58)
        }
        assertEquals(WorkCardProtocol.Identity(true, "0123456789AB", "HW-2"), WorkCardProtocol.parseIdentity(id))
        assertFalse(WorkCardProtocol.parseIdentity(id.copyOf().also { it[1] = 2 }).provisioned)
        for (bad in listOf(id.copyOf(71), id.copyOf().also { it[0] = 2 }, id.copyOf().also { it[13] = 0 })) {
            assertThrows(BleException::class.java) { WorkCardProtocol.parseIdentity(bad) }
        }

        assertEquals("0123456789AB", WorkCardProtocol.snFromName("AI PASSPORT 0123456789ab"))
        assertEquals("0123456789AB", WorkCardProtocol.snFromName("trae-card_0123456789AB"))
        assertEquals("ABCDEF012345", WorkCardProtocol.snFromName(" MOTE-abcdef012345 "))
        assertEquals("ABCDEF012345", WorkCardProtocol.snFromName("abcdef012345"))
        for (odd in listOf(null, "", "MOTE", "MOTE-0123", "AI-PASSPORT-OTA-0123456789AB", "0123456789ABC", "😀", "BLUFI_x")) {
            assertNull(odd, WorkCardProtocol.snFromName(odd))
        }
    }

    @Test
    fun statusCodesBecomeMessages() {
        assertEquals("图片失败：图片解码失败", WorkCardStatusException(2, 0x17).message)
        assertEquals("类型 0x09失败：状态 0x42", WorkCardStatusException(9, 0x42).message)
        val e = WorkCardStatusException(1, 0x1C)
        assertTrue(e is BleException && e.workspaceUnavailable && e.type == 1 && e.status == 0x1C)
        assertFalse(WorkCardStatusException(1, 0x1B).workspaceUnavailable)
    }
}
