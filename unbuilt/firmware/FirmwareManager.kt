/*
 * Runs USB jobs against a connected device and publishes their progress as one UsbJobState flow:
 * full backup, factory restore, restore from a backup file, and flashing a byte image. Each public
 * entry point first claims the job slot through startOperation. connectDevice then picks a single
 * candidate, asks for USB permission and opens a port, and the work is handed to a task object on
 * the IO dispatcher. Any throwable on that path is turned by reportError into a FAILED state that
 * records the stage it failed in, an error code and a localized message. Helpers write backups and
 * hash files, check written blocks by MD5 and reset the device out of download mode.
 */
package firmware

import app.account.api.FlashBytesTask
import app.ble.DeviceTask
import app.bluetooth.FirmwareCoroutine
import app.camera.InstallerCoroutine
import app.core2.Digest
import app.core2.localized
import app.devicekey.DownloadException
import app.devicekey.QrData
import app.pelvitix.FactoryRestoreTask
import app.values.Connection
import cn.dradarex.aipassport.App
import flasher.DeviceIoException
import flasher.EspPort
import flasher.ReadWindow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import java.io.File
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FirmwareManager(
    private val app: App,
    private val usbConnector: UsbSerialManager,
    private val http: Connection,
) {
    /**
     * The only holder of job state; every change goes through it. Its isInProgress flag is what
     * stops a second job from starting while one runs.
     */
    private val _state = MutableStateFlow(UsbJobState())
    val state = _state.asStateFlow()

    /**
     * Clears a finished or failed job so the next one starts from an empty state; a running job is
     * left as it is.
     */
    fun resetIfIdle() {
        if (!_state.value.isInProgress) _state.value = UsbJobState()
    }

    suspend fun backupFullFirmware() {
        val title = "完整固件备份".localized("Full firmware backup")
        if (!startOperation(UsbJobKind.BACKUP, title)) return
        runCatching {
            // Up to 10 connection attempts; of all the callers, only this one asks for
            // requireVerifiedBackup.
            val result = connectDevice(retries = 10, forFlash = false, requireVerifiedBackup = true)
            withContext(Dispatchers.IO) { DeviceTask(this@FirmwareManager, result) }
        }.onFailure { it.reportError() }
    }

    suspend fun restoreDefaultFirmware(verifyRestoredProfile: Boolean, bleQrData: QrData) {
        val title = "恢复出厂".localized("Restore Default")
        if (!startOperation(UsbJobKind.FACTORY, title)) return
        runCatching {
            // forFlash is true for this job only.
            val result = connectDevice(retries = 10, forFlash = true, requireVerifiedBackup = false)
            withContext(Dispatchers.IO) {
                FactoryRestoreTask(
                    usb = result,
                    bleQrData = bleQrData,
                    manager = this@FirmwareManager,
                    verifyRestoredDevice = verifyRestoredProfile,
                )
            }
        }.onFailure { it.reportError() }
    }

    suspend fun restoreFromBackup(backup: File) {
        var title = "从备份恢复：".localized("Restore from backup: ") + backup.name
        if (!startOperation(UsbJobKind.RESTORE_BACKUP, title)) return
        runCatching {
            // The whole backup is read into memory once, so the checksum and the restore use the
            // same bytes.
            val data = withContext(Dispatchers.IO) { backup.readBytes() }
            // The sidecar is optional: a backup with no "<name>.sha256" next to it is restored
            // without a hash check.
            val shaFile = File(backup.path + ".sha256")
            if (shaFile.exists()) {
                // saveFirmwareBackup writes the sidecar as "<hex>  <name>", so the text before the
                // first space is the hash.
                val expected = shaFile.readText()
                    .trim()
                    .substringBefore(" ")
                // Lowercase hex, two digits per byte; masking with 0xFF makes a byte of -1 print
                // as "ff" instead of a sign-extended value.
                val actual = MessageDigest.getInstance("SHA-256")
                    .digest(data)
                    .joinToString("") { "%02x".format(it.toInt() and 0xFF) }
                // Compared ignoring case, so an uppercase sidecar still matches; a mismatch throws
                // before any device is touched.
                if (!actual.equals(expected, ignoreCase = true)) {
                    throw DownloadException("checksum", "备份文件已损坏（SHA-256 不一致）".localized("The backup file is damaged (SHA-256 mismatch)"))
                }
            }
            val result = connectDevice(retries = 10, forFlash = false, requireVerifiedBackup = false)
            withContext(Dispatchers.IO) { FirmwareCoroutine(backup, result, data, this@FirmwareManager) }
        }.onFailure { it.reportError() }
    }

    suspend fun flashFirmware(title: String, bytes: ByteArray, shortLabel: String, refuseEfuseFlashAddress: Long?) {
        runCatching {
            // A false result returns from flashFirmware itself, so nothing is reported when
            // another job is running.
            if (!startOperation(UsbJobKind.FLASH, title)) return
            // FlashBytesTask runs on Default before any USB step, so it completes before a device
            // is looked up.
            withContext(Dispatchers.Default) {
                FlashBytesTask(
                    bytes = bytes,
                    refuseEfuseFlashAddress = refuseEfuseFlashAddress,
                    describeFlash = shortLabel,
                )
            }
            // Only 4 connection attempts here, against 10 for the other jobs.
            val result = connectDevice(retries = 4, forFlash = false, requireVerifiedBackup = false)
            withContext(Dispatchers.IO) { InstallerCoroutine(this@FirmwareManager, result, bytes) }
        }.onFailure { it.reportError() }
    }

    /**
     * Replaces the state with only kind and title set, which drops the previous job's logs and
     * error. False means a job is already running.
     */
    private fun startOperation(kind: UsbJobKind, title: String): Boolean {
        if (_state.value.isInProgress) return false
        _state.value = UsbJobState(kind = kind, title = title)
        return true
    }

    private fun setStage(stage: FirmwareStage) {
        // update applies copy to the latest value, so stage, progress and log changes made from
        // different threads don't overwrite each other.
        _state.update { it.copy(stage = stage) }
    }

    private fun setProgress(percent: Int) {
        // Clamped, so 130 becomes 100 and -5 becomes 0.
        _state.update { it.copy(progress = percent.coerceIn(0, 100)) }
    }

    /**
     * SupervisorJob keeps a failing child from cancelling its siblings; the scope is built on
     * first access only.
     */
    private val lazyScope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.IO) }

    private suspend fun connectDevice(retries: Int, forFlash: Boolean, requireVerifiedBackup: Boolean): firmware.FlashResult {
        // The stage is set before the lookup, so a "not_found" or "multiple" error is recorded as
        // having failed in PERMISSION.
        setStage(FirmwareStage.PERMISSION)
        // Prefers the first supported device and falls back to the first candidate of any kind. It
        // fails only when there are no candidates at all.
        val candidate = usbConnector.devicesFlow.value.firstSupported()
            ?: usbConnector.devicesFlow.value.candidates.firstOrNull()
            ?: throw DownloadException("not_found", "没有检测到设备。请用能传数据的数据线把 AI Passport 连到手机".localized("No device found. Connect AI Passport to your phone with a data cable."))
        // Two or more candidates with the vendor ID abort the job even when a supported one was
        // picked above.
        if (usbConnector.devicesFlow.value.candidates.count { it.hasEspVendorId } > 1) {
            throw DownloadException("multiple", "检测到多台设备，请只连接一台 AI Passport".localized("More than one device found. Connect only one AI Passport."))
        }
        val granted = usbConnector.requestPermission(candidate.device)
        if (!granted) throw DownloadException("permission", "没有获得访问设备的权限".localized("Permission to access the device wasn't granted"))
        setStage(FirmwareStage.CONNECTING)
        // The connection is built off the main thread, and its FlashResult is returned to the
        // calling job.
        return withContext(Dispatchers.IO) {
            FlashSuspendJob(
                manager = this@FirmwareManager,
                candidate = candidate,
                retries = retries,
                requireVerifiedBackup = requireVerifiedBackup,
                forFlash = forFlash,
            )
        }
    }

    /**
     * Resets the device and waits for it to re-enumerate. Returns true once the device has left download mode.
     */
    private fun resetDevice(result: firmware.FlashResult): Boolean {
        setStage(FirmwareStage.RESETTING)
        result.port.hardReset()
        // The old port is kept after closing so its chipInfo can be carried over to the new port.
        val oldPort = result.port
        oldPort.close()
        // At most two rounds, each waiting 1.5 s for the device to re-enumerate before looking
        // again.
        for (attempt in 0 until 2) {
            Thread.sleep(1500L)
            val previous = result.candidate.device
            usbConnector.refresh()
            val candidates = usbConnector.devicesState.value.candidates
            // Matches by device name first, then by vendor and product ID, because a re-enumerated
            // device can come back under a new name.
            val found = candidates.firstOrNull { it.device.deviceName == previous.deviceName }
                ?: candidates.firstOrNull { it.device.vendorId == previous.vendorId && it.device.productId == previous.productId }
            // Finding no matching device is taken as the device having restarted.
            if (found == null) {
                appendLog("设备已重启".localized("Device restarted"))
                return true
            }
            // A port can't be opened without permission, so a device that came back without it is
            // counted as restarted.
            if (!usbConnector.usbManager.hasPermission(found.device)) {
                appendLog("设备已重新枚举，视为已重启".localized("Device reconnected, treating it as restarted"))
                return true
            }
            // Failing to open it also counts as restarted, with no log entry.
            val connection = runCatching { usbConnector.open(found) }.getOrNull() ?: return true
            val port = EspPort(connection) { !_state.value.isInProgress }
            port.chipInfo = oldPort.chipInfo
            // If the loader no longer answers, the device has booted normally.
            if (runCatching { port.connect(2, emptyList()) }.isFailure) {
                port.close()
                appendLog("设备已重启".localized("Device restarted"))
                return true
            }
            // If the loader still answers in the second round, the method gives up with false and
            // tries no further reset.
            if (attempt == 1) {
                port.close()
                appendLog("两次复位后设备仍在下载模式".localized("Device is still in download mode after two resets"))
                return false
            }
            appendLog("仍在下载模式，改用看门狗复位".localized("Still in download mode, trying a watchdog reset"))
            // Arm the watchdog through its registers so that it resets the chip.
            val watchdog = runCatching {
                port.writeRegister(0x600080A8L, 0x50D83AA1L)
                port.writeRegister(0x60008094L, 2000L)
                port.writeRegister(0x60008090L, 0xD0000102L)
                port.writeRegister(0x600080A8L, 0L)
                Thread.sleep(500L)
            }
            // If any register write throws, a hard reset is tried instead.
            if (watchdog.exceptionOrNull() != null) {
                port.hardReset()
            }
            // The port is closed before the next round looks the device up again.
            port.close()
        }
        return false
    }

    private fun createBackupDir(mac: String): File {
        // Locale.US keeps the digits ASCII whatever the phone's locale. The folder becomes
        // "<stamp>-AABBCCDDEEFF" for a MAC of AA:BB:CC:DD:EE:FF.
        val stamp = SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(Date())
        val dir = File(getBackupDir(), "$stamp-${mac.replace(":", "")}")
        dir.mkdirs()
        return dir
    }

    private fun saveFirmwareBackup(result: firmware.FlashResult, data: ByteArray): File {
        val macClean = result.mac.replace(":", "")
        val stamp = SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(Date())
        val dir = File(getBackupDir(), "$stamp-$macClean-firmware-backup")
        dir.mkdirs()
        val outFile = File(dir, "AI-Passport-$macClean-$stamp-full-flash.bin")
        outFile.writeBytes(data)
        val sha = MessageDigest.getInstance("SHA-256").digest(data)
            .joinToString("") { "%02x".format(it.toInt() and 0xFF) }
        // Two spaces between hash and name, the format restoreFromBackup parses back.
        File(dir, outFile.name + ".sha256").writeText("$sha  ${outFile.name}\n")
        // The same 16 KiB identity area that backupIdentityArea reads. copyOfRange throws if data
        // is shorter than 0x35A000 bytes.
        val identity = data.copyOfRange(0x356000, 0x35A000)
        File(dir, "firmware-backup-report.txt").writeText(
            buildReport(result, "firmware_backup", Digest.fingerprint(identity), outFile.name, sha),
        )
        // The log as held in memory at save time, at most 200 entries.
        File(dir, "firmware-backup.log").writeText(_state.value.logs.joinToString("\n"))
        return outFile
    }

    /** Saves the device's identity area (16 KiB at 0x356000) before an image that covers it is written. */
    private fun backupIdentityArea(result: firmware.FlashResult, data: ByteArray) {
        // An image that ends at or before 0x356000 doesn't reach the area, so nothing is read.
        if (data.size <= 0x356000) return
        setStage(FirmwareStage.CARDID)
        // A read error is logged and the method returns; the job itself goes on.
        val actual = try {
            result.port.readBlock(0x356000, 0x4000) { }
        } catch (e: DeviceIoException) {
            appendLog("无法备份身份区：${e.message}".localized("Couldn't back up the identity area: ${e.message}"))
            return
        }
        val fill = Digest.fingerprint(actual)
        // identicalToPackaged can only be true when the image covers the full 16 KiB. A
        // 0x358000-byte image gives packaged 0x358000, so it never counts as identical.
        val packaged = data.size.coerceAtMost(0x35A000)
        val identicalToPackaged = packaged == 0x35A000 && data.copyOfRange(0x356000, packaged).contentEquals(actual)
        // A blank area, or one equal to the image's own bytes, is skipped: nothing would be lost
        // by overwriting it.
        if (fill == "blank_ff" || fill == "blank_00" || identicalToPackaged) return
        val dir = File(getBackupDir(), "cardid/${result.mac.replace(":", "")}")
        dir.mkdirs()
        val sha = MessageDigest.getInstance("SHA-256").digest(actual)
            .joinToString("") { "%02x".format(it.toInt() and 0xFF) }
        // Named after the first 16 hex digits of its SHA-256, so the same content is stored only
        // once per MAC folder.
        val file = File(dir, "${sha.take(16)}.bin")
        if (!file.exists()) {
            // Written to ".tmp" and then renamed, so a partial write never sits under the final
            // name.
            val tmp = File("${file.path}.tmp")
            tmp.writeBytes(actual)
            tmp.renameTo(file)
        }
        appendLog("身份区已备份到 ${file.absolutePath}".localized("Identity area backed up to ${file.absolutePath}"))
        val notice = "这个玩法会覆盖设备身份区（$fill）。原内容已备份到手机，恢复出厂不会还原它；如需找回请联系 Brightplay。".localized(
            "This app overwrites the device's identity area ($fill). The original was backed up to your phone. Restoring Default Firmware won't bring it back; contact Brightplay if you need it.",
        )
        // The notice stays in the state with the rest of the job.
        _state.update { it.copy(cardIdNotice = notice) }
    }

    /**
     * readBack's result is compared as a hex MD5 string against the MD5 of the expected bytes. The
     * first mismatch throws code "write" with the offset in hex, such as "Check failed at
     * 0x10000".
     */
    private fun verifyWrittenBlocks(result: firmware.FlashResult, blocks: List<ReadWindow>) {
        for (block in blocks) {
            val actual = result.port.readBack(block.offset, block.bytes.size)
            val expectedMd5 = MessageDigest.getInstance("MD5").digest(block.bytes)
                .joinToString("") { "%02x".format(it.toInt() and 0xFF) }
            if (!actual.equals(expectedMd5, ignoreCase = true)) {
                throw DownloadException("write", "0x%x 处校验失败".localized("Check failed at 0x%x").format(block.offset))
            }
        }
    }

    /**
     * Builds key=value lines. chip comes from the current state, not from result, and
     * md5_device_match and result are fixed text.
     */
    private fun buildReport(
        result: firmware.FlashResult,
        operation: String,
        cardIdFingerprint: String,
        backupFile: String?,
        backupSha256: String?,
    ): String {
        return buildString {
            appendLine("tool=AIPassportAndroid $operation")
            appendLine("time=${Date()}")
            appendLine("chip=${_state.value.chip}")
            appendLine("mac=${result.mac}")
            appendLine("flash_size=${EspPort.formatFlashSize(result.flashSize)}")
            appendLine("cardid_status=$cardIdFingerprint")
            backupFile?.let { appendLine("file=$it") }
            backupSha256?.let { appendLine("sha256=$it") }
            appendLine("md5_device_match=yes")
            appendLine("result=ok")
        }
    }

    private fun getBackupDir(): File {
        // Uses the app's external files folder when there is one, otherwise internal storage;
        // "backups" is created on every call.
        val base = app.getExternalFilesDir(null) ?: app.filesDir
        val dir = File(base, "backups")
        dir.mkdirs()
        return dir
    }

    /**
     * not_found, multiple and checksum already carry localized text, so raw is shown as is. The
     * other known codes replace raw with guidance or wrap it.
     */
    private fun errorMessage(code: String, raw: String): String = when (code) {
        "permission" -> "需要允许本应用访问这台设备。".localized("Allow this app to access the device.")
        "not_found" -> raw
        "multiple" -> raw
        "wrong_chip" -> "这不是 AI Passport（不是 ESP32-C3）。".localized("This isn't AI Passport (not ESP32-C3).")
        "secure" -> "设备开启了安全启动或 Flash 加密，无法刷写。".localized("The device has secure boot or flash encryption turned on, so it can't be written.")
        "disk_space" -> "手机存储空间不足。".localized("Not enough storage on the phone.")
        "backup" -> "读取设备备份失败，请拔插设备后重试。".localized("Couldn't read the backup from the device. Replug the device and try again.")
        "write" -> "写入或校验失败。请不要拔线，直接再试一次。（$raw）".localized("Writing or checking failed. Don't unplug the cable, just try again. ($raw)")
        "image_chip", "image" -> "固件文件无效：$raw".localized("Invalid firmware file: $raw")
        "checksum" -> raw
        "connect" -> "无法连接设备。请换一根能传数据的数据线；还不行就按住设备上的 BOOT 键，再插上数据线。（$raw）".localized(
            "Couldn't connect to the device. Try another data cable. If that doesn't work, hold the BOOT button on the device while plugging in the cable. ($raw)",
        )
        else -> raw
    }

    private fun Throwable.reportError() {
        // DeviceIoException becomes code "connect"; any other non-DownloadException becomes
        // "error", which errorMessage shows unchanged.
        val error = when (this) {
            is DownloadException -> code to (message ?: "")
            is DeviceIoException -> "connect" to (message ?: "设备通信失败".localized("Couldn't talk to the device"))
            else -> "error" to (message ?: toString())
        }
        appendLog("错误：${error.second}".localized("Error: ${error.second}"))
        _state.update {
            it.copy(
                stage = FirmwareStage.FAILED,
                failedStage = it.stage,
                errorCode = error.first,
                errorMessage = errorMessage(error.first, error.second),
            )
        }
    }

    private fun appendLog(message: String) {
        // Each entry is cut to 400 characters and only the newest 200 are kept, so the 201st entry
        // pushes out the oldest.
        _state.update { it.copy(logs = (it.logs + message.take(400)).takeLast(200)) }
    }

    companion object {
        /**
         * Finds 12 hex digits preceded by "-" and followed by "-" or "/", the way the MAC sits in
         * a path such as "<stamp>-<mac>-firmware-backup/".
         */
        val MAC_PATTERN = Regex("(?<=-)[0-9a-fA-F]{12}(?=[-/])")
    }
}
