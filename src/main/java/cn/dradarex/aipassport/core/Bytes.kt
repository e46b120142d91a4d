package cn.dradarex.aipassport.core

import java.security.MessageDigest

/** Little-endian byte access, hex and digests for the device protocols and firmware images. */
object Bytes {
    fun u8(b: ByteArray, i: Int): Int = b[i].toInt() and 0xff

    fun u16(b: ByteArray, i: Int): Int = u8(b, i) or (u8(b, i + 1) shl 8)

    fun u32(b: ByteArray, i: Int): Long = u16(b, i).toLong() or (u16(b, i + 2).toLong() shl 16)

    /** Each value as 4 little-endian bytes, one after the other. */
    fun le32(vararg v: Long): ByteArray {
        val out = ByteArray(4 * v.size)
        v.forEachIndexed { i, x -> putLe32(out, 4 * i, x) }
        return out
    }

    fun le32(vararg v: Int): ByteArray = le32(*LongArray(v.size) { v[it].toLong() })

    fun putLe16(b: ByteArray, off: Int, v: Int) {
        b[off] = v.toByte()
        b[off + 1] = (v shr 8).toByte()
    }

    fun putLe32(b: ByteArray, off: Int, v: Long) {
        for (k in 0 until 4) b[off + k] = (v shr (8 * k)).toByte()
    }

    /** Lower-case hex, no separators. */
    fun hex(b: ByteArray): String = b.joinToString("") { "%02x".format(it.toInt() and 0xff) }

    /** Parses hex of either case; an odd length or a non-hex character throws. */
    fun fromHex(s: String): ByteArray {
        require(s.length % 2 == 0) { "odd hex length" }
        return ByteArray(s.length / 2) { s.substring(2 * it, 2 * it + 2).toInt(16).toByte() }
    }

    fun md5(b: ByteArray): ByteArray = md5(b, 0, b.size)

    fun md5(b: ByteArray, off: Int, len: Int): ByteArray =
        MessageDigest.getInstance("MD5").apply { update(b, off, len) }.digest()

    /** SHA-256 as lower-case hex. */
    fun sha256(b: ByteArray): String = hex(MessageDigest.getInstance("SHA-256").digest(b))
}
