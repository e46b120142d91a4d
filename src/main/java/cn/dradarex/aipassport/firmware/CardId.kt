/*
 * Builds and parses a 16 KB NVS partition image that stores device identity strings under one
 * namespace, and turns device-supplied credential text into a DeviceCredential. build validates
 * its inputs and fills a Page with a namespace entry (id 1) followed by four string entries. It
 * then copies that page into an image that is otherwise all 0xFF. read walks every 4 KB page,
 * checking the page-header CRC, the entry state bitmap, entry CRCs and string-data CRCs, then
 * keeps only the strings whose namespace index equals the namespace entry's id. Both directions
 * share the layout constants, the CRC table and the little-endian helpers.
 */
package cn.dradarex.aipassport.firmware

import cn.dradarex.aipassport.core.tr
import java.net.URLDecoder
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * 身份卡：生成 `dradarex-key` 命名空间的 NVS 分区镜像，写入 DeviceKey / DeviceSecret / ProductKey /
 * HardwareVersion 四个字符串键；也能从镜像里读回这些键值。
 */
object CardId {
    const val NAMESPACE = "dradarex-key"
    /**
     * build rejects uppercase or separated forms, while parseCredential lowercases and strips
     * colons before matching.
     */
    private val SN = Regex("[0-9a-f]{12}") // 设备号即 12 位小写十六进制 MAC

    /** 设备码查询参数的键。 */
    const val SECRET_PARAM = "secret"
    const val SN_PARAM = "sn"

    // ---- 全量编码 ----

    /** 返回 16KB（4 页 x 4KB）分区镜像；只有第一页写入条目，其余保持擦除态。 */
    fun build(sn: String, deviceSecret: String, productKey: String, hardwareVersion: String): ByteArray {
        require(SN.matches(sn)) { tr("设备号格式不对", "The device number is not in the right format") }
        for ((name, value, maxLen) in listOf(
            Triple(tr("", "Device KEY"), deviceSecret, 64),
            Triple("ProductKey", productKey, 16),
            Triple("HardwareVersion", hardwareVersion, 8),
        )) {
            // A value must be non-empty, fit maxLen UTF-8 bytes and contain no NUL, because
            // string() appends a terminator and read() drops the last byte.
            require(value.isNotEmpty() && value.encodeToByteArray().size <= maxLen && '\u0000' !in value) {
                tr(name + "", "$name is not in the right format")
            }
        }
        // read() skips the three untouched pages because their state word 0xFFFFFFFF is neither
        // active nor full.
        val out = ByteArray(16 * 1024) { 0xFF.toByte() } // NVS 擦后全 0xFF
        val page = Page()
        // The namespace entry is written first with id 1, and every string entry refers to that id
        // through ns = 1.
        page.namespace(NAMESPACE, 1)
        page.string(1, "DeviceKey", sn)
        page.string(1, "DeviceSecret", deviceSecret)
        page.string(1, "ProductKey", productKey)
        page.string(1, "HardwareVersion", hardwareVersion)
        page.data.copyInto(out)
        return out
    }

    /**
     * 解析一份分区镜像（16KB），读出 `dradarex-key` 命名空间里的字符串键值；结构损坏、格式对不上就返回 null。
     */
    fun read(part: ByteArray): Map<String, String>? {
        if (part.size != 16 * 1024) return null
        val entries = ArrayList<Triple<Int, String, Any>>() // (nsIndex, key, value: String|Int)
        for (p in 0 until part.size step 4096) {
            val state = u32(part, p)
            if (state != PAGE_ACTIVE && state != PAGE_FULL) continue
            // The header CRC covers bytes 4 to 27; its stored value sits at offset 28.
            if (u32(part, p + 28) != crc(part, p + 4, p + 28)) continue
            var i = 0
            while (i < ENTRIES) {
                // Unwritten or erased slots are skipped one at a time, while a written entry
                // advances by its whole span.
                if (entryState(part, p, i) != 2) { i++; continue } // 2 = written
                val e = part.copyOfRange(p + 64 + i * 32, p + 64 + (i + 1) * 32)
                val span = e[2].toInt() and 0xFF
                // A bad span or entry CRC fails the whole read instead of skipping the entry.
                if (span == 0 || i + span > ENTRIES || u32(e, 4) != entryCrc(e)) return null
                // The key field is 16 bytes and ends at the first NUL, or uses all 16 bytes if
                // there is none.
                val key = e.copyOfRange(8, 24).let { k -> String(k, 0, k.indexOf(0).let { z -> if (z < 0) 16 else z }) }
                when (e[1].toInt() and 0xFF) {
                    TYPE_U8 -> entries.add(Triple(e[0].toInt() and 0xFF, key, e[24].toInt() and 0xFF))
                    TYPE_STR -> {
                        // The 16-bit little-endian length includes the NUL terminator.
                        val len = (e[24].toInt() and 0xFF) or ((e[25].toInt() and 0xFF) shl 8)
                        val start = p + 64 + (i + 1) * 32
                        // The data must fit the span's data slots, for example "abc" gives len 4
                        // and span 2, and 4 ≤ 32.
                        if (len == 0 || len > (span - 1) * 32) return null
                        val v = part.copyOfRange(start, start + len)
                        if (u32(e, 28) != crc(v, 0, v.size) || v.last() != 0.toByte()) return null
                        entries.add(Triple(e[0].toInt() and 0xFF, key, String(v, 0, len - 1)))
                    }
                }
                i += span
            }
        }
        // The namespace entry has index 0 and a U8 value; entries of any other type are ignored by
        // the when above.
        val ns = entries.find { it.first == 0 && it.second == NAMESPACE }?.third as? Int ?: return null
        return entries.filter { it.first == ns && it.third is String }
            .associate { it.second to it.third as String }
    }

    /**
     * 设备给的凭证：带查询参数的设备码（可能带设备号）或单个密钥文本都收；格式不对返回 null。
     */
    fun parseCredential(text: String): DeviceCredential? {
        val t = text.trim()
        if (t.isEmpty()) return null
        if ("$SECRET_PARAM=" in t && ("?" in t || "&" in t || t.startsWith("$SECRET_PARAM="))) {
            // Without '?', the whole text is parsed as a query, the fragment is dropped, and pairs
            // lacking '=' are discarded. Bad percent-encoding makes the whole call return null.
            val q = t.substringAfter('?', t).substringBefore('#').split(*charArrayOf('&')).mapNotNull {
                val kv = it.split(*charArrayOf('='), limit = 2)
                if (kv.size == 2) kv[0] to (try { URLDecoder.decode(kv[1], "UTF-8") } catch (e: IllegalArgumentException) { return null }) else null
            }.toMap()
            val secret = q[SECRET_PARAM]?.trim().orEmpty()
            if (secret.isEmpty() || secret.encodeToByteArray().size > 64) return null
            // An invalid sn becomes null rather than rejecting the secret, for example
            // "AA:BB:CC:DD:EE:FF" becomes "aabbccddeeff".
            return DeviceCredential(q[SN_PARAM]?.trim()?.lowercase()?.replace(":", "")?.takeIf { SN.matches(it) }, secret)
        }
        // A bare secret is accepted only without spaces or a scheme separator, and only up to 64
        // bytes.
        if (" " !in t && "://" !in t && t.encodeToByteArray().size <= 64) return DeviceCredential(null, t)
        return null
    }

    // ---- NVS 页布局 ----
    private const val PAGE = 0x1000
    /**
     * 64 header bytes plus 126 entries of 32 bytes fill one 4096-byte page exactly.
     */
    private const val ENTRIES = 126
    private const val ENTRY = 32
    private const val FIRST_ENTRY = 64
    private const val PAGE_ACTIVE = 0xFFFFFFFEL
    private const val PAGE_FULL = 0xFFFFFFFCL
    private const val VERSION = 0xFE
    private const val TYPE_U8 = 0x01
    private const val TYPE_STR = 0x21

    private class Page {
        /**
         * Counts the entry slots used so far and picks both the next write offset and its bitmap
         * bits.
         */
        private var count = 0
        val data = ByteArray(PAGE) { 0xFF.toByte() }
        init {
            le32(data, 0, PAGE_ACTIVE)
            le32(data, 4, 0) // seq = 0
            data[8] = VERSION.toByte()
            le32(data, 28, crc(data, 4, 28))
        }
        /** 一条记录头：key 域清零，其余全 0xFF */
        private fun base(ns: Int, type: Int, span: Int, key: String): ByteArray {
            val k = key.encodeToByteArray()
            // At most 15 bytes, so at least one NUL remains in the 16-byte key field for read() to
            // stop at.
            require(k.size <= 15)
            return ByteArray(ENTRY) { 0xFF.toByte() }.also {
                it[0] = ns.toByte(); it[1] = type.toByte(); it[2] = span.toByte(); it[3] = 0xFF.toByte()
                it.fill(0, 8, 24)
                k.copyInto(it, 8) // 零填充
            }
        }
        /** 写入条目：写 ENTRY 数据 + 把 state bitmap 对应两位改为 written(2) */
        private fun append(bytes: ByteArray, entries: Int) {
            // Throws IllegalStateException if the entries would overflow the page.
            check(count + entries <= ENTRIES)
            bytes.copyInto(data, FIRST_ENTRY + count * ENTRY)
            for (j in 0 until entries) {
                val bit = (count * 2).let { 1 shl (it and 7) }
                // Each entry has two bits, starting at 0b11. Clearing the low bit leaves 0b10,
                // which means written. For example, count 5 is bit 10, so byte 33 uses mask 1 shl
                // 2, which matches entryState's byte 32 + 5/4 and shift 2.
                data[32 + (count * 2 ushr 3)] = (data[32 + (count * 2 ushr 3)].toInt() and bit.inv()).toByte()
                count++
            }
        }
        fun namespace(name: String, id: Int) {
            val e = base(0, TYPE_U8, 1, name)
            e[24] = id.toByte()
            le32(e, 4, entryCrc(e))
            append(e, 1)
        }
        fun string(ns: Int, key: String, value: String) {
            val v = (value + "\u0000").encodeToByteArray()
            // For example, a 12-character sn plus NUL is 13 bytes, which gives n = 1 and span 2.
            val n = (v.size + ENTRY - 1) / ENTRY // 数据占用的 32B 元素数（数据域按元素向上取整）
            val e = base(ns, TYPE_STR, 1 + n, key)
            e[24] = (v.size and 0xFF).toByte(); e[25] = (v.size ushr 8).toByte()
            le32(e, 28, crc(v, 0, v.size))
            le32(e, 4, entryCrc(e))
            append(e, 1)
            // The data slots follow the header immediately, and their tail past the value stays
            // 0xFF.
            append(ByteArray(n * ENTRY) { 0xFF.toByte() }.also { v.copyInto(it) }, n)
        }
    }

    /** 条目第 i 项在页头 state bitmap 里的两位状态 */
    private fun entryState(page: ByteArray, p: Int, i: Int): Int =
        (page[p + 32 + (i ushr 2)].toInt() ushr (i % 4 * 2)) and 3

    // 条目校验：跳过 4..8 的 CRC 字段，对其余 28 字节算 CRC32
    private fun entryCrc(e: ByteArray) = crc(e.copyOfRange(0, 4) + e.copyOfRange(8, 32), 0, 28)

    // 反射 CRC32 表（多项式 0xEDB88320）；初值 0，结果与 0xFFFFFFFF 异或
    private val TABLE = LongArray(256) { n ->
        var c = n.toLong()
        // Builds the entry for byte n by eight shift-and-conditional-XOR rounds.
        repeat(8) { c = if (c and 1L != 0L) (c ushr 1) xor 0xEDB88320L else c ushr 1 }
        c
    }
    private fun crc(b: ByteArray, from: Int, to: Int): Long {
        // Bytes are processed from `from` up to, but not including, `to`.
        return 0xFFFFFFFFL xor (from until to).fold(0L) { crc, i ->
            TABLE[((crc xor b[i].toLong()) and 0xFF).toInt()] xor (crc ushr 8)
        }
    }
    /**
     * Masks the value into an unsigned Long so it compares directly with constants such as
     * PAGE_ACTIVE.
     */
    private fun u32(b: ByteArray, at: Int): Long =
        ByteBuffer.wrap(b, at, 4).order(ByteOrder.LITTLE_ENDIAN).int.toLong() and 0xFFFFFFFFL
    private fun le32(b: ByteArray, at: Int, v: Long) {
        // Writes the low byte first; bits above 32 are dropped.
        for (i in 0 until 4) b[at + i] = (v ushr (8 * i)).toByte()
    }
}
