package cn.dradarex.aipassport.ble.blufi

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class BlufiFramerTest {
    private val payload = ByteArray(100) { (it * 7).toByte() }

    @Test
    fun fragmentsCarryTheRemainingLengthAndReassemble() {
        val frames = BlufiFramer(40).frames(1, 0x11, payload, false)
        assertEquals(4, frames.size)
        var remaining = payload.size
        frames.forEachIndexed { i, f ->
            assertEquals((0x11 shl 2) or 1, f[0].toInt())
            assertEquals(i, f[2].toInt())
            assertEquals(f.size - 4, f[3].toInt())
            if (i < frames.size - 1) {
                assertEquals(0x10, f[1].toInt())
                assertEquals(remaining, (f[4].toInt() and 0xFF) or (f[5].toInt() and 0xFF shl 8))
                remaining -= f.size - 6
            } else assertEquals(0, f[1].toInt())
        }
        val rx = BlufiFramer()
        frames.dropLast(1).forEach { assertNull(rx.receive(it)) }
        val packet = rx.receive(frames.last())!!
        assertEquals(1 to 0x11, packet.type to packet.subtype)
        assertArrayEquals(payload, packet.data)
    }

    @Test
    fun secureFramesAreEncryptedAndChecked() {
        val key = ByteArray(16) { it.toByte() }
        val tx = BlufiFramer(40).also { it.key = key }
        val frames = tx.frames(1, 0x02, payload, true)
        assertTrue(frames.all { it[1].toInt() and 0x03 == 0x03 })
        assertFalse(frames.first().copyOfRange(6, 20).contentEquals(payload.copyOfRange(0, 14)))
        val rx = BlufiFramer().also { it.key = key }
        assertArrayEquals(payload, frames.map { rx.receive(it) }.last()!!.data)

        val bad = tx.frames(1, 0x03, "pw".toByteArray(), true).single().also { it[it.size - 1] = (it[it.size - 1] + 1).toByte() }
        assertThrows(IllegalStateException::class.java) { rx.receive(bad) }
        assertThrows(IllegalStateException::class.java) { BlufiFramer().receive(frames.last()) }
        assertThrows(IllegalArgumentException::class.java) { BlufiFramer().frames(1, 2, payload, true) }
        assertNull(rx.receive(byteArrayOf(1, 0, 0)))
    }

    @Test
    fun checksumCipherAndKeyExchange() {
        assertEquals(0x29B1.inv() and 0xFFFF, Blufi.crc16("123456789".toByteArray()))
        val key = ByteArray(16) { 3 }
        val sealed = Blufi.aesCfb(payload, key, 5, false)
        assertArrayEquals(payload, Blufi.aesCfb(sealed, key, 5, true))
        assertFalse(sealed.contentEquals(Blufi.aesCfb(payload, key, 6, false)))

        val a = Blufi.newDhKeys()
        val b = Blufi.newDhKeys()
        assertArrayEquals(Blufi.sharedKey(a, b.public), Blufi.sharedKey(b, a.public))
        val params = Blufi.negotiationParams(a.public)
        assertEquals(128, (params[0].toInt() and 0xFF shl 8) or (params[1].toInt() and 0xFF))
        assertArrayEquals(byteArrayOf(0, 1, 2), params.copyOfRange(130, 133))

        val list = byteArrayOf(5, -70) + "Home".toByteArray() + byteArrayOf(5, -40) + "Home".toByteArray() +
            byteArrayOf(4, -50) + "Lab".toByteArray() + byteArrayOf(9, -30) + "Cut".toByteArray()
        assertEquals(listOf(Blufi.WifiEntry("Home", -40), Blufi.WifiEntry("Lab", -50)), Blufi.parseWifiList(list))
        assertNotNull(Blufi.errorMessage(11))
        assertNull(Blufi.errorMessage(12))
    }
}
