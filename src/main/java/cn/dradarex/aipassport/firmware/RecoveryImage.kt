/*
 * Checks a firmware file before it is installed and works out where its app image sits and how
 * much room that app may take. inspect is the entry point. It calls parseTable to read a partition
 * table at TABLE_OFFSET and decides whether the file is a merged flash image with its app at
 * APP_OFFSET or a bare app image. It then calls imageLength to walk the app's segments and
 * checksum, and for merged files calls planLayout to check every table entry and place data
 * partitions below DATA_END. Each rejection is thrown as a CodedException that carries a category
 * code and a bilingual message.
 */
package cn.dradarex.aipassport.firmware

import cn.dradarex.aipassport.core.Bytes
import cn.dradarex.aipassport.core.tr
import java.io.IOException
import java.security.NoSuchAlgorithmException

object RecoveryImage {
    private const val TABLE_OFFSET = 0x8000
    /**
     * The table region spans 0xc00 bytes, which is room for 96 entries of 32 bytes each.
     */
    private const val TABLE_SIZE = 0xc00
    const val APP_OFFSET = 0x10000
    /**
     * Caps both the app image and a bare firmware file at 0x600000 bytes (6 MiB); planLayout also
     * trims the installed app partition to this size.
     */
    const val APP_LIMIT = 0x600000
    /**
     * A partition that ends at or below this offset keeps its own place; planLayout moves data
     * partitions that end past it and rejects app partitions that do.
     */
    const val DATA_END = 0x6b8000

    data class Inspection(
        val appOffset: Int,
        val appSize: Int,
        val merged: Boolean,
        val sha256: String,
    )

    /**
     * Holds one decoded 32-byte table entry; index is the entry's position in the table, so
     * planLayout can re-read its raw label bytes.
     */
    data class Partition(
        val type: Int,
        var subtype: Int,
        val offset: Int,
        var size: Int,
        val label: String,
        val flags: Long,
        val index: Int,
    )

    fun inspect(bytes: ByteArray, expectedSha256: String?): Inspection {
        if (bytes.isEmpty()) throw CodedException("image", tr("固件文件为空", "The firmware file is empty"))
        /**
         * Files no larger than APP_OFFSET can't hold both a table and an app, so only bigger files
         * are searched for a table; null here means the file is handled as a bare app.
         */
        val partitions = if (bytes.size > APP_OFFSET) parseTable(bytes) else null
        // 0xe9 is the ESP app image magic byte
        val merged =
            partitions?.any { it.type == 0 && it.offset == APP_OFFSET } == true &&
                bytes.unsignedByteAt(APP_OFFSET) == 0xe9
        val appOffset = if (merged) APP_OFFSET else 0
        if (bytes.unsignedByteAt(appOffset) != 0xe9) {
            throw CodedException("image", tr("固件中没有找到 ESP32 应用镜像", "No ESP32 app image found in the firmware"))
        }
        /**
         * A well-formed table without an app image at APP_OFFSET is rejected rather than treated
         * as a bare app.
         */
        if (!merged && partitions != null) {
            throw CodedException("image", tr("合并固件的应用不在 0x10000，安装器无法直接安装", "The merged firmware's app isn't at 0x10000, so the installer can't install it directly"))
        }
        /**
         * Header bytes 12 and 13 hold the little-endian chip id, which must be 0x0005.
         */
        if (bytes.unsignedByteAt(appOffset + 12) != 0x05 || bytes.unsignedByteAt(appOffset + 13) != 0) {
            throw CodedException("image_chip", tr("固件不是 ESP32-C3 应用镜像", "The firmware isn't an ESP32-C3 app image"))
        }
        val appSize = imageLength(bytes, appOffset)
        if (appSize > APP_LIMIT) {
            throw CodedException("image", tr("玩法应用超过 6 MiB 上限", "The play app is over the 6 MiB limit"))
        }
        /**
         * A merged file may span up to 8 MiB of flash, while a bare file must fit within
         * APP_LIMIT.
         */
        if (bytes.size > if (merged) 8 * 1024 * 1024 else APP_LIMIT) {
            throw CodedException("image", tr("固件文件超过设备容量", "The firmware file is larger than the device's storage"))
        }
        if (merged) {
            // planLayout returns the capped size of the installed app partition, and the image
            // length must fit inside it; partitions is non-null here because merged needs a table.
            val usable = planLayout(bytes, partitions!!)
            if (appSize > usable) {
                throw CodedException("image", tr("固件应用超出可安装分区范围", "The firmware app is larger than the partition it installs to"))
            }
        } else {
            // A bare app image must be followed only by erased or zero padding
            if ((appSize until bytes.size).any { bytes[it] != 0xff.toByte() && bytes[it] != 0.toByte() }) {
                throw CodedException("image", tr("请使用包含资源分区表的完整固件", "Please use a full firmware that includes a resource partition table"))
            }
        }
        /**
         * The hash covers the whole file, padding and table included. A null or blank expected
         * value skips the comparison, but the hash is still returned.
         */
        val actual = Bytes.sha256(bytes)
        if (
            !expectedSha256.isNullOrBlank() &&
            !actual.equals(expectedSha256, ignoreCase = true)
        ) throw CodedException("checksum", tr("固件 SHA-256 校验失败", "Firmware SHA-256 check failed"))
        return Inspection(appOffset, appSize, merged, actual)
    }

    /**
     * Returns null instead of throwing for anything that isn't a well-formed table, which lets
     * inspect fall back to the bare-app path.
     */
    fun parseTable(b: ByteArray): List<Partition>? {
        if (
            b.size < TABLE_OFFSET + 32 ||
            b.unsignedByteAt(TABLE_OFFSET) != 0xaa ||
            b.unsignedByteAt(TABLE_OFFSET + 1) != 0x50
        ) return null
        val out = mutableListOf<Partition>()
        var at = TABLE_OFFSET
        var index = 0
        while (at < TABLE_OFFSET + TABLE_SIZE) {
            // An entry cut off by the end of the file makes the whole table invalid.
            if (at + 32 > b.size) return null
            val first = b.unsignedByteAt(at)
            val second = b.unsignedByteAt(at + 1)
            // 0xffff marks erased flash, 0xebeb the MD5 entry that ends the table
            if ((first == 0xff && second == 0xff) || (first == 0xeb && second == 0xeb)) break
            if (first != 0xaa || second != 0x50) return null
            // The label fills entry bytes 12..27 and ends at the first 0x00 or 0xff; ISO-8859-1
            // maps each byte to one character.
            val raw = b.copyOfRange(at + 12, at + 28)
            val terminator = raw.indexOfFirst { it == 0.toByte() || it == 0xff.toByte() }
            val rawLabel = if (terminator >= 0) raw.copyOf(terminator) else raw
            val partition = Partition(
                type = b.unsignedByteAt(at + 2),
                subtype = b.unsignedByteAt(at + 3),
                offset = Bytes.u32(b, at + 4).toInt(),
                size = Bytes.u32(b, at + 8).toInt(),
                label = String(rawLabel, Charsets.ISO_8859_1),
                flags = Bytes.u32(b, at + 28),
                index = index
            )
            // Entries must start at or above 0x9000, past the table region, and end within 16 MiB.
            // The Long addition keeps a large size from wrapping, and an offset that turned
            // negative in toInt fails the lower bound.
            if (partition.size == 0 || partition.offset < 0x9000 || partition.offset.toLong() + partition.size > 0x1000000) return null
            out += partition
            at += 32
            index++
        }
        if (out.isEmpty() || out.none { it.type == 0 }) return null
        // After sorting by offset, each entry must start at or after the end of the one before it.
        // For example, 0x9000 with size 0x6000 ends at 0xf000, so a next entry at 0xe000 fails.
        // The return inside the lambda exits parseTable with null.
        out.sortedBy { it.offset }.zipWithNext().forEach { (a, c) -> if (c.offset < a.offset + a.size) return null }
        return out
    }

    @Throws(CodedException::class, NoSuchAlgorithmException::class)
    fun planLayout(bytes: ByteArray, table: List<Partition>): Int {
        if (table.size > 30) throw CodedException("image", tr("固件分区表无效", "The firmware partition table is invalid"))
        // endable is where the MD5 entry must follow the last entry; for example, 5 entries put it
        // at 0x80a0.
        val endable = table.size * 32 + TABLE_OFFSET
        if (endable + 32 > bytes.size) throw CodedException("image", tr("固件分区表校验失败", "Firmware partition table check failed"))
        val digest = Bytes.md5(bytes, TABLE_OFFSET, endable - TABLE_OFFSET)
        // The MD5 entry starts with 0xeb 0xeb and holds, at its bytes 16..31, the MD5 of all the
        // entries before it.
        if (
            bytes.unsignedByteAt(endable) != 0xeb ||
            bytes.unsignedByteAt(endable + 1) != 0xeb ||
            !digest.contentEquals(bytes.copyOfRange(endable + 16, endable + 32))
        ) throw CodedException("image", tr("固件分区表校验失败", "Firmware partition table check failed"))
        val names = HashSet<String>()
        var hasApp = false
        var hasNvs = false
        val plan = ArrayList<Pair<Partition, Int>>()
        for (p in table) {
            val bytesLabel = bytes.copyOfRange(p.index * 32 + TABLE_OFFSET + 12, p.index * 32 + TABLE_OFFSET + 28)
            // Each entry must meet all of these rules. Its label must be non-empty and unique, and
            // its raw 16 label bytes must include a NUL. Its flags must be zero and its type app
            // or data. It must end within 8 MiB. Its offset and size must be 4 KiB aligned, and an
            // app's offset must also be 64 KiB aligned.
            val invalid =
                p.label.isEmpty() ||
                    p.label in names ||
                    !bytesLabel.any { it == 0.toByte() } ||
                    p.flags != 0L ||
                    p.type > 1 ||
                    p.offset + p.size > 8 * 1024 * 1024 ||
                    p.offset % 0x1000 != 0 ||
                    p.size % 0x1000 != 0 ||
                    (p.type == 0 && p.offset % 0x10000 != 0)
            if (invalid) throw CodedException("image", tr("固件分区格式不受支持", "The firmware's partition format isn't supported"))
            names += p.label
            // recovery and netcfg entries are checked but left out of the plan, so they are
            // neither placed nor counted toward the limit below.
            if (p.label == "recovery") {
                if (p.type != 0 || p.subtype != 0x20) throw CodedException("image", tr("固件 Recovery 分区无效", "The firmware's Recovery partition is invalid"))
                continue
            }
            if (p.label == "netcfg") {
                if (p.type != 1 || p.subtype != 2) throw CodedException("image", tr("固件 Wi-Fi 分区无效", "The firmware's Wi-Fi partition is invalid"))
                continue
            }
            val installed =
                if (p.type == 0 && p.offset == APP_OFFSET && (p.subtype == 0 || p.subtype == 0x10)) {
                    hasApp = true
                    p.copy(subtype = 0, size = minOf(p.size, APP_LIMIT))
                } else {
                    if (p.type == 0 && p.subtype !in 0x10..0x1f) {
                        throw CodedException("image", tr("固件启动分区不受支持", "The firmware's boot partition isn't supported"))
                    }
                    if (p.type == 1 && p.subtype == 2 && p.label == "nvs") hasNvs = true
                    p
                }
            // App partitions are never moved, so an app that ends past DATA_END has no valid
            // placement.
            if (installed.offset + installed.size > DATA_END && installed.type == 0) {
                throw CodedException("image", tr("固件 OTA 分区与设备升级系统冲突", "The firmware's OTA partition conflicts with the device's update system"))
            }
            // A target of 0 means the partition still has to be placed below DATA_END
            plan += installed to (if (installed.offset + installed.size <= DATA_END) installed.offset else 0)
        }
        // Because of the +2, at most 27 planned partitions are accepted.
        if (!hasApp || !hasNvs || plan.size + 2 >= 30) {
            throw CodedException("image", tr("固件缺少标准应用或 NVS 分区", "The firmware is missing the standard app or NVS partition"))
        }
        fun overlaps(aOffset: Int, aSize: Int, bOffset: Int, bSize: Int): Boolean =
            aOffset < bOffset + bSize && bOffset < aOffset + aSize
        // Each unplaced partition starts at APP_OFFSET and jumps past the placed partitions it
        // overlaps. For example, with the app fixed at 0x10000 with size 0x600000, a 0x20000 data
        // partition moves to 0x610000 and ends at 0x630000, below DATA_END.
        for (i in plan.indices) {
            if (plan[i].second != 0) continue
            var offset = APP_OFFSET
            // Move past every placed partition it overlaps until a free spot is found
            while (true) {
                // Overlap is tested against offset, not current, so one pass finds the furthest
                // end among all overlaps at this start; the loop then retests from there.
                val next = plan.fold(offset) { current, (p, fixed) ->
                    if (
                        fixed != 0 &&
                        overlaps(offset, plan[i].first.size, fixed, p.size)
                    ) {
                        maxOf(current, fixed + p.size)
                    } else {
                        current
                    }
                }
                if (next == offset) break
                offset = next
            }
            if (offset + plan[i].first.size > DATA_END) {
                throw CodedException("image", tr("没有足够空间安装资源分区：${plan[i].first.label}", "Not enough space to install resource partition: ${plan[i].first.label}"))
            }
            // Recording the new offset makes partitions relocated later avoid this one.
            plan[i] = plan[i].first to offset
        }
        // The installed app is always fixed at APP_OFFSET, since its capped end of at most
        // 0x610000 is below DATA_END, so first finds it.
        return plan.first { (p, at) -> p.type == 0 && at == APP_OFFSET }.first.size
    }

    @Throws(CodedException::class, IOException::class)
    fun imageLength(raw: ByteArray, start: Int): Int {
        // The minimum of 33 bytes covers the 24-byte image header, one 8-byte segment header and
        // one data byte.
        if (start < 0 || start + 33 > raw.size || raw.unsignedByteAt(start) != 0xe9) {
            throw CodedException("image", tr("固件中没有找到 ESP32 应用镜像", "No ESP32 app image found in the firmware"))
        }
        val segments = raw.unsignedByteAt(start + 1)
        if (segments !in 1..16) {
            throw CodedException("image", tr("固件应用镜像分段数量无效", "The firmware app image's segment count is invalid"))
        }
        // Segment headers start after the 24-byte image header, and the second word of each one is
        // that segment's data length.
        var offset = start + 24
        // The checksum starts at 0xef and is XORed with every segment data byte, never with header
        // bytes.
        var checksum = 0xef
        repeat(segments) {
            if (offset + 8 > raw.size) {
                throw CodedException("image", tr("固件应用镜像不完整", "The firmware app image is incomplete"))
            }
            // size is a Long, so bodyEnd can't wrap before it is compared with raw.size.
            val size = Bytes.u32(raw, offset + 4)
            val bodyStart = offset + 8
            val bodyEnd = bodyStart + size
            if (size == 0L || bodyEnd > raw.size) {
                throw CodedException("image", tr("固件应用镜像数据不完整", "The firmware app image's data is incomplete"))
            }
            for (i in bodyStart until bodyEnd.toInt()) checksum = checksum xor raw.unsignedByteAt(i)
            offset = bodyEnd.toInt()
        }
        // The checksum byte sits at the end of the 16-byte aligned image
        val unpadded = (((offset - start) / 16) + 1) * 16
        // For example, segments ending 0x1234 bytes past start give (0x123 + 1) * 16 = 0x1240. An
        // exact multiple such as 0x1240 still gains a full 16 bytes and becomes 0x1250, so there
        // is always a last byte for the checksum.
        if (
            start + unpadded > raw.size ||
            raw.unsignedByteAt(start + unpadded - 1) != checksum
        ) throw CodedException("image", tr("固件应用镜像校验失败", "Firmware app image check failed"))
        // Header byte 23 set to 1 means a SHA-256 of the padded image follows right after it, and
        // that digest counts toward the returned length.
        if (raw.unsignedByteAt(start + 23) == 1) {
            if (start + unpadded + 32 > raw.size) {
                throw CodedException("image", tr("固件应用 SHA-256 校验失败", "Firmware app SHA-256 check failed"))
            }
            val stored = Bytes.hex(raw.copyOfRange(start + unpadded, start + unpadded + 32))
            if (Bytes.sha256(raw.copyOfRange(start, start + unpadded)) != stored) {
                throw CodedException("image", tr("固件应用 SHA-256 校验失败", "Firmware app SHA-256 check failed"))
            }
            return unpadded + 32
        }
        return unpadded
    }

    /**
     * Reading past the end gives -1, which never equals a byte value, so each header check fails
     * with its own error instead of an index exception.
     */
    private fun ByteArray.unsignedByteAt(at: Int): Int = if (at < size) this[at].toInt() and 0xff else -1
}
