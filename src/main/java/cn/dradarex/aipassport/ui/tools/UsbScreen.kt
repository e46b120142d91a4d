package cn.dradarex.aipassport.ui.tools

import android.app.Activity
import android.view.WindowManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import cn.dradarex.aipassport.core.Bytes
import cn.dradarex.aipassport.core.tr
import cn.dradarex.aipassport.data.Play
import cn.dradarex.aipassport.data.PlayRepository
import cn.dradarex.aipassport.firmware.CardId
import cn.dradarex.aipassport.firmware.CodedException
import cn.dradarex.aipassport.firmware.FirmwareImage
import cn.dradarex.aipassport.graph
import cn.dradarex.aipassport.ui.components.Banner
import cn.dradarex.aipassport.ui.components.Field
import cn.dradarex.aipassport.ui.components.Loading
import cn.dradarex.aipassport.ui.components.PassportCard
import cn.dradarex.aipassport.ui.components.Pill
import cn.dradarex.aipassport.ui.components.PrimaryButton
import cn.dradarex.aipassport.ui.components.Progress
import cn.dradarex.aipassport.ui.components.SecondaryButton
import cn.dradarex.aipassport.ui.components.StepRow
import cn.dradarex.aipassport.ui.components.StepState
import cn.dradarex.aipassport.ui.components.Tone
import cn.dradarex.aipassport.ui.components.TopBar
import cn.dradarex.aipassport.ui.components.pagePadding
import cn.dradarex.aipassport.ui.theme.Passport
import cn.dradarex.aipassport.usb.UsbJobKind
import cn.dradarex.aipassport.usb.UsbJobs
import cn.dradarex.aipassport.usb.UsbStage
import java.io.File
import kotlinx.coroutines.launch

/**
 * Runs one USB job on the device plugged into the phone: install a play (`flash-play` with its
 * slug) or the Play Installer (`installer`), install a picked firmware file (`flash-file`), back up
 * the whole flash (`backup`), restore the default play with the device identity (`factory`), or
 * write a saved backup back (`restore`, the backup's path as the slug).
 */
@Composable
fun UsbScreen(mode: String, slug: String, onBack: () -> Unit) {
    val context = LocalContext.current
    val g = graph(context)
    val jobs = g.usbJobs
    val job by jobs.state.collectAsState()
    val usb by g.usb.state.collectAsState()
    var play by remember { mutableStateOf<Play?>(null) }
    var picked by remember { mutableStateOf<Pair<String, ByteArray>?>(null) }
    var credential by remember { mutableStateOf("") }
    var fullBackupFirst by remember { mutableStateOf(true) }
    var downloading by remember { mutableStateOf(false) }
    var error by remember { mutableStateOf<String?>(null) }
    val kind = when (mode) {
        "backup" -> UsbJobKind.BACKUP
        "factory" -> UsbJobKind.FACTORY
        "restore" -> UsbJobKind.RESTORE_BACKUP
        else -> UsbJobKind.FLASH
    }

    LaunchedEffect(mode, slug) {
        // A finished job's result is cleared; a job still running keeps showing.
        jobs.reset()
        if (mode == "flash-play" || mode == "installer") {
            runCatching { g.plays.detail(if (mode == "installer") PlayRepository.INSTALLER_SLUG else slug) }
                .onSuccess { play = it }
                .onFailure { error = it.message }
        }
    }
    // Keep the screen on while a job writes or reads the device.
    DisposableEffect(job.running) {
        val window = (context as? Activity)?.window
        if (job.running) window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        KeepScreenOnDisposable(window)
    }
    // The whole document is read into memory; only an ESP32-C3 merged image is taken.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri == null) return@rememberLauncherForActivityResult
        error = null
        picked = null
        runCatching {
            val data = context.contentResolver.openInputStream(uri)!!.use { it.readBytes() }
            FirmwareImage.validateMerged(data)
            (uri.lastPathSegment?.substringAfterLast('/') ?: "firmware.bin") to data
        }.onSuccess { picked = it }.onFailure { e ->
            error = if (e is CodedException) UsbJobs.friendly(e.code, e.message.orEmpty())
            else tr("无法读取文件：${e.message}", "Couldn't read the file: ${e.message}")
        }
    }

    // Jobs run in the app's scope, so leaving the screen does not stop a write half-way.
    fun start() {
        error = null
        g.scope.launch {
            when (mode) {
                "flash-play", "installer" -> {
                    val p = play ?: return@launch
                    downloading = true
                    val data = runCatching { g.plays.firmware(p) { _, _ -> } }
                        .onFailure { error = it.message }.getOrNull()
                    downloading = false
                    if (data != null) {
                        jobs.flash(p.title, data, p.firmware!!.sha256, p.firmware.size.takeIf { it > 0 })
                        if (jobs.state.value.stage == UsbStage.DONE) g.me.recordInstall(p)
                    }
                }
                "flash-file" -> picked?.let { (name, data) -> jobs.flash(name, data, Bytes.sha256(data), data.size.toLong()) }
                "backup" -> jobs.backup()
                "factory" -> CardId.parseCredential(credential)?.let { jobs.factoryRestore(fullBackupFirst, it) }
                    ?: run { error = tr("设备凭证格式不对", "The device credential is not in the right format") }
                "restore" -> jobs.restoreBackup(File(slug))
            }
        }
    }

    Column(Modifier.fillMaxSize()) {
        TopBar(kind.title, onBack)
        Column(
            Modifier
                .verticalScroll(rememberScrollState())
                .padding(pagePadding)
                .padding(bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            OtgCard(usb)

            PassportCard {
                when (mode) {
                    "flash-play", "installer" -> {
                        val p = play
                        if (p == null) {
                            if (error == null) Loading()
                        } else {
                            Text(p.title, style = MaterialTheme.typography.titleMedium)
                            Text(
                                p.firmware?.let { tr("固件大小 %.1f MB", "Size %.1f MB").format(it.size / 1048576.0) }
                                    ?: tr("没有可用固件", "No firmware available"),
                                style = MaterialTheme.typography.bodySmall,
                            )
                            if (mode == "installer") {
                                Text(tr("写入后自动进入安装模式，之后即可免插线无线换玩法。", "Boots into install mode after flashing."),
                                    style = MaterialTheme.typography.bodySmall)
                            }
                        }
                    }
                    "flash-file" -> {
                        Text(picked?.first ?: tr("选择 .bin 固件文件", "Choose .bin firmware"), style = MaterialTheme.typography.titleMedium)
                        Text(tr("支持 AI Passport 完整固件文件（.bin）。", "Select a full AI Passport .bin image."),
                            style = MaterialTheme.typography.bodySmall)
                        SecondaryButton(if (picked == null) tr("选择固件文件", "Choose file") else tr("重新选择", "Change file")) {
                            picker.launch(arrayOf("*/*"))
                        }
                    }
                    "backup" -> {
                        Text(tr("整机备份", "Full Backup"), style = MaterialTheme.typography.titleMedium)
                        Text(tr("只读不写，完成后自动校验。", "Verified read-only backup."), style = MaterialTheme.typography.bodySmall)
                    }
                    "factory" -> {
                        Text(tr("3 步恢复官方默认固件", "Restore in 3 Steps"), style = MaterialTheme.typography.titleMedium)
                        StepRow(1, tr("用 USB-C 数据线连接手机和设备", "Connect via USB-C cable"),
                            if (usb.passport != null) StepState.DONE else StepState.ACTIVE,
                            if (usb.passport != null) tr("已连接", "Connected") else tr("等待插入数据线", "Waiting for cable"))
                        StepRow(2, tr("输入设备背面二维码里的凭证", "Enter the credential from the rear QR code"),
                            if (CardId.parseCredential(credential) != null) StepState.DONE else StepState.IDLE)
                        Field(credential, { credential = it }, tr("设备凭证", "Device credential"))
                        StepRow(3, tr("确认并点「开始恢复」", "Confirm and tap Start"), StepState.IDLE)
                        Row(Modifier.clickable { fullBackupFirst = !fullBackupFirst }, verticalAlignment = Alignment.CenterVertically) {
                            Checkbox(fullBackupFirst, null, colors = CheckboxDefaults.colors(checkedColor = Passport.green))
                            Text(tr("先完整备份设备", "Full backup first"), style = MaterialTheme.typography.bodyMedium)
                        }
                    }
                    "restore" -> {
                        Text(File(slug).name, style = MaterialTheme.typography.titleMedium)
                        Text(tr("仅可恢复到备份时的同一台设备。", "Restores to original device only."), style = MaterialTheme.typography.bodySmall)
                    }
                }
            }

            error?.let { Banner(it) }

            job.stage?.let { stage ->
                PassportCard {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(job.title, style = MaterialTheme.typography.titleMedium, modifier = Modifier.weight(1f))
                        Pill(stage.label, when (stage) { UsbStage.DONE -> Tone.GREEN; UsbStage.FAILED -> Tone.DANGER; else -> Tone.PURPLE })
                    }
                    if (job.running) Progress(job.percent)
                    job.chip?.let { Text("$it · ${job.mac} · ${job.flash}", color = Passport.muted, style = MaterialTheme.typography.bodySmall) }
                    job.cardIdNotice?.let { Banner(it, Tone.WARN) }
                    if (stage == UsbStage.FAILED) Banner("${job.failedStage?.label}: ${job.errorMessage}")
                    if (stage == UsbStage.DONE) {
                        Banner(
                            if (job.restarted == false) tr("已完成，但设备还停在下载模式，请拔插数据线。", "Done, but the device is still in download mode. Replug the cable.")
                            else tr("已完成，设备已重启。", "Done. The device restarted."),
                            Tone.GREEN,
                        )
                    }
                    job.resultFile?.let { Text(tr("已保存到 $it", "Saved to $it"), color = Passport.muted, style = MaterialTheme.typography.bodySmall) }
                    job.logs.takeLast(6).forEach { Text(it, color = Passport.muted, style = MaterialTheme.typography.bodySmall) }
                }
            }

            PrimaryButton(
                if (kind == UsbJobKind.FLASH) tr("开始安装", "Start install") else tr("开始", "Start"),
                Modifier.fillMaxWidth(),
                enabled = usb.otgSupported && when (mode) {
                    "flash-play", "installer" -> play?.firmware != null
                    "flash-file" -> picked != null
                    "factory" -> credential.isNotBlank()
                    else -> true
                },
                busy = job.running || downloading,
            ) { start() }
        }
    }
}
