package cn.dradarex.aipassport.core

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

class BytesTest {
    private val b = byteArrayOf(0x01, 0x02, 0xfe.toByte(), 0xff.toByte(), 0x80.toByte())

    @Test
    fun readsUnsignedLittleEndian() {
        assertEquals(0xfe, Bytes.u8(b, 2))
        assertEquals(0xfffe, Bytes.u16(b, 2))
        assertEquals(0x80fffe02L, Bytes.u32(b, 1))
    }

    @Test
    fun writesLittleEndian() {
        assertArrayEquals(byteArrayOf(0x78, 0x56, 0x34, 0x12, 0xff.toByte(), 0xff.toByte(), 0xff.toByte(), 0xff.toByte()),
            Bytes.le32(0x12345678L, 0xffffffffL))
        assertArrayEquals(Bytes.le32(0x10000L, 7L), Bytes.le32(0x10000, 7))
        val out = ByteArray(6)
        Bytes.putLe16(out, 0, 0xabcd)
        Bytes.putLe32(out, 2, 0xdeadbeefL)
        assertEquals("cdabefbeadde", Bytes.hex(out))
    }

    @Test
    fun hexRoundTripsAndRejectsOddLength() {
        assertArrayEquals(b, Bytes.fromHex(Bytes.hex(b).uppercase()))
        assertEquals("0102feff80", Bytes.hex(b))
        runCatching { Bytes.fromHex("abc") }.let { assert(it.isFailure) }
    }

    @Test
    fun digests() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Bytes.hex(Bytes.md5("abc".toByteArray())))
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Bytes.hex(Bytes.md5("xabcx".toByteArray(), 1, 3)))
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", Bytes.sha256("abc".toByteArray()))
    }
}
