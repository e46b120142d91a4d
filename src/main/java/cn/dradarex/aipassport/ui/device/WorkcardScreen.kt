package cn.dradarex.aipassport.ui.device

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import cn.dradarex.aipassport.core.tr
import cn.dradarex.aipassport.passport.PassportImageKind
import cn.dradarex.aipassport.passport.PassportImages
import cn.dradarex.aipassport.passport.PassportText
import cn.dradarex.aipassport.ui.Routes
import cn.dradarex.aipassport.ui.components.CropEditor
import cn.dradarex.aipassport.ui.components.Field
import cn.dradarex.aipassport.ui.components.ListRow
import cn.dradarex.aipassport.ui.components.Loading
import cn.dradarex.aipassport.ui.components.PassportCard
import cn.dradarex.aipassport.ui.components.Progress
import cn.dradarex.aipassport.ui.components.PrimaryButton
import cn.dradarex.aipassport.ui.components.SecondaryButton
import cn.dradarex.aipassport.ui.components.TopBar
import cn.dradarex.aipassport.ui.components.pagePadding
import cn.dradarex.aipassport.ui.components.rememberBleGate
import cn.dradarex.aipassport.ui.device.PassportViewModel.Phase
import cn.dradarex.aipassport.ui.device.PassportViewModel.Transfer
import cn.dradarex.aipassport.ui.theme.Passport
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The PNG of the preset avatar [key] ("avatar-01" to "avatar-08"), shipped in the assets. */
fun traeAvatarBytes(context: Context, key: String): ByteArray? =
    runCatching { context.assets.open("passport/avatars/$key.png").use { it.readBytes() } }.getOrNull()

/** Renders the full-screen crop of [src] and encodes it; the JPEG comes with the bitmap it shows. */
fun cropToJpeg(src: Bitmap, crop: PassportImages.Crop): Pair<ByteArray, Bitmap> =
    PassportImages.render(src, PassportImageKind.FULLSCREEN, crop).let { PassportImages.fullscreenJpeg(it) to it }

/** Closes the open sheet and drops the picture being cropped. */
internal fun closeSheet(sheet: MutableState<Sheet>, cropSource: MutableState<Bitmap?>, cropBusy: MutableState<Boolean>) {
    sheet.value = Sheet.NONE
    cropSource.value = null
    cropBusy.value = false
}

/**
 * The Passport editor for the work-card device at [address]: edits are staged in
 * [PassportViewModel] (with undo) and written to the device by one sync; startup music and
 * settings are sent on their own.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WorkcardScreen(address: String, onBack: () -> Unit, nav: NavHostController) {
    val context = LocalContext.current
    val vm: PassportViewModel = viewModel()
    val gate = rememberBleGate()
    val scope = rememberCoroutineScope()
    val snackbar = remember { SnackbarHostState() }
    val sheet = remember { mutableStateOf(Sheet.NONE) }
    val cropSource = remember { mutableStateOf<Bitmap?>(null) }
    val cropKind = remember { mutableStateOf(PassportImageKind.AVATAR) }
    val cropBusy = remember { mutableStateOf(false) }
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        uri?.let { scope.launch { loadPickedImage(snackbar, context, it, cropSource, cropKind, sheet) } }
    }
    val pick = { kind: PassportImageKind ->
        cropKind.value = kind
        picker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }
    val close = { closeSheet(sheet, cropSource, cropBusy) }

    LaunchedEffect(address, gate.granted) {
        if (gate.granted) vm.start(address) else gate.request()
    }
    LaunchedEffect(vm.toast) {
        vm.toast?.let {
            snackbar.showSnackbar(it)
            vm.toast = null
        }
    }

    Column(Modifier.fillMaxSize()) {
        TopBar(tr("AI 通行证", "AI Passport"), onBack)
        Box(Modifier.weight(1f)) {
            Column(
                Modifier.verticalScroll(rememberScrollState()).padding(pagePadding).padding(bottom = 24.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                when (val phase = vm.phase) {
                    Phase.Connecting -> Status(tr("正在连接 AI Passport", "Connecting to AI Passport"),
                        tr("请保持设备靠近手机。", "Keep the device close to your phone.")) { Loading() }
                    is Phase.Failed -> Status(
                        if (phase.noPassport) tr("未识别到通行证功能", "Passport features not found")
                        else tr("连接没有完成", "Connection didn't finish"),
                        phase.message,
                    ) {
                        PrimaryButton(tr("重新连接", "Reconnect")) { vm.connect() }
                        if (phase.noPassport) {
                            SecondaryButton(tr("用数据线恢复通行证", "Restore with USB cable")) { nav.navigate(Routes.usb("factory")) }
                        }
                    }
                    Phase.Unavailable -> Status(tr("通行证功能暂不可用", "Passport features unavailable"),
                        tr("当前固件不支持通行证编辑。恢复默认固件后即可设置。", "This firmware can't edit the Passport. Restore the default firmware first.")) {
                        SecondaryButton(tr("用数据线恢复通行证", "Restore with USB cable")) { nav.navigate(Routes.usb("factory")) }
                    }
                    Phase.Jd -> Status(tr("这台设备请在合作方小程序中设置", "Set up this device in its partner's mini program"),
                        tr("这是合作定制版 AI 通行证，资料需在合作方小程序中编辑。", "This edition of the AI Passport is edited in its partner's mini program.")) {}
                    Phase.Ready -> Ready(vm, sheet) { kind -> pick(kind) }
                }
            }
            SnackbarHost(snackbar, Modifier.align(Alignment.BottomCenter).padding(16.dp))
        }
    }

    if (sheet.value != Sheet.NONE) {
        ModalBottomSheet(onDismissRequest = close, sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
            containerColor = Passport.surface) {
            Column(
                Modifier.verticalScroll(rememberScrollState()).padding(horizontal = 16.dp).padding(bottom = 24.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                val src = cropSource.value
                when {
                    src != null && sheet.value == Sheet.AVATAR ->
                        CropEditor(src, PassportImageKind.AVATAR.width / PassportImageKind.AVATAR.height.toFloat(), cropBusy.value, close) { crop ->
                            cropBusy.value = true
                            scope.launch {
                                runCatching {
                                    withContext(Dispatchers.Default) {
                                        PassportImages.render(src, PassportImageKind.AVATAR, crop).let { PassportImages.avatarPng(it) to it }
                                    }
                                }.onSuccess { (png, bmp) ->
                                    vm.applyAvatar(png, bmp)
                                    close()
                                }.onFailure {
                                    cropBusy.value = false
                                    snackbar.showSnackbar(it.message ?: tr("图片处理失败", "Couldn't process the image"))
                                }
                            }
                        }
                    src != null && sheet.value == Sheet.FULLSCREEN ->
                        CropEditor(src, PassportImageKind.FULLSCREEN.width / PassportImageKind.FULLSCREEN.height.toFloat(), cropBusy.value, close) { crop ->
                            cropBusy.value = true
                            scope.launch { applyFullscreenCrop(vm, snackbar, src, crop, sheet, cropSource, cropBusy) }
                        }
                    sheet.value == Sheet.AVATAR -> AvatarPicker(vm) { vm.applyTraeAvatar(it); close() }
                    sheet.value == Sheet.PROFILE -> ProfileEditor(vm) { name, title, intro -> vm.applyInfo(name, title, intro); close() }
                    sheet.value == Sheet.SCORE -> ScoreEditor(vm, close)
                    sheet.value == Sheet.SETTINGS -> SettingsEditor(vm, close)
                }
            }
        }
    }
}

@Composable
private fun Status(title: String, message: String, actions: @Composable () -> Unit) {
    PassportCard {
        Text(title, style = MaterialTheme.typography.titleMedium)
        Text(message, style = MaterialTheme.typography.bodyMedium, color = Passport.muted)
        actions()
    }
}

@Composable
private fun Ready(vm: PassportViewModel, sheet: MutableState<Sheet>, pick: (PassportImageKind) -> Unit) {
    val context = LocalContext.current
    val d = vm.draft
    val idle = vm.transfer == null
    PassportCard {
        Row(horizontalArrangement = Arrangement.spacedBy(14.dp), verticalAlignment = Alignment.CenterVertically) {
            val preview = if (vm.showFullscreen) d.fullscreenPreview?.asImageBitmap()
                else if (vm.isTrae) rememberPreset(context, d.traeAvatar)
                else d.avatarPreview?.asImageBitmap()
            Box(Modifier.size(72.dp, 96.dp).border(1.dp, Passport.line), contentAlignment = Alignment.Center) {
                preview?.let { Image(it, tr("预览", "Preview"), Modifier.fillMaxSize()) }
            }
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text("SN ${vm.sn.orEmpty()}", style = MaterialTheme.typography.bodySmall, color = Passport.muted)
                Text(d.name, style = MaterialTheme.typography.titleMedium)
                if (!vm.isTrae) {
                    Text(d.title, style = MaterialTheme.typography.bodyMedium, color = Passport.green)
                    Text(d.intro, style = MaterialTheme.typography.bodySmall, color = Passport.muted)
                }
            }
        }
    }
    PassportCard {
        Text(
            when {
                !vm.pendingValid -> tr("请先修正格式错误", "Please fix invalid fields")
                d.pending.isNotEmpty() -> tr("待同步：", "To sync: ") + d.pending.joinToString(tr("、", ", "))
                else -> tr("当前已是最新状态", "All changes synced")
            },
            style = MaterialTheme.typography.bodyMedium,
        )
        if (vm.transfer == Transfer.BATCH) {
            Progress(vm.progress)
            Text(vm.stepLabel, style = MaterialTheme.typography.bodySmall, color = Passport.muted)
        }
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            SecondaryButton(tr("撤销", "Undo"), enabled = vm.canUndo && idle) { vm.undo() }
            PrimaryButton(tr("同步到设备", "Sync to device"), Modifier.weight(1f), enabled = d.pending.isNotEmpty() && idle,
                busy = vm.transfer == Transfer.BATCH) { vm.syncPending() }
        }
    }
    PassportCard {
        ListRow(tr("编辑名片", "Edit profile"), if (vm.isTrae) tr("智能体名字", "Agent name") else tr("名字、头衔和简介", "Name, title and intro")) {
            sheet.value = Sheet.PROFILE
        }
        // Presets are picked in the sheet; a photo is picked first and cropped in the sheet.
        ListRow(tr("更换头像", "Change avatar"), if (vm.isTrae) tr("选择内置头像", "Pick a preset") else tr("从相册选择并裁剪", "Pick a photo and crop it")) {
            if (vm.isTrae) sheet.value = Sheet.AVATAR else pick(PassportImageKind.AVATAR)
        }
        ListRow(tr("全屏图片", "Full-screen picture"), tr("从相册选择并裁剪", "Pick a photo and crop it")) { pick(PassportImageKind.FULLSCREEN) }
        ListRow(tr("开机音乐", "Startup music"), tr("RTTTL 铃声乐谱", "RTTTL ringtone score")) { sheet.value = Sheet.SCORE }
        ListRow(tr("设备设置", "Device settings"), tr("自动息屏与音量", "Auto screen-off and volume")) { sheet.value = Sheet.SETTINGS }
    }
}

@Composable
private fun rememberPreset(context: Context, key: String) = remember(key) {
    traeAvatarBytes(context, key)?.let { BitmapFactory.decodeByteArray(it, 0, it.size)?.asImageBitmap() }
}

@Composable
private fun ProfileEditor(vm: PassportViewModel, onApply: (String, String, String) -> Unit) {
    var name by remember { mutableStateOf(vm.draft.name) }
    var title by remember { mutableStateOf(vm.draft.title) }
    var intro by remember { mutableStateOf(vm.draft.intro) }
    Text(tr("名片", "Profile"), style = MaterialTheme.typography.titleMedium)
    Field(name, { name = it }, if (vm.isTrae) tr("智能体名字", "Agent name") else tr("显示名字", "Display name"),
        hint = vm.charset.error(name))
    if (!vm.isTrae) {
        Field(title, { title = it }, tr("职业 / 头衔", "Role / Title"), hint = vm.charset.error(title))
        Field(intro, { intro = it }, tr("简介", "Intro"), singleLine = false,
            hint = vm.charset.error(intro) ?: tr("最多 ${PassportText.INTRO_MAX_CHARS} 个字", "Up to ${PassportText.INTRO_MAX_CHARS} characters"))
    }
    PrimaryButton(tr("预览修改", "Preview changes")) { onApply(name, title, intro) }
}

@Composable
private fun AvatarPicker(vm: PassportViewModel, onApply: (String) -> Unit) {
    val context = LocalContext.current
    val selected = remember { mutableStateOf(vm.draft.traeAvatar) }
    Text(tr("内置头像", "Preset avatars"), style = MaterialTheme.typography.titleMedium)
    LazyVerticalGrid(
        GridCells.Fixed(4), Modifier.height(300.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp), verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        items(PassportViewModel.TRAE_AVATARS) { key ->
            Box(
                Modifier.aspectRatio(PassportImageKind.AVATAR.width / PassportImageKind.AVATAR.height.toFloat())
                    .border(if (selected.value == key) 3.dp else 1.dp, if (selected.value == key) Passport.green else Passport.line)
                    .clickable(onClick = AvatarSelectAction(key, selected)),
            ) { rememberPreset(context, key)?.let { Image(it, key, Modifier.fillMaxSize()) } }
        }
    }
    PrimaryButton(tr("应用头像", "Apply avatar")) { onApply(selected.value) }
}

@Composable
private fun ScoreEditor(vm: PassportViewModel, onDone: () -> Unit) {
    val idle = vm.transfer == null
    Text(tr("开机音乐", "Startup music"), style = MaterialTheme.typography.titleMedium)
    Field(vm.score, { vm.score = it }, tr("乐谱", "Score"), singleLine = false,
        hint = tr("${PassportText.utf8(vm.score.trim())}/1024 字节", "${PassportText.utf8(vm.score.trim())}/1024 bytes"))
    if (vm.transfer == Transfer.SCORE) Progress(vm.progress)
    PrimaryButton(tr("发送到设备", "Send to device"), enabled = idle, busy = vm.transfer == Transfer.SCORE) { vm.sendScore(false, onDone) }
    SecondaryButton(if (vm.transfer == Transfer.SCORE_CLEAR) tr("清空中…", "Clearing…") else tr("清空音乐", "Clear music"),
        enabled = idle, danger = true) { vm.sendScore(true, onDone) }
}

@Composable
private fun SettingsEditor(vm: PassportViewModel, onDone: () -> Unit) {
    Text(tr("设备设置", "Device settings"), style = MaterialTheme.typography.titleMedium)
    Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        Field(vm.sleepMin, { vm.sleepMin = it }, tr("自动息屏（分钟）", "Screen-off (min)"), Modifier.weight(1f),
            type = KeyboardType.Number, hint = tr("0 表示永不息屏", "0 = never"))
        Field(vm.volume, { vm.volume = it }, tr("设备音量（%）", "Volume (%)"), Modifier.weight(1f),
            type = KeyboardType.Number, hint = tr("范围 0–100", "0–100"))
    }
    PrimaryButton(if (vm.transfer == Transfer.SETTINGS) tr("保存中", "Saving") else tr("保存到设备", "Save to device"),
        enabled = vm.transfer == null, busy = vm.transfer == Transfer.SETTINGS) { vm.sendSettings(onDone) }
}
