/*
 * Three coroutine jobs run on the caller's scope: a factory firmware restore over a USB
 * connection, an update check for a cached motion game, and a like toggle on a comment. The
 * restore reports through the FirmwareManager's stage, progress, log and state. It moves from
 * downloading through backup, writing and verifying to done, and it closes the port however it
 * ends. The other two jobs report only through the MutableState, Counter, toast or notice values
 * handed in, so callers watch those values rather than the returned Job.
 */
package app.pelvitix

import android.content.Context
import android.widget.Toast
import app.account.api.CommentApi
import app.account.api.PlayComment
import app.devicekey.DeviceKeyCodec
import app.devicekey.DownloadException
import app.devicekey.QrData
import app.ble2.MotionCache
import app.ble2.MotionGameSpec
import app.device2.DeviceType
import app.device2.DeviceUtils
import java.io.File
import java.util.Locale
import app.camera2.BadgeTone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.core2.CommentViews
import app.core2.Digest
import app.core2.LocalizedStrings
import q8.FirmwareCatalog
import firmware.FirmwareManager
import firmware.FirmwareStage
import firmware.UsbConnection
import t6.ReadWindow
import y1.Counter
import y1.MutableState

/**
 * Writes the official default firmware back to the connected device together with its identity block.
 * The identity secret comes from the scanned QR code [p]; without one it is recovered from the device's
 * identity block or its mirror. The partition table and identity block are backed up first, the whole
 * flash too when [fullBackupFirst] is set. The port is closed when the job ends.
 */
private fun CoroutineScope.restoreFactory(
    r: UsbConnection,
    p: QrData?,
    mgr: FirmwareManager,
    fullBackupFirst: Boolean,
) = launch {
    try {
        val port = r.port
        // The MAC is normalized so it can be compared with the QR deviceKey and the identity
        // block's DeviceKey. For example, "AA:BB:CC:DD:EE:FF" becomes "aabbccddeeff".
        val mac = r.mac.replace(":", "").lowercase(Locale.ROOT)
        // A QR code without a deviceKey skips this check. A QR code whose key does not match stops
        // the job before any flash is read.
        if (p?.deviceKey != null && p.deviceKey != mac) {
            throw DownloadException(
                "wrong_device",
                LocalizedStrings.pick(
                    "这个二维码属于另一台设备（${p.deviceKey.uppercase()}），现在连着的是 ${mac.uppercase()}。请扫描这台设备背面的二维码",
                    "This QR code belongs to another device (${p.deviceKey.uppercase()}), but ${mac.uppercase()} is connected. Scan the QR code on the back of this device.",
                ),
            )
        }
        // The identity block is read before any write, so the saved "cardid-before.bin" and the
        // fallback secret both come from its untouched contents. The new block is later written
        // back at this same offset.
        val cardIdBytes = port.readFlash(0x356000, 0x4000) {}
        // Reading the mirror is optional. If the read fails, the result is null and only the
        // second fallback for the secret is lost.
        val backupBytes = runCatching { port.readFlash(0x6B4000, 0x4000) {} }.getOrNull()
        val secret =
            if (p != null) {
                // A scanned code's secret is used even when the device still holds a valid
                // identity block of its own.
                p.deviceSecret
            } else {
                // Only an identity block that still belongs to this device can supply the secret.
                DeviceKeyCodec.parseIdentity(cardIdBytes)
                    ?.takeIf { it["DeviceKey"] == mac }
                    ?.get("DeviceSecret") as String?
                    ?: backupBytes?.let { bytes ->
                        DeviceKeyCodec.parseIdentity(bytes)
                            ?.takeIf { it["DeviceKey"] == mac }
                            ?.get("DeviceSecret") as String?
                    }
                    ?: throw DownloadException(
                        "need_key",
                        LocalizedStrings.pick(
                            "这台设备里的身份信息已经不完整，需要设备背面二维码里的 KEY 才能恢复。请返回，扫描设备背面的二维码后再试",
                            "This device's identity is incomplete, so the KEY from the QR code on the back is needed. Go back, scan the QR code on the back of the device and try again.",
                        ),
                    )
            }

        mgr.stage = FirmwareStage.DOWNLOADING
        mgr.progress = 0
        // Detecting the device type queries over mgr.http, so the call is moved onto the IO
        // dispatcher.
        val type = withContext(Dispatchers.IO) {
            DeviceUtils.detectDeviceType(mac, mgr.http)
        }
        // JD devices cannot be restored through this pipeline.
        if (type == DeviceType.JD) {
            throw DownloadException(
                "jd",
                LocalizedStrings.pick(
                    "京东版 AI Passport 需要用专门的恢复方式，请在电脑上打开玩法社区的京东版恢复页面",
                    "The JD edition of AI Passport needs its own restore. Open the JD edition restore page in the community on a computer.",
                ),
            )
        }
        // Download progress goes into mgr.progress, which was reset to 0 just before.
        val fw = FirmwareCatalog.fetchDefault(mgr.http, type) { mgr.progress = it }
        mgr.appendLog(
            LocalizedStrings.pick(
                "官方默认固件 ${fw.name} ${fw.version}",
                "Official default firmware ${fw.name} ${fw.version}",
            ),
        )
        mgr.state.update {
            it.copy(title = LocalizedStrings.pick("恢复出厂（${fw.version}）", "Restore Default (${fw.version})"))
        }

        val targetImage = DeviceKeyCodec.buildDeviceBlock(mac, secret, fw.keyModulus, fw.keyExponent)
        // The rebuilt identity block is added after the firmware partitions. This same list is
        // what gets written and then verified, so the identity block is checked like every other
        // block.
        val writes = fw.partitions + ReadWindow(targetImage, 0x356000)

        mgr.stage = FirmwareStage.BACKUP
        val backupDir = mgr.createBackupDir(r.mac)
        // These backups are taken only after the download succeeds and before anything is written.
        // A failure up to this point leaves the device flash as it was.
        File(backupDir, "partition-table-before.bin").writeBytes(port.readFlash(0x8000, 0x1000) {})
        File(backupDir, "cardid-before.bin").writeBytes(cardIdBytes)
        if (fullBackupFirst) {
            // The limit is 40 × 1024 × 1024 = 41,943,040 bytes. It is checked only when a full
            // backup is requested, and before the long read of the whole flash.
            if (mgr.backupDir.usableSpace < 40L * 1024 * 1024) {
                throw DownloadException(
                    "disk_space",
                    LocalizedStrings.pick("手机存储空间不足，无法先做完整备份", "Not enough storage on the phone for a full backup first"),
                )
            }
            File(backupDir, "full-flash-before-restore.bin")
                .writeBytes(port.readFlash(0, r.flashSize) { mgr.progress = it })
        }

        mgr.stage = FirmwareStage.WRITING
        // Progress is reset so the write starts from 0 rather than from the full-backup read's
        // final value.
        mgr.progress = 0
        port.writeBlocks(writes) { mgr.progress = it }
        mgr.stage = FirmwareStage.VERIFYING
        // Check the written blocks before reporting success.
        mgr.verifyWrittenBlocks(r, writes)

        // The report carries a digest of the identity image that was written. The resulting backup
        // path is then published in the state.
        File(backupDir, "factory-restore-report.txt").writeText(
            mgr.buildReport(r, "factory_restore ${fw.name} ${fw.version}", Digest.of(targetImage), null, null),
        )
        mgr.state.update { it.copy(resultFile = backupDir.absolutePath) }
        // DONE is set only after every earlier step has returned. Whether the reset restarted the
        // device is stored next to it.
        val restarted = mgr.resetDevice(r)
        mgr.state.update { it.copy(stage = FirmwareStage.DONE, restarted = restarted) }
    } finally {
        // The port is closed on success, on a DownloadException, on any other error and on
        // cancellation.
        r.port.close()
    }
}

/**
 * Checks [spec] for a newer version, clears [checking], bumps [refreshCount] and reports the outcome in a toast.
 * A failed check says the cached copy will be used when [hasLocalCache] is set.
 */
private fun CoroutineScope.checkForUpdate(
    cache: MotionCache,
    url: String,
    spec: MotionGameSpec,
    context: Context,
    checking: MutableState<MotionGameSpec?>,
    refreshCount: Counter,
    hasLocalCache: Boolean,
) = launch {
    // checkUpdate hands back a Result, so a failed check arrives as a value and is turned into a
    // message instead of ending the job.
    val result = cache.checkUpdate(url, spec)
    // Both updates happen whatever the outcome. Bumping the counter tells observers to reread the
    // cache.
    checking.value = null
    refreshCount.value = refreshCount.value + 1
    val message = result.fold(
        onSuccess = { changed ->
            if (changed) {
                LocalizedStrings.pick("${spec.localizedTitle()} 已更新到本地缓存", "${spec.localizedTitle()} updated")
            } else {
                LocalizedStrings.pick("${spec.localizedTitle()} 已是最新版本", "${spec.localizedTitle()} is up to date")
            }
        },
        onFailure = { e ->
            if (hasLocalCache) {
                LocalizedStrings.pick("当前离线，将直接使用本地缓存打开", "Offline — cached copy ready")
            } else {
                LocalizedStrings.pick("检查更新失败：${e.message}", "Update check failed")
            }
        },
    )
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}

/**
 * Likes or unlikes [comment] on the server. On success the server's liked flag and like count are applied
 * to the comment; on failure the comment is rolled back and the error is shown as a warning.
 */
private fun CoroutineScope.toggleLike(
    api: CommentApi,
    commentsUrl: String,
    comment: PlayComment,
    like: Boolean,
    comments: MutableState<List<PlayComment>>,
    notice: MutableState<Pair<String, BadgeTone>?>,
) = launch {
    // Any exception from setLiked is captured into the Result, so it cannot escape the launched
    // job.
    val result = runCatching {
        api.setLiked(commentsUrl, comment.commentId, like)
    }
    result
        .onSuccess { (liked, likeCount) ->
            CommentViews.updateComment(comments, comment.commentId) { it.copy(likeCount = likeCount, viewerLiked = liked) }
        }
        .onFailure { e ->
            CommentViews.updateComment(comments, comment.commentId) { it.copy(viewerLiked = comment.viewerLiked, likeCount = comment.likeCount) }
            // The warning notice replaces any notice already shown.
            notice.value = Pair(e.message ?: "", BadgeTone.WARN)
        }
}
