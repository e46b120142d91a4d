/*
 * Validates ESP32-C3 firmware images and builds the factory-reset payload. validateMerged runs the
 * cheap checks first (empty, 8 MB limit, optional size and SHA-256), then checkHeader on the image
 * start, then checkBootloader on the bytes before the partition table. The other functions detect
 * a merged image, append a generated ID/key sector to the default image, and classify a sector
 * read back from flash.
 */
package cn.dradarex.aipassport.firmware

import cn.dradarex.aipassport.core.Bytes
import cn.dradarex.aipassport.core.tr
import cn.dradarex.aipassport.usb.DefaultFirmware
import cn.dradarex.aipassport.usb.esp.Segment
import okhttp3.OkHttpClient

// 固件镜像校验：ESP32-C3 chip id、8MB 上限、bootloader 的简单校验和。
object FirmwareImage {
    // 分区表偏移
    const val PARTITION_TABLE_OFFSET = 0x8000          // 32768
    private const val IMAGE_HEADER = 24
    const val CHIP_ID_ESP32C3 = 5
    /**
     * 2 * 4 * 0x100000 = 8,388,608 bytes; an image of exactly this size is still accepted.
     */
    const val MAX_IMAGE = 2 * 4 * 0x10_0000            // 8 MB
    // ID/密钥扇区的偏移与大小
    const val CARDID_OFFSET = 0x356000
    const val CARDID_SIZE = 0x4000

    private val MAGIC = byteArrayOf(0xAA.toByte(), 0x50.toByte())

    fun validateMerged(data: ByteArray, expectedSize: Long? = null, expectedSha256: String? = null) {
        if (data.isEmpty()) throw CodedException("image", tr("固件文件是空的", "The firmware file is empty"))
        if (data.size > MAX_IMAGE) {
            throw CodedException("image",
                tr("固件超过 AI Passport 的 8 MB 闪存", "The firmware is larger than AI Passport's 8 MB flash"))
        }
        // A null, zero or negative expected size skips this check.
        if (expectedSize != null && expectedSize > 0) {
            if (data.size.toLong() != expectedSize) {
                throw CodedException("checksum",
                    tr("固件大小与玩法库不一致，请重新下载", "The firmware size doesn't match the play library. Please download it again."))
            }
        }
        // The comparison ignores case, so upper- and lower-case hex digests both match.
        if (!expectedSha256.isNullOrBlank()) {
            if (!Bytes.sha256(data).equals(expectedSha256, ignoreCase = true)) {
                throw CodedException("checksum",
                    tr("固件校验失败（SHA-256 不一致），请重新下载", "Firmware check failed (SHA-256 mismatch). Please download it again."))
            }
        }
        checkHeader(data)
        // Only the first 32768 bytes are passed, so every bootloader segment must end before the
        // partition table; shorter files are passed whole.
        checkBootloader(data.copyOfRange(0, minOf(data.size, PARTITION_TABLE_OFFSET)))
    }

    fun checkHeader(data: ByteArray) {
        // The 16-byte minimum keeps the chip id read at offset 12 in range.
        if (!(data.size >= 16 && data[0].toInt() and 0xff == 0xE9)) {
            throw CodedException("image", tr("这不是 ESP 固件文件", "This isn't an ESP firmware file"))
        }
        val chip = Bytes.u16(data, 12)
        if (chip != CHIP_ID_ESP32C3) {
            throw CodedException("image_chip",
                String.format(
                    tr("固件不是为 ESP32-C3 构建的（chip id 0x%04x）", "The firmware isn't built for ESP32-C3 (chip id 0x%04x)"),
                    chip,
                ))
        }
    }

    fun checkBootloader(b: ByteArray) {
        if (b.size < IMAGE_HEADER) throw CodedException("image", tr("引导程序不完整", "The bootloader is incomplete"))
        var pos = IMAGE_HEADER
        var sum = 0xEF
        // Byte 1 of the header is the segment count; each segment has an 8-byte header with its
        // length at offset 4, and its data bytes are XORed into the running sum.
        repeat(b[1].toInt() and 0xff) { seg ->
            if (pos + 8 > b.size) {
                throw CodedException("image",
                    tr("引导程序第 $seg 段不完整", "Bootloader segment $seg is incomplete"))
            }
            val len = Bytes.u32(b, pos + 4)
            pos += 8
            if (len > b.size - pos) {
                throw CodedException("image",
                    tr("引导程序第 $seg 段不完整", "Bootloader segment $seg is incomplete"))
            }
            for (i in pos until pos + len.toInt()) sum = sum xor (b[i].toInt() and 0xff)
            pos += len.toInt()
        }
        // Moves to the last byte of the current 16-byte block: pos 40 becomes 47, while pos 47
        // stays 47.
        pos += 15 - (pos % 16)                       // 校验和位于 16 字节对齐块的最后一个字节
        if (pos >= b.size) throw CodedException("image", tr("引导程序缺少校验和", "The bootloader is missing its checksum"))
        if (b[pos].toInt() and 0xff != sum) {
            throw CodedException("image", tr("引导程序校验和不一致", "The bootloader checksum doesn't match"))
        }
    }

    // 合并镜像在分区表偏移处以 0xAA 0x50 开头
    fun isMerged(data: ByteArray): Boolean =
        data.size > PARTITION_TABLE_OFFSET + 2 &&
            data[PARTITION_TABLE_OFFSET] == MAGIC[0] &&
            data[PARTITION_TABLE_OFFSET + 1] == MAGIC[1]

    /**
     * 恢复出厂要写的内容：从官网下载并校验的默认固件，加上按凭证生成的身份区（凭证没带设备号时用设备 MAC）。
     */
    fun factorySegments(credential: DeviceCredential, mac: String, http: OkHttpClient): List<Segment> {
        val image = DefaultFirmware.download(http, false) { _, _ -> }
        // Without a serial in the credential, a MAC such as AA:BB:CC:DD:EE:FF gives AABBCCDDEEFF.
        val sn = credential.sn ?: mac.replace(":", "")
        // The ID segment comes after all image segments in the returned list.
        return image.segments + Segment(CARDID_OFFSET, CardId.build(sn, credential.key, image.productKey, image.hardwareVersion))
    }

    // 判断 ID/密钥扇区：bad_length / blank(ff) / blank(00) / keys(齐) / unknown
    fun cardIdStatus(data: ByteArray): String {
        // Length is checked first, so a short all-0xFF buffer reports bad_length, and all-0xFF
        // wins over all-0x00.
        if (data.size != CARDID_SIZE) return "bad_length"
        if (data.all { it == 0xFF.toByte() }) return "blank_ff"
        if (data.all { it == 0x00.toByte() }) return "blank_00"
        // ISO-8859-1 maps each byte to one char, so the key names are found at any byte position
        // without decoding errors.
        val text = String(data, Charsets.ISO_8859_1)
        return if (text.contains("ProductKey") && text.contains("DeviceKey") && text.contains("DeviceSecret")) "keys"
        else "unknown"
    }
}
