/*
 * Holds the GATT UUIDs, frame type and subtype codes and flag bits for a BluFi link, along with
 * helpers that build, secure and decode its payloads. Key exchange runs in three steps: newDhKeys
 * makes a private exponent and public key, negotiationParams packs p, g and that public key, and
 * sharedKey combines the device's public key with the private exponent into a 16-byte MD5 digest,
 * a valid AES-128 key for aesCfb. crc16 checksums bytes, and parseWifiList and errorMessage turn
 * device data into rows and text.
 */
package cn.dradarex.aipassport.ble.blufi

import cn.dradarex.aipassport.core.tr

import java.math.BigInteger
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.UUID

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/** BluFi protocol constants and security helpers: CRC, AES-CFB, DH key exchange. */
object Blufi {

    val SERVICE: UUID = UUID.fromString("0000FFFF-0000-1000-8000-00805F9B34FB")
    val WRITE: UUID = UUID.fromString("0000FF01-0000-1000-8000-00805F9B34FB")
    val NOTIFY: UUID = UUID.fromString("0000FF02-0000-1000-8000-00805F9B34FB")

    // Frame types
    const val TYPE_CONTROL = 0x00
    const val TYPE_DATA = 0x01

    // Control subtypes
    const val CTRL_SET_SECURITY = 0x01
    const val CTRL_SET_WIFI_MODE = 0x02
    const val CTRL_GET_WIFI_LIST = 0x09
    const val CTRL_CONNECT_WIFI = 0x03
    const val CTRL_GET_WIFI_STATUS = 0x05

    // Data subtypes
    const val DATA_NEGOTIATION = 0x00
    const val DATA_STA_SSID = 0x02
    const val DATA_STA_PASSWORD = 0x03
    const val DATA_WIFI_LIST = 0x11
    const val DATA_WIFI_STATUS = 0x0F
    const val DATA_ERROR = 0x12

    const val FRAME_ENCRYPTED = 0x01
    const val FRAME_CHECKSUM = 0x02
    const val FRAME_FRAGMENT = 0x10

    // DH prime p; generator g = 2.
    val DH_P: BigInteger = BigInteger(
        "cf5cf5c38419a724957ff5dd323b9c45c3cdd261eb740f69aa94b8bb1a5c96409153bd76b24222d03274e472" +
            "5a5406092e9e82e9135c643cae98132b0d95f7d65347c68afc1e677da90e51bbab5f5cf429c291b4ba39c6b2d" +
            "c5e8c7231e46aa7728e87664532cdf547be20c9a3fa8342be6e34371a27c06f7dc0edddd2f86373",
        16,
    )
    val DH_G: BigInteger = BigInteger.valueOf(2)
    const val DH_LENGTH = 128

    /** CRC-16/CCITT (init 0xFFFF, poly 0x1021) over bytes, returned inverted as an unsigned 16-bit value. */
    fun crc16(bytes: ByteArray): Int {
        var crc = 0xFFFF
        for (b in bytes) {
            // Each byte is folded into the high 8 bits of the register, then shifted out most
            // significant bit first over eight steps.
            crc = crc xor ((b.toInt() and 0xFF) shl 8)
            repeat(8) {
                crc = if (crc and 0x8000 != 0) (crc shl 1) xor 0x1021 else crc shl 1
                // Masking after every shift keeps crc a 16-bit value, since Int is 32 bits wide.
                crc = crc and 0xFFFF
            }
        }
        // Example: an empty array leaves crc at 0xFFFF, so the inverted result is 0x0000.
        return crc.inv() and 0xFFFF
    }

    /** AES-CFB with the frame sequence number as IV[0]. */
    fun aesCfb(data: ByteArray, key: ByteArray, sequence: Int, decrypt: Boolean): ByteArray {
        val iv = ByteArray(16)
        // Only the first IV byte varies and takes the low 8 bits of sequence, so sequence 257
        // yields the same IV as sequence 1.
        iv[0] = sequence.toByte()
        val cipher = Cipher.getInstance("AES/CFB/NoPadding") // AES key length selects AES-128/192/256
        cipher.init(
            if (decrypt) Cipher.DECRYPT_MODE else Cipher.ENCRYPT_MODE,
            SecretKeySpec(key, "AES"),
            IvParameterSpec(iv),
        )
        // CFB with NoPadding returns exactly as many bytes as it is given, so data of any length
        // works.
        return cipher.doFinal(data)
    }

    class DhKeys(val `private`: BigInteger, val `public`: ByteArray)

    fun unsignedBytes(v: BigInteger): ByteArray {
        var b = v.toByteArray()
        /**
         * toByteArray prepends a 0x00 sign byte when the top bit is set; dropping it gives the
         * unsigned form, e.g. 255 becomes [0x00, 0xFF] and then [0xFF]. A value of 0 stays [0x00].
         */
        if (b.size > 1 && b[0].toInt() == 0) b = b.copyOfRange(1, b.size)
        return b
    }

    fun newDhKeys(random: SecureRandom = SecureRandom()): DhKeys {
        val priv = ByteArray(DH_LENGTH).also { random.nextBytes(it) }
        // The last byte is least significant in big-endian order, so setting its low bit makes the
        // exponent odd and therefore never zero.
        priv[DH_LENGTH - 1] = (priv[DH_LENGTH - 1].toInt() or 1).toByte()  // force odd
        // Signum 1 reads the 128 bytes as a non-negative number even when the first byte's top bit
        // is set.
        val xa = BigInteger(1, priv)
        return DhKeys(xa, unsignedBytes(DH_G.modPow(xa, DH_P)))
    }

    /** Security negotiation data: p, g, public key as Length(2 BE)+Value for each. */
    fun negotiationParams(publicKey: ByteArray): ByteArray {
        fun lv(b: ByteArray): ByteArray {
            val l = b.size
            // Each field gets a two-byte big-endian length, e.g. 128 bytes gives 0x00 0x80.
            return byteArrayOf((l shr 8).toByte(), (l and 0xFF).toByte()) + b
        }
        // g goes out as the single byte 2, matching DH_G.
        return lv(unsignedBytes(DH_P)) + lv(byteArrayOf(2)) + lv(publicKey)
    }

    /** Shared key = MD5( big-endian Xb^Xa mod p, without leading zero byte ). */
    fun sharedKey(keys: DhKeys, devicePublic: ByteArray): ByteArray {
        // The device key is read as unsigned, so a leading byte at or above 0x80 cannot make it
        // negative.
        val xb = BigInteger(1, devicePublic)
        val secret = unsignedBytes(xb.modPow(keys.`private`, DH_P))
        return MessageDigest.getInstance("MD5").digest(secret)
    }

    /** One Wi-Fi network from the device's scan. */
    data class WifiEntry(val ssid: String, val rssi: Int)

    /** Parse a BluFi wifi-list data blob: (len|rssi|ssid[len-1])+ into strongest-per-SSID rows. */
    fun parseWifiList(data: ByteArray): List<WifiEntry> {
        val out = LinkedHashMap<String, WifiEntry>()
        var i = 0
        /**
         * A record needs at least its length byte and its RSSI byte.
         */
        while (i + 2 <= data.size) {
            val len = data[i].toInt() and 0xFF
            // A zero length or a record running past the end stops parsing, and records read so
            // far are kept.
            if (len < 1 || i + 1 + len > data.size) break
            val rssi = data[i + 1].toInt()        // signed RSSI
            // len counts the RSSI byte, so the SSID takes len-1 bytes; e.g. 05 C4 'H' 'o' 'm' 'e'
            // gives RSSI -60 and SSID Home.
            val ssid = String(data, i + 2, len - 1, Charsets.UTF_8)
            if (ssid.isNotEmpty()) {
                val prev = out[ssid]
                // For a repeated SSID only the strongest RSSI is kept.
                if (prev == null || prev.rssi < rssi) out[ssid] = WifiEntry(ssid, rssi)
            }
            i += 1 + len
        }
        /**
         * The sort is stable, so entries with equal RSSI stay in first-seen order.
         */
        return out.values.sortedByDescending { it.rssi }
    }

    /** Human text for a BluFi error-frame code, or null if we have nothing more specific. */
    fun errorMessage(code: Int): String? = when (code) {
        // Codes 0 to 11 return Chinese and English text through tr; any other code returns null.
        0 -> tr("设备检测到配网序列号异常", "The device saw an out-of-order Wi-Fi setup message")
        1 -> tr("设备检测到数据校验失败", "The device found a data check error")
        2 -> tr("设备无法解密配网数据", "The device couldn't decrypt the Wi-Fi setup data")
        3 -> tr("设备无法加密配网数据", "The device couldn't encrypt the Wi-Fi setup data")
        4 -> tr("设备安全通道初始化失败", "The device couldn't start the secure channel")
        5 -> tr("设备安全通道内存不足", "The device ran out of memory for the secure channel")
        6 -> tr("设备拒绝了 DH 安全参数", "The device rejected the DH security settings")
        7 -> tr("设备无法读取 DH 安全参数", "The device couldn't read the DH security settings")
        8 -> tr("设备无法生成安全公钥", "The device couldn't create a public key")
        9 -> tr("设备收到了不支持的配网数据", "The device got Wi-Fi setup data it doesn't support")
        10 -> tr("设备安全密钥计算失败", "The device couldn't work out the security key")
        11 -> tr("设备扫描 Wi-Fi 失败", "The device couldn't scan for Wi-Fi")
        else -> null
    }
}
