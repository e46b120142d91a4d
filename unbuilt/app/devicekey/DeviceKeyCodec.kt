/*
 * Encodes a device number and three strings into a fixed 16 KiB image, and decodes such an image
 * back into a name-to-string map. The parser walks four 4 KiB pages of 32-byte slots. It keeps
 * only the strings in the namespace bound to KEY_NAMESPACE, which buildDeviceBlock writes first.
 * Both directions share the little-endian and CRC helpers, so changing either breaks round-trips.
 */
package app.devicekey

import binary.BlockWriter
import i18n.LocalizedStrings
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** Builds and parses the 16 KiB device key block. */
object DeviceKeyCodec {

    private const val BLOCK_SIZE = 16384
    private const val PAGE_SIZE = 4096
    private const val KEY_NAMESPACE = "dradarex-key"

    @JvmField
    val macPattern = Regex("^[0-9a-f]{12}$")

    @JvmStatic
    fun buildDeviceBlock(sn: String, deviceSecret: String, productKey: String, hardwareVersion: String): ByteArray {
        // Needs exactly 12 lowercase hex characters: "a1b2c3d4e5f6" passes, while uppercase
        // letters or colons fail.
        if (!macPattern.matches(sn)) throw IllegalArgumentException(
            LocalizedStrings.pick("设备号格式不对", "The device number is not in the right format"),
        )
        // Each field: label used in the error message, value, maximum length in UTF-8 bytes
        for (item in listOf(
            Triple(LocalizedStrings.pick("设备 KEY", "Device KEY"), deviceSecret, 64),
            Triple("ProductKey", productKey, 16),
            Triple("HardwareVersion", hardwareVersion, 8),
        )) {
            val label = item.first
            val value = item.second
            val maxLen = item.third
            // Limits count UTF-8 bytes, so three CJK characters (9 bytes) already exceed
            // HardwareVersion's 8. NUL is refused because the parser treats a zero byte as a
            // terminator.
            if (value.isEmpty() || value.toByteArray(Charsets.UTF_8).size > maxLen || value.contains('\u0000')) {
                throw IllegalArgumentException(LocalizedStrings.pick("$label 格式不对", "$label is not in the right format"))
            }
        }

        // Unwritten bytes stay 0xFF, and a page whose first word reads 0xFFFFFFFF is not one of
        // the parser's accepted states, so it is skipped.
        val payload = ByteArray(BLOCK_SIZE) { 0xFF.toByte() }
        val binding = BlockWriter.createEntry(0, 1, 1, KEY_NAMESPACE)
        binding[24] = 0x01
        // Must follow the byte 24 write, since the checksum covers that byte. Byte 24 is the value
        // the parser reads from a type 0x01 entry and uses as the namespace index.
        writeUInt32LE(binding, 4, checksum(binding))

        val writer = BlockWriter(4).apply {
            writeEntry(binding, 1)
            writeString("DeviceKey", sn)
            writeString("DeviceSecret", deviceSecret)
            writeString("ProductKey", productKey)
            writeString("HardwareVersion", hardwareVersion)
        }
        (writer.data as ByteArray).copyInto(payload)
        return payload
    }

    @JvmStatic
    fun parseDeviceBlock(data: ByteArray): LinkedHashMap<String, String>? {
        if (data.size != BLOCK_SIZE) return null
        val records = ArrayList<Triple<Int, String, Any>>()
        run {
            // Page starts are 0, 4096, 8192 and 12288, walked by hand in the loop below.
            val progression = 0 until data.size step PAGE_SIZE
            val first = progression.first; val last = progression.last; val step = progression.step
            if (step > 0 && first > last || step < 0 && last > first) return@run
            var page = first
            while (true) {
                val pageStart = page
                val pageState = readUInt32LE(data, pageStart)
                // Only pages in one of the two accepted states with a matching header checksum are read
                var valid = pageState == 4294967294L || pageState == 4294967292L
                if (valid) {
                    // The header checksum at page offset 28 covers bytes 4..27, because crc32's
                    // second argument is an end index, not a length.
                    val sumOffset = pageStart + 4 + 4 + 20
                    valid = readUInt32LE(data, sumOffset) == crc32(pageStart + 4, sumOffset, data)
                }
                if (valid) {
                    var i = 0
                    // 126 slots of 32 bytes starting at offset 64 end exactly at 4096, and bitmap
                    // bytes 32..63 hold their states.
                    while (i < 126) {
                        // Two state bits per entry; 2 marks a written entry
                        val block = ((data[pageStart + 32 + (i ushr 2)].toInt() ushr ((i % 4) * 2)) and 3)
                        if (block != 0x02) {
                            i++
                            continue
                        }
                        val bstart = pageStart + 64 + i * 32
                        val be = bstart + 32
                        val entry = data.copyOfRange(bstart, be)
                        val planes = entry[2].toInt() and 0xff
                        // A malformed written entry fails the whole parse instead of being
                        // skipped.
                        if (planes == 0) return null
                        val ends = i + planes
                        if (ends > 126 || readUInt32LE(entry, 4) != checksum(entry)) return null
                        // Skip the entries this one spans
                        i = ends
                        val nameBytes = entry.copyOfRange(8, 24)
                        val np = nameBytes.indexOfFirst { it.toInt() == 0 }
                        // Names end at the first NUL in bytes 8..23, and a name that fills all 16
                        // bytes needs none.
                        val key = String(nameBytes, 0, if (np < 0) 16 else np, Charsets.UTF_8)
                        // Other entry types are ignored, and their span has already been skipped.
                        when (entry[1].toInt() and 0xff) {
                            0x01 -> records.add(
                                Triple(
                                    entry[0].toInt() and 0xff,
                                    key,
                                    entry[24].toInt() and 0xff,
                                ),
                            )
                            0x21 -> {
                                // Strings keep a little-endian length at bytes 24..25 and a data
                                // CRC at 28..31, with the data in the next span-1 slots, so span 3
                                // holds at most 64 bytes.
                                val vLen = (entry[24].toInt() and 0xff) or ((entry[25].toInt() and 0xff) shl 8)
                                if (vLen == 0 || vLen > (planes - 1) * 32) return null
                                val vStart = bstart + 32
                                val vBytes = data.copyOfRange(vStart, vStart + vLen)
                                if (readUInt32LE(entry, 28) != crc32(0, vBytes.size, vBytes)) return null
                                // Stored strings are NUL-terminated
                                if (vBytes.last().toInt() != 0) return null
                                records.add(
                                    Triple(
                                        entry[0].toInt() and 0xff,
                                        key,
                                        String(vBytes, 0, vBytes.size - 1, Charsets.UTF_8),
                                    ),
                                )
                            }
                        }
                    }
                }
                if (pageStart == last) break
                page = pageStart + step
            }
        }
        // The first namespace-0 single-byte entry named KEY_NAMESPACE supplies the index, and
        // without one the parse fails.
        val namespace = records.firstOrNull { it.first == 0 && it.second == KEY_NAMESPACE }?.third as? Int
            ?: return null
        // A repeated key keeps its first position but takes the last value.
        return records
            .filter { it.first == namespace && it.third is String }
            .associateTo(LinkedHashMap()) { it.second to (it.third as String) }
    }

    @JvmStatic
    fun writeUInt32LE(data: ByteArray, offset: Int, value: Long) {
        // Writes the least significant byte first, and bits above 32 are dropped.
        for (i in 0..3) data[offset + i] = ((value ushr (i * 8)) and 0xFF).toByte()
    }

    @JvmStatic
    fun readUInt32LE(data: ByteArray, offset: Int): Long =
        ByteBuffer.wrap(data, offset, 4).order(ByteOrder.LITTLE_ENDIAN).int.toLong() and 0xFFFFFFFFL

    @JvmStatic
    fun crc32(offset: Int, length: Int, data: ByteArray): Long {
        var crc = 0L
        // The register starts at 0 and is inverted at the end.
        for (p in offset until length) {
            crc = crc32Table[((crc xor (data[p].toLong() and 0xFF)) and 0xFF).toInt()] xor (crc ushr 8)
        }
        return crc xor 0xFFFFFFFFL
    }

    /** CRC over an entry, leaving out its own checksum field at bytes 4..7. */
    @JvmStatic
    fun checksum(data: ByteArray): Long =
        crc32(0, 28, data.copyOfRange(0, 4) + data.copyOfRange(8, 32))

    @JvmField
    val crc32Table = LongArray(256) { index ->
        var crc = index.toLong()
        // 0xEDB88320 is the reflected polynomial of the common CRC-32.
        repeat(8) { crc = if ((crc and 1L) != 0L) (crc ushr 1) xor 0xEDB88320L else crc ushr 1 }
        crc
    }
}
