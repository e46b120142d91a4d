/*
 * Runs the cable jobs (flashing an image, reading a full backup, writing a backup back, and a
 * factory restore) and publishes stage, percentage, logs and results through one StateFlow. Each
 * public job first claims the single job slot with start. Then connect picks the attached device,
 * gets permission and returns a Session whose loader the job must close in a finally block. Every
 * write is followed by verify, which compares device-side MD5s with local ones, and then by
 * restart, which resets the chip and checks that it left download mode. Any exception inside a job
 * ends in fail, which turns it into an error code and a user-facing message on the state.
 */
package cn.dradarex.aipassport.usb

import android.content.Context
import cn.dradarex.aipassport.core.Bytes
import cn.dradarex.aipassport.core.tr
import cn.dradarex.aipassport.firmware.CodedException
import cn.dradarex.aipassport.firmware.DeviceCredential
import cn.dradarex.aipassport.firmware.FirmwareImage
import cn.dradarex.aipassport.usb.esp.EspException
import cn.dradarex.aipassport.usb.esp.EspLoader
import cn.dradarex.aipassport.usb.esp.Segment
import cn.dradarex.aipassport.usb.esp.StubImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * UsbJobs — 用数据线刷机、完整备份、从备份恢复和恢复出厂的流程，进度与结果通过 [state] 发布。
 */
class UsbJobs(private val context: Context, private val hub: UsbHub, private val http: OkHttpClient) {

    /**
     * One open connection plus the facts read from it. connect builds it and hands ownership to
     * the caller, which closes the loader when the job ends.
     */
    private class Session(val loader: EspLoader, val candidate: UsbCandidate, val mac: String, val flashSize: Int)

    private val _state = MutableStateFlow(UsbJobState())
    val state: StateFlow<UsbJobState> = _state

    /**
     * These helpers are the only writers besides start and fail, and each uses update so
     * concurrent progress callbacks don't overwrite each other.
     */
    private fun stage(s: UsbStage) { _state.update { it.copy(stage = s) } }
    /**
     * Progress is clamped, so a callback that overshoots still shows at most 100.
     */
    private fun percent(p: Int) { _state.update { it.copy(percent = p.coerceIn(0, 100)) } }
    /**
     * Each entry is cut to 400 characters and only the newest 200 are kept, so the 201st log drops
     * the first.
     */
    private fun log(s: String) = _state.update { it.copy(logs = (it.logs + s.take(400)).takeLast(200)) }

    /**
     * Parsed once, on first use, because the loaders receive it through a lambda rather than at
     * construction.
     */
    private val stub: StubImage by lazy {
        StubImage.parse(context.assets.open("esp/esp32c3.json").bufferedReader().use { it.readText() })
    }

    /**
     * Falls back to internal storage when external storage is unavailable, and creates the folder
     * on every access so callers can write into it directly.
     */
    val backupDir: File get() = File(context.getExternalFilesDir(null) ?: context.filesDir, "backups").apply { mkdirs() }

    /**
     * A running job's state is never cleared; reset is ignored until the job finishes.
     */
    fun reset() { if (!_state.value.running) _state.value = UsbJobState() }
    /**
     * Returns false when a job is already running, which makes the public jobs silently do nothing
     * instead of overlapping on one device.
     */
    private fun start(kind: UsbJobKind, title: String): Boolean {
        if (_state.value.running) return false
        _state.value = UsbJobState(kind = kind, title = title, stage = UsbStage.CHECKING)
        return true
    }

    /**
     * CodedException keeps its own code, loader errors become "connect", and anything else becomes
     * "error"; friendly then picks the text shown to the user.
     */
    private fun fail(e: Throwable) {
        val (code, msg) = when (e) {
            is CodedException -> e.code to (e.message ?: "")
            is EspException -> "connect" to (e.message ?: tr("设备通信失败", "Couldn't talk to the device"))
            else -> "error" to (e.message ?: e.toString())
        }
        log(tr("错误：$msg", "Error: $msg"))
        // failedStage records the stage that was active when the error hit, before the stage is
        // overwritten with FAILED.
        _state.update { it.copy(stage = UsbStage.FAILED, failedStage = it.stage,
                errorCode = code, errorMessage = friendly(code, msg)) }
    }

    /**
     * 找到唯一一台设备、取得访问权限后建立会话。
     */
    private suspend fun connect(attempts: Int, requireExactly8MB: Boolean,
                                allowEncrypted: Boolean = false): Session {
        stage(UsbStage.PERMISSION)
        // A candidate already recognised as the passport wins; otherwise the first listed
        // candidate is used.
        val cand = hub.state.value.passport ?: hub.state.value.candidates.firstOrNull()
                ?: throw CodedException("not_found",
                        tr("没有检测到设备。请用能传数据的数据线把 AI Passport 连到手机",
                                "No device found. Connect AI Passport to your phone with a data cable."))
        // This check runs after a candidate is chosen, so two matching devices fail even if one
        // was already recognised.
        if (hub.state.value.candidates.count { it.isEspressif } > 1)
            throw CodedException("multiple",
                    tr("检测到多台设备，请只连接一台 AI Passport",
                            "More than one device found. Connect only one AI Passport."))
        // Permission is requested before opening, since opening the device needs it.
        if (!hub.requestPermission(cand.device))
            throw CodedException("permission", tr("没有获得访问设备的权限", "Permission to access the device wasn't granted"))

        stage(UsbStage.CONNECTING)
        // Device I/O blocks, so the whole handshake runs on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            val link = hub.open(cand)
            val loader = EspLoader(link) { stub }
            try {
                loader.connect(EspLoader.defaultResets(loader.usb), attempts)
                loader.prepare(DEFAULT_BAUD)
                val mac = loader.mac()
                val (size, flashId) = loader.detectFlashSize()
                // A flash ID of 0 or 0xFFFFFF is treated as undetected, not as a size.
                if (flashId == 0L || flashId == 0xFFFFFFL) throw CodedException("flash_size",
                        tr("未能识别 Flash 大小", "Couldn't detect the flash size"))
                _state.update { it.copy(chip = loader.chip(), mac = mac, flash = EspLoader.sizeName(size)) }
                // The factory restore uses the stricter size rule chosen by requireExactly8MB;
                // other jobs use the general one.
                if (requireExactly8MB) PassportFirmware.requireFactoryRestoreFlashSize(size)
                else PassportFirmware.requireFlashSize(size)
                // security().second is the encryption flag; backup passes allowEncrypted so it can
                // still read such devices.
                if (!allowEncrypted && loader.security().second)
                    throw CodedException("secure",
                            tr("设备开启了 Flash 加密，无法刷写", "The device has flash encryption turned on, so it can't be written"))
                Session(loader, cand, mac, size)
            } catch (e: Throwable) {
                // On any failure the link is closed here, because no Session reaches the caller to
                // close it later.
                runCatching { loader.close() }
                throw e
            }
        }
    }

    /**
     * Returns true when the device appears to have left download mode and false when it still
     * answers the loader after two rounds.
     */
    private fun restart(s: Session): Boolean {
        stage(UsbStage.RESETTING)
        s.loader.hardReset()
        s.loader.close()
        // Each round waits 1.5 s and then decides from re-enumeration. If the device is gone,
        // lacks permission or won't open, it counts as restarted; if it answers a connect with no
        // reset sequence, it is still in download mode.
        repeat(2) { attempt ->
            Thread.sleep(1500)
            val c = hub.findSame(s.candidate) ?: run {
                log(tr("设备已重启", "Device restarted")); return true
            }
            if (!hub.hasPermission(c.device)) {
                log(tr("设备已重新枚举，视为已重启", "Device reconnected, treating it as restarted")); return true
            }
            val check = runCatching { hub.open(c) }.getOrNull() ?: return true
            val l = EspLoader(check) { stub }
            // 沿用原会话的 USB 模式
            l.usb = s.loader.usb
            // 还能重新连上说明设备仍停在下载模式
            val stillDownload = runCatching { l.connect(emptyList(), 2) }.isSuccess
            if (!stillDownload) { l.close(); log(tr("设备已重启", "Device restarted")); return true }
            // On the second round no further reset is tried, so at most one extra watchdog or hard
            // reset is sent.
            if (attempt == 1) {
                l.close(); log(tr("两次复位后设备仍在下载模式", "Device is still in download mode after two resets")); return false
            }
            log(tr("仍在下载模式，改用看门狗复位", "Still in download mode, trying a watchdog reset"))
            // 看门狗复位失败时退回硬复位
            if (runCatching { l.watchdogReset() }.isFailure) l.hardReset()
            l.close()
        }
        return false
    }

    // ---- core operations ----

    suspend fun flash(title: String, data: ByteArray, expectedSha256: String, size: Long?) {
        // Checks run before any device access, so a wrong-sized or corrupt image fails without
        // touching the device.
        if (!start(UsbJobKind.FLASH, title)) return
        try {
            withContext(Dispatchers.Default) {
                // size is optional; when null, only the SHA-256, compared without regard to case,
                // guards the image.
                if (size != null && data.size.toLong() != size)
                    throw CodedException("checksum",
                            tr("固件文件大小不一致", "The firmware file size doesn't match"))
                if (!Bytes.sha256(data).equals(expectedSha256, true))
                    throw CodedException("checksum",
                            tr("固件文件已损坏（SHA-256 不一致）", "The firmware file is damaged (SHA-256 mismatch)"))
            }
            // Only four connection attempts here; the other jobs use ten.
            val s = connect(4, false)
            withContext(Dispatchers.IO) {
                try {
                    // Runs before writing so the identity area is read while it still holds the
                    // old contents.
                    protectCardId(s, data)
                    stage(UsbStage.WRITING)
                    // Example: 2,097,152 of 8,388,608 bytes written gives 2,097,152*100/8,388,608
                    // = 25 percent.
                    s.loader.writeFlash(listOf(Segment(0, data))) { w, t -> percent(w.toInt() * 100 / t.toInt()) }
                    stage(UsbStage.VERIFYING)
                    verify(s, listOf(Segment(0, data)))
                    percent(100)
                    val restarted = restart(s)
                    _state.update { it.copy(stage = UsbStage.DONE, restarted = restarted) }
                } finally { s.loader.close() }
            }
        } catch (e: Throwable) { fail(e) }
    }

    suspend fun backup() {
        if (!start(UsbJobKind.BACKUP, tr("完整固件备份", "Full firmware backup"))) return
        try {
            // 备份时也允许连接已开启 Flash 加密的设备
            val s = connect(10, false, allowEncrypted = true)
            withContext(Dispatchers.IO) {
                try {
                    // 要求至少额外留 32 MB。
                    if (freeBytes() < s.flashSize + 32 * 1024 * 1024)
                        throw CodedException("disk_space", tr("手机存储空间不足", "Not enough storage on the phone"))
                    stage(UsbStage.BACKUP)
                    val data = s.loader.readFlash(0, s.flashSize) { d, t ->
                        percent(d.toInt() * 100 / t.toInt())
                    }
                    // The device hashes its own flash and that is compared with the MD5 of the
                    // bytes received, so a read corrupted on the cable is caught before anything
                    // is saved.
                    val md5Ok = s.loader.flashMd5(0, s.flashSize) == Bytes.hex(Bytes.md5(data))
                    if (!md5Ok) throw CodedException("backup", tr("备份与设备 MD5 不一致，请重插设备后重试",
                            "The backup doesn't match the device (MD5). Replug the device and try again."))
                    val out = saveBackup(s, data)
                    // The file path is published before restart, so it survives even if restart
                    // reports the device stuck in download mode.
                    _state.update { it.copy(resultFile = out.absolutePath) }
                    val restarted = restart(s)
                    _state.update { it.copy(stage = UsbStage.DONE, restarted = restarted) }
                } finally { s.loader.close() }
            }
        } catch (e: Throwable) { fail(e) }
    }

    suspend fun restoreBackup(file: File) {
        if (!start(UsbJobKind.RESTORE_BACKUP, tr("从备份恢复：${file.name}", "Restore from backup: ${file.name}"))) return
        try {
            // The whole image goes to offset 0, the same layout that saveBackup produces.
            val data = withContext(Dispatchers.IO) { file.readBytes() }
            // 备份旁有 .sha256 校验文件时先核对
            File(file.path + ".sha256").takeIf { it.exists() }?.let { sidecar ->
                val sha = sidecar.readText().trim().substringBefore(" ")
                if (!Bytes.sha256(data).equals(sha, true))
                    throw CodedException("checksum",
                            tr("备份文件已损坏（SHA-256 不一致）", "The backup file is damaged (SHA-256 mismatch)"))
            }
            val s = connect(10, false)
            withContext(Dispatchers.IO) {
                try {
                    stage(UsbStage.WRITING)
                    s.loader.writeFlash(listOf(Segment(0, data))) { w, t -> percent(w.toInt() * 100 / t.toInt()) }
                    stage(UsbStage.VERIFYING)
                    verify(s, listOf(Segment(0, data)))
                    percent(100)
                    val restarted = restart(s)
                    _state.update { it.copy(stage = UsbStage.DONE, restarted = restarted) }
                } finally { s.loader.close() }
            }
        } catch (e: Throwable) { fail(e) }
    }

    suspend fun factoryRestore(fullBackupFirst: Boolean, credential: DeviceCredential) {
        if (!start(UsbJobKind.FACTORY, tr("恢复出厂", "Restore default play"))) return
        try {
            // Encryption is not allowed here (the default), unlike in backup.
            val s = connect(10, requireExactly8MB = true)
            withContext(Dispatchers.IO) {
                try {
                    // This pre-restore copy is saved without an MD5 comparison and goes into a
                    // fresh timestamped folder.
                    if (fullBackupFirst) {
                        if (freeBytes() < s.flashSize + 32 * 1024 * 1024)
                            throw CodedException("disk_space", tr("手机存储空间不足", "Not enough storage on the phone"))
                        stage(UsbStage.BACKUP)
                        val before = s.loader.readFlash(0, s.flashSize) { d, t -> percent(d.toInt() * 100 / t.toInt()) }
                        File(sessionDir(s.mac), "full-flash-before-restore.bin").writeBytes(before)
                    }
                    stage(UsbStage.DOWNLOADING)
                    // The segments depend on the credential and the device MAC, and are fetched
                    // over the network before any write.
                    val segments = FirmwareImage.factorySegments(credential, s.mac, http)
                    stage(UsbStage.WRITING)
                    s.loader.writeFlash(segments) { w, t -> percent(w.toInt() * 100 / t.toInt()) }
                    stage(UsbStage.VERIFYING)
                    verify(s, segments)
                    percent(100)
                    val restarted = restart(s)
                    _state.update { it.copy(stage = UsbStage.DONE, restarted = restarted) }
                } finally { s.loader.close() }
            }
        } catch (e: Throwable) { fail(e) }
    }

    // ---- io-side helpers & support ----

    private fun verify(s: Session, segs: List<Segment>) {
        // Each segment is hashed on the device over exactly its own range, so gaps between
        // segments are never compared; the first mismatch stops the check and reports its offset
        // in hex.
        for (seg in segs) {
            val got = s.loader.flashMd5(seg.offset, seg.data.size)
            if (!got.equals(Bytes.hex(Bytes.md5(seg.data)), true))
                throw CodedException("write", tr("0x%x 处校验失败", "Check failed at 0x%x").format(seg.offset))
        }
    }

    /** 刷机前：设备身份区（0x356000 起 16 KB）有内容且会被改写时，先备份到手机并给出警告。 */
    private fun protectCardId(s: Session, data: ByteArray) {
        // An image that ends at or before 0x356000 cannot reach the identity area, so nothing is
        // read.
        if (data.size <= 0x356000) return
        stage(UsbStage.CARDID)
        val current = try { s.loader.readFlash(0x356000, 0x4000) }
        catch (e: EspException) {
            log(tr("无法备份身份区：${e.message}", "Couldn't back up the identity area: ${e.message}")); return
        }
        val status = FirmwareImage.cardIdStatus(current)
        // incoming stays null when the image covers only part of the 16 KB area; a non-blank area
        // is then always backed up.
        val end = minOf(data.size, 0x35A000)
        val incoming = if (end == 0x35A000)
            data.copyOfRange(0x356000, end) else null
        // The area is saved only when it holds data and the image would change it; blank areas and
        // identical bytes skip the backup and the notice.
        if (status != "blank_ff" && status != "blank_00" && incoming?.contentEquals(current) != true) {
            val dir = File(backupDir, "cardid/${s.mac.replace(":", "")}").apply { mkdirs() }
            // Naming by the first 16 hex characters of the hash makes repeat backups of the same
            // content land on one file.
            val out = File(dir, "${Bytes.sha256(current).take(16)}.bin")
            // Writing to .tmp and renaming means a half-written file never carries the final name
            // that the exists check looks for.
            if (!out.exists()) { val tmp = File(out.path + ".tmp"); tmp.writeBytes(current); tmp.renameTo(out) }
            log(tr("身份区已备份到 ${out.absolutePath}", "Identity area backed up to ${out.absolutePath}"))
            _state.update { it.copy(cardIdNotice = tr(
                "这个玩法会覆盖设备身份区（$status）。原内容已备份到手机，恢复出厂不会还原它；如需找回请联系 Example Toys。",
                "This play overwrites the device's identity area ($status). The original was backed up to your phone. Restoring the default play won't bring it back; contact Example Toys if you need it."))}
        }
    }

    /**
     * Locale.US keeps the digits ASCII whatever the phone's language, so folder names stay
     * parseable.
     */
    private fun stamp(): String = SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(Date())
    private fun sessionDir(mac: String): File = File(backupDir, "${stamp()}-${mac.replace(":", "")}").apply { mkdirs() }

    private fun saveBackup(s: Session, data: ByteArray): File {
        val mac12 = s.mac.replace(":", "")
        val st = stamp()
        val dir = File(backupDir, "$st-$mac12-firmware-backup").apply { mkdirs() }
        val name = "AI-Passport-$mac12-$st-full-flash.bin"
        val out = File(dir, name); out.writeBytes(data)
        val sha = Bytes.sha256(data)
        // The line uses two spaces between hash and name, which restoreBackup splits at the first
        // space.
        File(dir, "$name.sha256").writeText("$sha  $name\n")
        // The identity range is taken from the backup just read, so it needs a flash of at least
        // 0x35A000 bytes.
        val cardId = FirmwareImage.cardIdStatus(data.copyOfRange(0x356000, 0x35A000))
        File(dir, "firmware-backup-report.txt").writeText(
                report(s, "firmware_backup", cardId, file = out.name, sha = sha))
        File(dir, "firmware-backup.log").writeText(_state.value.logs.joinToString("\n"))
        return out
    }

    /**
     * Only saveBackup calls this, after the MD5 check has passed, so the match and result lines
     * are written as fixed values.
     */
    private fun report(s: Session, tool: String, cardid: String,
                       file: String? = null, sha: String? = null): String {
        val sb = StringBuilder()
        sb.appendLine("tool=AIPassportAndroid $tool")
        sb.appendLine("time=${Date()}")
        sb.appendLine("chip=${_state.value.chip}")
        sb.appendLine("mac=${s.mac}")
        sb.appendLine("flash_size=${EspLoader.sizeName(s.flashSize)}")
        sb.appendLine("cardid_status=$cardid")
        file?.let { sb.appendLine("file=$it") }
        sha?.let { sb.appendLine("sha256=$it") }
        sb.appendLine("md5_device_match=yes")
        sb.appendLine("result=ok")
        return sb.toString()
    }

    /**
     * Measures the volume that holds backupDir, which is where the files will be written.
     */
    private fun freeBytes(): Long = backupDir.usableSpace

    /**
     * The walk also enters the cardid and pre-restore folders, but only full-image names are kept,
     * newest first.
     */
    fun listBackups(): List<File> = backupDir.walkTopDown()
            .filter { it.isFile && (it.name.endsWith("-full-flash.bin") || it.name == "full-flash-before-restore.bin") }
            .sortedByDescending { it.lastModified() }.toList()

    companion object {
        // Baud rate passed to prepare once the loader is connected.
        const val DEFAULT_BAUD = 460800

        /** 路径里夹在 "-" 与 "-" 或 "/" 之间的 12 位十六进制 MAC。 */
        val MAC_IN_PATH = Regex("(?<=-)[0-9a-fA-F]{12}(?=[-/])")

        // Codes whose raw message is already worded for the user pass it through; the others
        // replace or wrap it with guidance. Unknown codes, including "error", show the raw text.
        fun friendly(code: String, raw: String): String = when (code) {
            "not_found" -> raw
            "permission" -> tr("需要允许本应用访问这台设备。", "Allow this app to access the device.")
            "multiple", "flash_size",
            "firmware", "cardid_changed", "checksum" -> raw
            "image_chip", "image" -> tr("固件文件无效：$raw", "Invalid firmware file: $raw")
            "wrong_chip" -> tr("这不是 AI Passport（不是 ESP32-C3）。", "This isn't AI Passport (not ESP32-C3).")
            "connect" -> tr("无法连接设备。请换一根能传数据的数据线；还不行就按住设备上的 BOOT 键，再插上数据线。（$raw）",
                    "Couldn't connect to the device. Try another data cable. If that doesn't work, hold the BOOT button " +
                            "on the device while plugging in the cable. ($raw)")
            "secure" -> tr("设备开启了安全启动或 Flash 加密，无法刷写。", "The device has secure boot or flash encryption turned on, so it can't be written.")
            "write" -> tr("写入或校验失败。请不要拔线，直接再试一次。（$raw）",
                    "Writing or checking failed. Don't unplug the cable, just try again. ($raw)")
            "backup" -> tr("读取设备备份失败，请拔插设备后重试。", "Couldn't read the backup from the device. Replug the device and try again.")
            "disk_space" -> tr("手机存储空间不足。", "Not enough storage on the phone.")
            "network" -> raw
            else -> raw
        }
    }
}
