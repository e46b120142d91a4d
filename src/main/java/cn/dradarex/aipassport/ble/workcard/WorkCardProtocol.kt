/*
 * Defines the passport BLE service: characteristic UUIDs, frame type and status codes, and
 * builders for write frames. It parses device names and the identity characteristic into a
 * 12-hex-digit SN. `frame` wraps a single payload, and `streamFrames` builds a start/data/end
 * sequence out of `frame` calls. `message` turns a type and status reported by the device into
 * readable text.
 */
package cn.dradarex.aipassport.ble.workcard

import cn.dradarex.aipassport.ble.BleException
import cn.dradarex.aipassport.core.tr
import java.util.TimeZone
import java.util.UUID
import kotlin.math.max
import kotlin.math.min

/**
 * 通行证 BLE 服务协议。
 *
 * 写入帧：[cmd][type][len_lo][len_hi][payload≤256]；流式分片每片 ≤ 220 字节。
 */
object WorkCardProtocol {
    /**
     * Frame type codes, written as byte 1 of every frame built by `frame`.
     */
    const val TYPE_FRAME = 0
    const val TYPE_CONFIG = 1
    const val TYPE_IMAGE = 2
    const val TYPE_SCORE = 3

    /**
     * Status codes in device notifications; 0x10 and higher are errors that `STATUS_TEXT`
     * describes.
     */
    const val STATUS_ACK = 0x00
    const val STATUS_DONE = 0x01
    const val STATUS_UNSUPPORTED = 0x18

    /** 设备状态码 → 可读原因。 */
    val STATUS_TEXT: Map<Int, String>
        get() = mapOf(
            0x10 to tr("", "bad frame format"),
            0x11 to tr("", "transfer timed out"),
            0x12 to tr("操作时序错误", "steps out of order"),
            0x13 to tr("", "couldn't read the content"),
            0x14 to tr("没有有效字段", "no valid fields"),
            0x15 to tr("", "data too long"),
            0x16 to tr("", "device couldn't save"),
            0x17 to tr("", "couldn't decode the image"),
            0x18 to tr("设备不支持该操作", "device doesn't support this"),
            0x19 to tr("图片格式不支持", "image format not supported"),
            0x1A to tr("图片数据不完整", "image data incomplete"),
            0x1B to tr("", "device busy, please try again later"),
            0x1C to tr("设备未就绪，请重新连接后重试", "device not ready, please reconnect and try again"),
            0x1D to tr("头像名称无效或设备缺少对应资源", "invalid avatar name, or the device is missing it"),
        )

    /** 帧类型 → 可读名称。 */
    private val TYPE_TEXT: Map<Int, String>
        get() = mapOf(
            TYPE_FRAME to tr("", "Transfer"),
            TYPE_CONFIG to tr("", "Profile sync"),
            TYPE_IMAGE to tr("", "Image"),
            TYPE_SCORE to tr("", "Startup music"),
        )

    /**
     * Primary service; the characteristics below belong to it.
     */
    val SERVICE = UUID.fromString("0dea0001-6713-47c6-ae9b-3cb7c7cc5694")
    /** 写入命令的特征。 */
    val COMMAND = UUID.fromString("0dea0002-6713-47c6-ae9b-3cb7c7cc5694")
    /**
     * Characteristic on which the device sends status notifications.
     */
    val NOTIFY = UUID.fromString("0dea0003-6713-47c6-ae9b-3cb7c7cc5694")
    /** 只读的设备身份特征。 */
    val IDENTITY = UUID.fromString("0dea0004-6713-47c6-ae9b-3cb7c7cc5694")

    /**
     * `frame` enforces the payload limit; a stream data frame is 1 marker byte plus at most 220
     * data bytes, which stays under it.
     */
    const val MAX_PAYLOAD = 256
    const val STREAM_CHUNK = 220
    const val VERSION = 0x01

    /**
     * `provisioned` comes from bit 0 of identity byte 1.
     */
    data class Identity(val provisioned: Boolean, val sn: String, val hardware: String)

    /** 从带前缀的设备名解析出通行证 SN。 */
    private val PREFIXED = Regex("^(?:MOTE|TRAE[- ]CARD|AI[- ]PASSPORT)[-_ ]+([0-9A-Fa-f]{12})$")

    /**
     * Fallback for names that are only the 12 hex digits.
     */
    private val BARE = Regex("^([0-9A-Fa-f]{12})$")

    /**
     * Both patterns see the trimmed, uppercased name, so "mote_0a1b2c3d4e5f" yields
     * "0A1B2C3D4E5F"; a null name becomes an empty string, and no match gives null.
     */
    fun snFromName(name: String?): String? =
        PREFIXED.find(name?.trim()?.uppercase().orEmpty())?.groupValues?.get(1)
            ?: BARE.find(name?.trim()?.uppercase().orEmpty())?.groupValues?.get(1)

    fun parseIdentity(b: ByteArray): Identity {
        /**
         * Layout needs at least 72 bytes: byte 0 is the version, byte 1 holds flags, bytes 2–25
         * the SN field and bytes 58–65 the hardware text.
         */
        if (b.size < 72 || b[0].toInt() != VERSION) {
            throw BleException(tr("", "Device identity format isn't supported"))
        }
        /**
         * Non-hex characters are dropped, and exactly 12 must remain.
         */
        val sn = asciiOf(b, 2, 26).uppercase().filter { it in '0'..'9' || it in 'A'..'F' }
        if (sn.length != 12) throw BleException(tr("设备身份中缺少有效 SN", "Device identity has no valid SN"))
        return Identity((b[1].toInt() and 0x01) == 0x01, sn, asciiOf(b, 58, 66))
    }

    /** 定长字节区 → 可读 ASCII，去掉 NUL 填充。 */
    private fun asciiOf(b: ByteArray, from: Int, to: Int) =
        String(b.copyOfRange(from, to).filterNot { it == 0.toByte() }.toByteArray(), Charsets.US_ASCII).trim()

    /**
     * The command byte is always 0x01, and the length is little-endian in bytes 2–3.
     */
    fun frame(type: Int, payload: ByteArray): ByteArray {
        require(payload.size <= MAX_PAYLOAD) {
            tr("单帧数据不能超过 256 字节", "A frame can't be over 256 bytes")
        }
        return byteArrayOf(
            0x01,
            type.toByte(),
            (payload.size and 0xFF).toByte(),
            ((payload.size shr 8) and 0xFF).toByte(),
        ) + payload
    }

    /** 流式数据：[00 total_lo total_hi] · [01 数据…]* · [02]。image(2) 的开始帧为空。 */
    fun streamFrames(type: Int, data: ByteArray): List<ByteArray> {
        // Only image and score data can be streamed.
        require(type == TYPE_IMAGE || type == TYPE_SCORE)
        // The size limit applies to score only, because its start frame stores the total in 16
        // bits; the image start frame is empty.
        require(type == TYPE_IMAGE || data.size <= 0xFFFF) {
            tr("文件超过 65535 字节", "File is over 65535 bytes")
        }
        val total = data.size
        val out = mutableListOf<ByteArray>()
        out += frame(
            type,
            if (type == TYPE_IMAGE) byteArrayOf() else byteArrayOf(0x00, (total and 0xFF).toByte(), ((total shr 8) and 0xFF).toByte()),
        )
        var offset = 0
        // Data is cut into pieces of at most 220 bytes. For example, 500 bytes give chunks of 220,
        // 220 and 60, so 5 frames in all with start and end; empty data yields only start and end.
        while (offset < total) {
            val next = min(total, offset + STREAM_CHUNK)
            out += frame(type, byteArrayOf(0x01) + data.copyOfRange(offset, next))
            offset = next
        }
        out += frame(type, byteArrayOf(0x02))
        return out
    }

    /** 分片写入的块大小：协商 MTU 减 3 字节 ATT 头，钳制在 [20, 240]。 */
    fun chunkSize(mtu: Int): Int = max(20, min(mtu - 3, 240))

    /**
     * Both maps are rebuilt on each access, and an unknown code falls back to its hex value, such
     * as "status 0x2a".
     */
    fun message(type: Int, status: Int): String {
        val name = TYPE_TEXT[type] ?: String.format(tr("", "Type 0x%02x"), type)
        val reason = STATUS_TEXT[status] ?: String.format(tr("", "status 0x%02x"), status)
        return tr(name + "" + reason, "$name failed: $reason")
    }

    /** 本地时区的 epoch 秒（UTC 毫秒加时区偏移后取整秒）。 */
    fun localTime(nowMs: Long = System.currentTimeMillis()): Long =
        (nowMs + TimeZone.getDefault().getOffset(nowMs)) / 1000
}
