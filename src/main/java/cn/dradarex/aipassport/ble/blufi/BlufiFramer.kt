/*
 * Splits outgoing payloads into BluFi frames sized to the MTU, and joins incoming notification
 * frames back into whole packets. Each frame starts with a 4-byte header: type in the low two bits
 * and subtype above them, then control flags, sequence and data length. `frames` and
 * `securityModeFrame` share one sequence counter, so every frame they build gets the next number.
 * `key` must be set before building secure frames or receiving encrypted ones. `resetSequence`
 * restores the counter, drops any partial reassembly and clears `key`.
 */
package cn.dradarex.aipassport.ble.blufi

import cn.dradarex.aipassport.core.tr
import kotlin.math.max

/**
 * BluFi 帧的分包、加解密、CRC16 校验与分片重组。
 */
class BlufiFramer(var mtu: Int = 23) {

    /**
     * AES key used by `frames` when `secure` is true and by `receive` for frames with control bit
     * 0x01; while it is null, either call throws.
     */
    var key: ByteArray? = null

    /**
     * Starts at -1 so the first `nextSequence` call returns 0.
     */
    private var sequence = -1
    private var rxKey: String? = null
    private var rxData: ByteArray = ByteArray(0)

    fun nextSequence(): Int {
        // Wraps modulo 256, so 255 is followed by 0, which fits the single sequence byte.
        sequence = (sequence + 1) and 0xff
        return sequence
    }

    /**
     * 按 MTU 把负载拆成 BluFi 帧；secure 时每帧加密并附 CRC16。
     */
    fun frames(
        type: Int,
        subtype: Int,
        payload: ByteArray,
        secure: Boolean,
    ): List<ByteArray> {
        if (secure && key == null) {
            throw IllegalArgumentException(tr("安全通道尚未建立", "The secure channel isn't ready yet"))
        }
        // Room for data in one frame: MTU minus 3 ATT bytes, the 4-byte header and 2 CRC bytes
        // when secure, never below 8; for example, MTU 23 gives 16, or 14 when secure.
        val maxData = max(8, mtu - 3 - 4 - if (secure) 2 else 0)
        val result = mutableListOf<ByteArray>()
        var offset = 0
        // A do-while loop, so an empty payload still yields one frame with length 0.
        do {
            val remaining = payload.size - offset
            val fragment = remaining > maxData
            val length = if (fragment) maxData - 2 else remaining
            var data = payload.copyOfRange(offset, offset + length)
            if (fragment) data = byteArrayOf(remaining.toByte(), (remaining shr 8).toByte()) + data
            offset += length

            val seq = nextSequence()
            var control = 0
            if (fragment) control = control or 0x10
            var wireData = data
            var checksum = ByteArray(0)
            if (secure) {
                control = control or 0x01 or 0x02
                // The CRC covers the sequence, the length and the plaintext, including any
                // fragment header, before encryption.
                val checksumSource = byteArrayOf(seq.toByte(), data.size.toByte()) + data
                val crc = Blufi.crc16(checksumSource)
                checksum = byteArrayOf((crc and 0xff).toByte(), (crc shr 8).toByte())
                wireData = Blufi.aesCfb(data, key!!, seq, false)
            }
            result += byteArrayOf(
                ((subtype shl 2) or type).toByte(),
                control.toByte(),
                seq.toByte(),
                data.size.toByte(),
            ) + wireData + checksum
        } while (offset < payload.size)
        return result
    }

    /** 带 CRC16 校验、不加密的安全模式控制帧。 */
    fun securityModeFrame(): ByteArray {
        val seq = nextSequence()
        // Payload 0x03 goes in a frame with type/subtype byte 0x04 and control 0x02: checksummed
        // but not encrypted, so it can be sent before `key` exists.
        val payload = byteArrayOf(0x03)
        val checksumSource = byteArrayOf(seq.toByte(), payload.size.toByte()) + payload
        val crc = Blufi.crc16(checksumSource)
        return byteArrayOf(0x04, 0x02, seq.toByte(), payload.size.toByte()) + payload +
            byteArrayOf((crc and 0xff).toByte(), (crc shr 8).toByte())
    }

    /** 收到一个通知帧，可能凑齐一段完整负载返回，也可能是分片中间、返回 null. */
    fun receive(frame: ByteArray): Packet? {
        // Frames too short for a header are dropped silently.
        if (frame.size < 4) return null
        val packetType = frame[0].toInt() and 0x03
        val subtype = (frame[0].toInt() and 0xff) shr 2
        val control = frame[1].toInt() and 0xff
        val sequence = frame[2].toInt() and 0xff
        val length = frame[3].toInt() and 0xff
        val requiresChecksum = (control and 0x02) != 0
        val minimum = 4 + length + if (requiresChecksum) 2 else 0
        // A truncated frame also returns null instead of throwing.
        if (frame.size < minimum) return null

        var content = frame.copyOfRange(4, 4 + length)
        if ((control and 0x01) != 0) {
            val key = key ?: throw IllegalStateException(
                tr("收到加密数据时安全通道尚未就绪", "Got encrypted data before the secure channel was ready"),
            )
            // Decryption comes before the CRC check because the sender computed the CRC over the
            // plaintext.
            content = Blufi.aesCfb(content, key, sequence, true)
        }

        if (requiresChecksum) {
            val received = (frame[4 + length].toInt() and 0xff) or
                ((frame[5 + length].toInt() and 0xff) shl 8)
            val calculated = Blufi.crc16(byteArrayOf(sequence.toByte(), length.toByte()) + content)
            if (received != calculated) {
                throw IllegalStateException(
                    tr("", "The data from the device failed its check"),
                )
            }
        }

        val identity = "$packetType:$subtype"
        if ((control and 0x10) != 0) {
            // Fragments are buffered per type:subtype, and a fragment with a different identity
            // discards any earlier partial data.
            if (rxKey != identity) { rxKey = identity; rxData = ByteArray(0) }
            // 去掉分片帧的 2 字节头，只拼有效数据。
            rxData += content.copyOfRange(2, content.size)
            return null
        }

        // A frame without flag 0x10 ends a sequence. If the buffer belongs to the same identity,
        // the buffer is joined to this frame and cleared; otherwise the frame is returned alone.
        var complete = content
        if (rxKey == identity) {
            complete = rxData + content
            rxKey = null
            rxData = ByteArray(0)
        }
        return Packet(packetType, subtype, complete)
    }

    /** 重置序号、重组缓冲，并作废密钥。 */
    fun resetSequence() { sequence = -1; rxKey = null; rxData = ByteArray(0); key = null }

    data class Packet(val type: Int, val subtype: Int, val data: ByteArray)
}
