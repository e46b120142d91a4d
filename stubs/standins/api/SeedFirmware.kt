// A stand-in for the plays' firmware files, used by the API stand-in (tests and the launcher): a
// small deterministic ESP32-C3 merged image per play, built by the rules the app checks in
// firmware/FirmwareImage.kt and firmware/RecoveryImage.kt: bootloader image at 0x0, partition table
// at 0x8000 ending in its MD5 entry, app image at 0x10000 (checksum and appended SHA-256).
package standins.api

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import java.util.Random

object SeedFirmware {
    private const val TABLE = 0x8000
    private const val APP = 0x10000

    private class Partition(val label: String, val type: Int, val subtype: Int, val offset: Int, val size: Int)

    private val partitions = listOf(
        Partition("nvs", 1, 2, 0x9000, 0x6000),
        Partition("phy_init", 1, 1, 0xF000, 0x1000),
        Partition("factory", 0, 0, APP, 0x100000),
    )

    /** The merged image of a play: the same bytes for the same slug and title. */
    fun build(slug: String, title: String): ByteArray {
        val rnd = Random(slug.hashCode().toLong())
        fun fill(n: Int) = ByteArray(n).also(rnd::nextBytes)
        val boot = image(0x403CE000, listOf(0x3FCD6000 to fill(2048), 0x403CE000 to fill(1024)))
        // The first (DROM) segment carries the title, as an app's constant data would.
        val text = title.toByteArray().let { it + ByteArray(4 - it.size % 4) }
        val app = image(0x42000020, listOf(0x3C000020 to text + fill(1536), 0x42000020 to fill(4096)))
        val out = ByteArray(APP + app.size) { 0xFF.toByte() }
        boot.copyInto(out, 0)
        table().copyInto(out, TABLE)
        app.copyInto(out, APP)
        return out
    }

    /** An ESP image: 24-byte header, segments, checksum in the last byte of its 16-byte block, SHA-256. */
    private fun image(entry: Int, segments: List<Pair<Int, ByteArray>>): ByteArray {
        val size = 24 + segments.sumOf { 8 + it.second.size }
        val b = ByteBuffer.allocate((size / 16 + 1) * 16 + 32).order(ByteOrder.LITTLE_ENDIAN)
        // magic, segment count, DIO, 8 MB at 80 MHz, entry, WP pin, drive settings, chip id 5,
        // revisions 0..1.99, reserved, SHA-256 appended
        b.put(0xE9.toByte()).put(segments.size.toByte()).put(2).put(0x3F).putInt(entry)
            .put(0xEE.toByte()).put(ByteArray(3)).putShort(5).put(0).putShort(0).putShort(199)
            .put(ByteArray(4)).put(1)
        var sum = 0xEF
        for ((addr, data) in segments) {
            b.putInt(addr).putInt(data.size).put(data)
            data.forEach { sum = sum xor (it.toInt() and 0xFF) }
        }
        b.position((size / 16 + 1) * 16 - 1)
        b.put(sum.toByte())
        val body = b.array().copyOf(b.position())
        return body + MessageDigest.getInstance("SHA-256").digest(body)
    }

    /** Entries of 32 bytes, then the MD5 entry (0xEBEB, 14 x 0xFF, MD5 of the entries), erased after. */
    private fun table(): ByteArray {
        val t = ByteArray(0xC00) { 0xFF.toByte() }
        val b = ByteBuffer.wrap(t).order(ByteOrder.LITTLE_ENDIAN)
        for (p in partitions) {
            b.put(0xAA.toByte()).put(0x50).put(p.type.toByte()).put(p.subtype.toByte()).putInt(p.offset).putInt(p.size)
            b.put(p.label.toByteArray().copyOf(16)).putInt(0)
        }
        val n = b.position()
        t[n] = 0xEB.toByte(); t[n + 1] = 0xEB.toByte()
        MessageDigest.getInstance("MD5").digest(t.copyOf(n)).copyInto(t, n + 16)
        return t
    }
}
