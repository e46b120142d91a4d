package cn.dradarex.aipassport.ble.recovery

import cn.dradarex.aipassport.core.Bytes
import cn.dradarex.aipassport.core.tr
import java.util.UUID

/**
 * Wire format of the installer's BLE service: characteristic UUIDs, command
 * bytes, and the parsers and builders for its frames.
 *
 * A Wi-Fi payload and an install payload ride the same transfer:
 * the types differ, everything after is shared.
 */
object RecoveryProtocol {
    val SERVICE: UUID = uuid16(0xFFF0)
    val CONTROL: UUID = uuid16(0xFFF1)
    val STATUS: UUID = uuid16(0xFFF3)
    val INFO: UUID = uuid16(0xFFF4)
    val WIFI_LIST: UUID = uuid16(0xFFF5)
    val COMMAND: UUID = uuid16(0xFFF6)

    /** Largest transfer payload, in bytes. */
    const val MAX_TRANSFER = 552

    /** Longest install URL, in UTF-8 bytes. */
    const val MAX_URL = 512

    /**
     * A chunk frame is a 3-byte header plus up to 45 payload bytes, so it fills MAX_WRITE exactly
     * (3 + 45 = 48).
     */
    const val MAX_CHUNK = 45

    const val MAX_WRITE = 48

    // Commands.
    const val CMD_ABORT = 0x03
    const val CMD_REBOOT = 0x04
    const val CMD_STATUS = 0x05
    const val CMD_SCAN_WIFI = 0x09
    const val CMD_TRANSFER_BEGIN = 0x0A
    const val CMD_TRANSFER_CHUNK = 0x0B
    const val CMD_TRANSFER_COMMIT = 0x0C

    const val TRANSFER_WIFI = 1  // Wi-Fi credentials
    const val TRANSFER_INSTALL = 2 // install request

    enum class State(val code: Int, private val zh: String, private val en: String) {
        IDLE(0, "空闲", "Idle"),
        RECEIVING(1, "接收中", "Receiving"),
        VERIFYING(2, "校验中", "Verifying"),
        READY(3, "安装完成", "Installed"),
        ERROR(4, "出错", "Error"),
        WIFI_CONNECTING(5, "正在连接 Wi-Fi", "Connecting to Wi-Fi"),
        WIFI_READY(6, "Wi-Fi 已连接", "Wi-Fi connected"),
        DOWNLOADING(7, "下载写入中", "Downloading and installing"),
        UNKNOWN(-1, "未知", "Unknown");

        val label: String get() = tr(zh, en)

        companion object {
            // Unknown codes map to UNKNOWN instead of throwing.
            fun of(code: Int): State = entries.firstOrNull { it.code == code } ?: UNKNOWN
        }
    }

    // INFO flag bits.
    const val FLAG_IDENTITY = 0x01
    const val FLAG_LAYOUT_OK = 0x02
    const val FLAG_PROTECTED = 0x04
    const val FLAG_VERIFIED = 0x08

    /** One parsed INFO block. */
    data class Info(
        val protocol: Int,
        val flags: Int,
        val recoveryVersion: Int,
        val flashSize: Long,
        val netcfgOffset: Long,
        val recoveryOffset: Long,
        val sn: String,
    ) {
        val layoutOk: Boolean get() = flags and FLAG_LAYOUT_OK != 0
        val verified: Boolean get() = flags and FLAG_VERIFIED != 0

        /** Recovery version as "major.minor": 0x0105 -> "1.5". */
        val versionLabel: String get() = String.format("%d.%d", recoveryVersion shr 8, recoveryVersion and 0xFF)
    }

    /** The device's current installer state and transfer progress. */
    data class Status(
        val state: State,
        val error: Int,
        val received: Long,
        val total: Long,
    ) {
        val percent: Int
            get() = if (total > 0) ((received * 100) / total).toInt().coerceIn(0, 100) else 0
    }

    data class WifiAp(val auth: Int, val rssi: Int, val ssid: String) {
        val open: Boolean get() = auth == 0
    }

    fun parseInfo(b: ByteArray): Info {
        require(b.size >= 40 && String(b, 0, 4, Charsets.US_ASCII) == "AIPR") {
            tr("这台设备没有可验证的安装器信息", "This device has no installer info that can be verified")
        }
        // The SN is NUL-terminated within bytes 24..36.
        val snEnd = (24 until 37).firstOrNull { b[it].toInt() == 0 } ?: 37
        return Info(
            protocol = Bytes.u8(b, 4),
            flags = Bytes.u8(b, 5),
            recoveryVersion = Bytes.u16(b, 6),
            flashSize = Bytes.u32(b, 8),
            netcfgOffset = Bytes.u32(b, 12),
            recoveryOffset = Bytes.u32(b, 16),
            sn = String(b, 24, snEnd - 24, Charsets.US_ASCII),
        )
    }

    /** Gates for entering machine recovery: the target must speak protocol 4+
     *  with the verified flag set, run the expected partition map on a flash
     *  of at least 8 MB, and be layout-ok. Throws IllegalArgumentException with the user-facing reason. */
    fun requireUsable(info: Info) {
        require(info.protocol >= 4 && info.verified) {
            tr(
                "这台设备的安装器版本过旧，请先在「工具」用数据线安装最新的小程序玩法安装器",
                "The installer on this device is out of date. In Tools, install the latest Play Installer with a USB cable first.",
            )
        }
        require(info.flashSize >= 8L * 1024 * 1024) { tr("设备闪存小于 8 MB", "Device flash is smaller than 8 MB") }
        // Both offsets must match exactly; recovery sits 0x4000 bytes above netcfg.
        require(info.netcfgOffset == 0x6B_C000L && info.recoveryOffset == 0x6C_0000L) {
            tr("安装器分区布局不受支持", "Installer partition layout isn't supported")
        }
        require(info.layoutOk) {
            tr(
                "设备里的安装器不完整，请在「工具」用数据线重新安装小程序玩法安装器",
                "The installer on the device is incomplete. In Tools, reinstall Play Installer with a USB cable.",
            )
        }
    }

    // Installer error codes -> user-facing text.
    val ERRORS: Map<Int, String>
        get() = mapOf(
            0 to tr("无", "None"),
            1 to tr("命令或 Wi-Fi 失败", "Command or Wi-Fi failed"),
            2 to tr("大小错误", "Wrong size"),
            3 to tr("偏移错误", "Wrong offset"),
            4 to tr("下载或写入失败", "Download or write failed"),
            5 to tr("校验失败", "Verification failed"),
            6 to tr("镜像无效", "Invalid image"),
        )

    /** A device-reported install failure, turned into one clear sentence. */
    fun installError(code: Int): String {
        // Codes missing from ERRORS still produce a sentence, such as "error 9".
        val what = ERRORS[code] ?: tr("错误 $code", "error $code")
        return tr(
            "设备安装失败：$what。请确认设备联网后重试",
            "Install failed on the device: $what. Make sure the device is online and try again.",
        )
    }

    fun parseStatus(b: ByteArray): Status {
        // Bytes 2–3 are not read; received and total are u32 values at 4 and 8.
        require(b.size >= 12) { tr("状态数据不完整", "Status data is incomplete") }
        return Status(
            state = State.of(Bytes.u8(b, 0)),
            error = Bytes.u8(b, 1),
            received = Bytes.u32(b, 4),
            total = Bytes.u32(b, 8),
        )
    }

    /** Returns null for an empty frame or one whose first byte is 0xFF. */
    fun parseWifi(b: ByteArray): WifiAp? {
        if (b.isEmpty() || Bytes.u8(b, 0) == 0xFF) return null
        require(b.size >= 3) { tr("Wi-Fi 数据不完整", "Wi-Fi data is incomplete") }
        // The SSID length is clipped to the bytes actually present, so a short frame never reads
        // past its end.
        val len = minOf(Bytes.u8(b, 2), b.size - 3)
        // The RSSI byte is read signed, so 0xC4 gives -60.
        return WifiAp(auth = Bytes.u8(b, 0), rssi = b[1].toInt(), ssid = String(b, 3, len))
    }

    // Strings are UTF-8 bytes on the wire; SSID is capped at
    // 32 bytes and password at 64.

    fun wifiPayload(ssid: String, password: String): ByteArray {
        val s = ssid.toByteArray()
        val p = password.toByteArray()
        require(s.size in 1..32) { tr("Wi-Fi 名称需要 1–32 字节", "Wi-Fi name must be 1–32 bytes") }
        require(p.size <= 64) { tr("Wi-Fi 密码最多 64 字节", "Wi-Fi password can be at most 64 bytes") }
        // Both lengths fit in one byte because of the caps above; the largest payload is 2 + 32 +
        // 64 = 98 bytes.
        return byteArrayOf(s.size.toByte(), p.size.toByte()) + s + p
    }

    /**
     * Install body: appOffset(u32) | size(u32) | sha256(32) | url.
     * appOffset must be 0 or 0x10000.
     */
    fun installPayload(appOffset: Int, size: Int, sha256Hex: String, url: String): ByteArray {
        require(appOffset == 0 || appOffset == 0x1_0000) { tr("安装偏移无效", "Invalid install offset") }
        require(url.startsWith("https://")) { tr("安装地址必须是 HTTPS", "Install address must be HTTPS") }
        val u = url.toByteArray()
        require(u.size <= MAX_URL) { tr("安装地址过长", "Install address is too long") }
        val sha = Bytes.fromHex(sha256Hex)
        require(sha.size == 32) { tr("缺少 SHA-256", "Missing SHA-256") }
        // The fixed part is 4 + 4 + 32 = 40 bytes, so a URL of MAX_URL bytes gives 552, exactly
        // MAX_TRANSFER.
        return Bytes.le32(appOffset, size) + sha + u
    }

    /** All BLE frames for one transfer: begin, the chunks, then commit. */
    fun transferWrites(type: Int, payload: ByteArray): List<ByteArray> {
        // The length goes out as a little-endian u16 in the begin frame, which 552 fits easily; an
        // empty payload is rejected.
        require(payload.size in 1..MAX_TRANSFER) { tr("传输数据长度无效", "Invalid transfer data length") }
        val out = mutableListOf<ByteArray>()
        out += byteArrayOf(
            CMD_TRANSFER_BEGIN.toByte(),
            type.toByte(),
            (payload.size and 0xFF).toByte(),
            (payload.size shr 8).toByte(),
        )
        var off = 0
        while (off < payload.size) {
            // For 552 bytes the chunks start at offsets 0, 45, …, 540 and the last one carries 12
            // bytes, so 12 full chunks plus 1 short one, and 15 frames in all with begin and
            // commit.
            val n = minOf(MAX_CHUNK, payload.size - off)
            // The offset is written as a little-endian u16 before the data, so each chunk says
            // where its bytes go in the payload.
            out += byteArrayOf(
                CMD_TRANSFER_CHUNK.toByte(),
                (off and 0xFF).toByte(),
                (off shr 8).toByte(),
            ) + payload.copyOfRange(off, off + n)
            off += n
        }
        out += byteArrayOf(CMD_TRANSFER_COMMIT.toByte())
        return out
    }

    /**
     * Both prefixes are optional, so a bare 12-digit hex name also matches.
     */
    private val SN_NAME = Regex("^(?:AI-PASSPORT-OTA-|SN)?([0-9a-fA-F]{12})$")

    /** SN from an advertised name: "AI-PASSPORT-OTA-0123456789AB" or
     *  "SN0123456789AB" -> 12 lowercase hex digits; all-zero or all-f SNs give null. */
    fun snFromName(name: String?): String? {
        val m = SN_NAME.find(name?.trim().orEmpty()) ?: return null
        val sn = m.groupValues[1].lowercase()
        // All-zero and all-f serials are treated as unset.
        return if (sn.all { it == '0' } || sn.all { it == 'f' }) null else sn
    }

    /**
     * Expands a 16-bit ID with the Bluetooth base UUID, so 0xFFF0 becomes
     * 0000FFF0-0000-1000-8000-00805F9B34FB.
     */
    private fun uuid16(v: Int): UUID =
        UUID.fromString(String.format("0000%04X-0000-1000-8000-00805F9B34FB", v))
}
