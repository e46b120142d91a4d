/*
 * Builds the NFC read/write screen around one hub: NfcScreen collects the hub's NfcState, acquires
 * the hub for as long as the screen is composed, and turns every user action into a hub.arm call
 * with an NfcOp. The state snapshot drives each panel. The status card reads supported, enabled,
 * pending and busy. The Read tab renders the last TagReport, its records, memory dump and history.
 * The More tab derives copyable bytes from the last message. The Write tab edits a draft list
 * owned by NfcScreen, encodes it through NdefCodec only when every draft is valid, and passes the
 * bytes and a summary back. Locking goes through a confirmation dialog before the hub is armed.
 */
package cn.dradarex.aipassport.ui.tools

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.OpenInNew
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.CleaningServices
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.Contactless
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.Memory
import androidx.compose.material.icons.outlined.Nfc
import androidx.compose.material.icons.outlined.Sell
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import cn.dradarex.aipassport.core.tr
import cn.dradarex.aipassport.getGraph
import cn.dradarex.aipassport.nfc.NdefCodec
import cn.dradarex.aipassport.nfc.NfcOp
import cn.dradarex.aipassport.nfc.NfcState
import cn.dradarex.aipassport.nfc.TagReport
import cn.dradarex.aipassport.ui.components.Banner
import cn.dradarex.aipassport.ui.components.Empty
import cn.dradarex.aipassport.ui.components.Field
import cn.dradarex.aipassport.ui.components.ListRow
import cn.dradarex.aipassport.ui.components.PassportCard
import cn.dradarex.aipassport.ui.components.Pill
import cn.dradarex.aipassport.ui.components.PrimaryButton
import cn.dradarex.aipassport.ui.components.SecondaryButton
import cn.dradarex.aipassport.ui.components.SectionLabel
import cn.dradarex.aipassport.ui.components.Tone
import cn.dradarex.aipassport.ui.components.TopBar
import cn.dradarex.aipassport.ui.components.pagePadding
import cn.dradarex.aipassport.ui.me.Segments
import cn.dradarex.aipassport.ui.theme.Passport
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Factories that each make a fresh, empty draft of one record kind. */
private val DRAFT_KINDS: List<() -> NdefCodec.Draft> = listOf(
    { NdefCodec.Draft.Url() },
    { NdefCodec.Draft.Text() },
    { NdefCodec.Draft.Wifi() },
    { NdefCodec.Draft.Phone() },
    { NdefCodec.Draft.Email() },
    { NdefCodec.Draft.Sms() },
    { NdefCodec.Draft.Geo() },
    { NdefCodec.Draft.App() },
)

/** Status text while the operation is in progress. */
private fun NfcOp.busyText(): String = when (this) {
    // Write is matched with `is` because it carries bytes and a summary, while the other
    // operations are compared directly. The when has no else branch, so adding a new NfcOp kind
    // stops this from compiling until a text is added.
    NfcOp.Read -> tr("正在读取，请保持贴紧…", "Reading. Keep the tag close…")
    is NfcOp.Write -> tr("正在写入，请保持贴紧…", "Writing. Keep the tag close…")
    NfcOp.Erase -> tr("正在擦除，请保持贴紧…", "Erasing. Keep the tag close…")
    NfcOp.Lock -> tr("正在锁定，请保持贴紧…", "Locking. Keep the tag close…")
    NfcOp.Format -> tr("正在格式化，请保持贴紧…", "Formatting. Keep the tag close…")
}

/** Status text while waiting for a tag for the operation. */
private fun NfcOp.readyText(): String = when (this) {
    // StatusCard calls this only when the pending operation is not Read, so the Read text is not
    // reached from that card.
    NfcOp.Read -> tr("准备读取：把标签贴近手机背面", "Ready to read: hold the tag to the back of the phone")
    is NfcOp.Write -> tr("准备写入：把标签贴近手机背面", "Ready to write: hold the tag to the back of the phone")
    NfcOp.Erase -> tr("准备擦除：把标签贴近手机背面", "Ready to erase: hold the tag to the back of the phone")
    NfcOp.Lock -> tr("准备锁定：把标签贴近手机背面", "Ready to lock: hold the tag to the back of the phone")
    NfcOp.Format -> tr("准备格式化：把标签贴近手机背面", "Ready to format: hold the tag to the back of the phone")
}

// Main NFC screen: wires the NFC hub to the status card, the tab selector,
// the three tab bodies and the lock confirmation dialog.
@Composable
fun NfcScreen(onBack: () -> Unit) {
    val context = LocalContext.current
    val g = getGraph(context)
    val hub = g.nfc
    // collectAsState recomposes the screen whenever the hub emits a new NfcState. The card, banner
    // and tabs all read from this one snapshot.
    val state by hub.state.collectAsState()
    var tab by remember { mutableStateOf(NfcTab.READ) }
    // The draft list is remembered here rather than in WriteTab, so drafts survive tab switches.
    // WriteTab leaves composition when another tab is picked, but this list stays.
    val drafts = remember { mutableStateListOf<NdefCodec.Draft>() }
    // True while the lock dialog is shown. The More tab only sets it, and the dialog buttons and
    // dismiss clear it.
    var confirmLock by remember { mutableStateOf(false) }

    // Hold the hub while this screen is shown and let it go when the screen leaves.
    DisposableEffect(Unit) {
        // Keyed on Unit, so acquire runs once when the screen enters composition, not on every
        // recomposition, and release pairs with it in onDispose.
        hub.acquire()
        onDispose { hub.release() }
    }

    Column(Modifier.fillMaxSize()) {
        TopBar(tr("NFC 读写", "NFC read & write"), onBack)
        Column(
            Modifier
                .verticalScroll(rememberScrollState())
                .padding(pagePadding)
                .padding(bottom = 32.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Cancel re-arms Read instead of clearing the op: Read is the idle mode, and
            // StatusCard treats any other pending op as waiting to act on a tag.
            StatusCard(
                state = state,
                onCancel = { hub.arm(NfcOp.Read) },
                onSettings = {
                    // Fall back to the wireless settings when the NFC settings page can't be opened
                    runCatching { context.startActivity(Intent(Settings.ACTION_NFC_SETTINGS)) }
                        .onFailure { context.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS)) }
                },
            )

            // Shown only while state.result is non-null, in green when the result is ok and in
            // danger colours otherwise.
            state.result?.let { r ->
                Banner(r.text, if (r.ok) Tone.GREEN else Tone.DANGER)
            }

            // Pairs each NfcTab with its label, so the segment order follows the enum declaration
            // order.
            Segments(NfcTab.entries.map { it to it.label }, tab, { tab = it })

            when (tab) {
                NfcTab.READ -> ReadTab(state = state)
                // capacity comes from the last tag that was read, not from the tag that will be
                // written, so it is only a hint. It is null when nothing has been read or the size
                // is unknown.
                NfcTab.WRITE -> WriteTab(
                    drafts = drafts,
                    capacity = state.last?.capacity,
                    onWrite = { bytes, summary -> hub.arm(NfcOp.Write(bytes, summary)) },
                )
                // Copy writes the raw bytes of the last read message unchanged. The waiting
                // summary counts them; for example, a 48-byte message shows "48 copied bytes".
                NfcTab.OTHER -> OtherTab(
                    state = state,
                    onCopy = { raw ->
                        hub.arm(NfcOp.Write(raw, tr("复制的 ${raw.size} 字节", "${raw.size} copied bytes")))
                    },
                    onErase = { hub.arm(NfcOp.Erase) },
                    onFormat = { hub.arm(NfcOp.Format) },
                    onLock = { confirmLock = true },   // ask for confirmation first
                )
            }
        }
    }

    // Drawn after the scrolling Column. Confirming clears the flag and then arms Lock. Cancel or
    // an outside tap only clears it, so Lock is armed only through the confirm button.
    if (confirmLock) {
        AlertDialog(
            onDismissRequest = { confirmLock = false },
            containerColor = Passport.surface,
            title = { Text(tr("锁定此标签？", "Lock this tag?")) },
            text = { Text(tr("锁定不可逆，锁定后容量可能变小且无法恢复，确定继续？", "Locking is irreversible, capacity may shrink after locking, and it cannot be undone. Continue?")) },
            confirmButton = { TextButton(onClick = { confirmLock = false; hub.arm(NfcOp.Lock) }) { Text(tr("确定锁定", "Lock")) } },
            dismissButton = { TextButton(onClick = { confirmLock = false }) { Text(tr("取消", "Cancel")) } },
        )
    }
}

/**
 * Tabs in display order. label is a getter, so its text is looked up on each read rather than
 * fixed when the enum is initialised.
 */
private enum class NfcTab {
    READ,
    WRITE,
    OTHER;

    val label: String
        get() = when (this) {
            READ -> tr("读取", "Read")
            WRITE -> tr("写入", "Write")
            OTHER -> tr("其他", "More")
        }
}

// Status card of the NFC screen: explains the reader state and offers settings or cancel actions.
@Composable
private fun StatusCard(
    state: NfcState,
    onCancel: () -> Unit,
    onSettings: () -> Unit,
) {
    // The branches are checked in order: missing NFC hardware wins over NFC being off, and the
    // reader panel shows only when both checks pass.
    PassportCard {
        when {
            !state.supported -> {
                Text(tr("这台手机没有 NFC", "This phone has no NFC"), style = MaterialTheme.typography.titleMedium)
                Text(tr("NFC 读写需要带 NFC 功能的手机。", "Reading and writing NFC tags needs a phone with NFC."),
                    color = Passport.muted, style = MaterialTheme.typography.bodySmall)
            }

            !state.enabled -> {
                Text(tr("NFC 已关闭", "NFC is off"), style = MaterialTheme.typography.titleMedium)
                Text(
                    tr("在系统设置中打开 NFC 后返回这里。", "Turn on NFC in system settings, then come back here."),
                    color = Passport.muted, style = MaterialTheme.typography.bodySmall
                )
                // The settings button appears only in the NFC-off branch. With no NFC hardware
                // there is nothing to turn on, so no button is offered.
                SecondaryButton(tr("打开 NFC 设置", "Open NFC settings"), onClick = onSettings)
            }

            else -> {
                // Any pending op other than Read counts as writing, including Erase, Lock and
                // Format. It switches the tile and icon to warning colours and the texts to that
                // op's wording.
                val writing = state.pending != NfcOp.Read
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(14.dp),
                ) {
                    Box(
                        modifier = Modifier
                            .size(48.dp)
                            .clip(RoundedCornerShape(14.dp))
                            .background(if (writing) Passport.warnSoft else Passport.greenSoft),
                        contentAlignment = Alignment.Center,
                    ) {
                        // While busy, a spinner replaces the contactless icon and the cancel
                        // button further down is hidden.
                        if (state.busy) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(22.dp),
                                strokeWidth = 2.dp,
                                color = Passport.green,
                            )
                        } else {
                            Icon(
                                Icons.Outlined.Contactless, null,
                                tint = if (writing) Passport.warn else Passport.green,
                                modifier = Modifier.size(26.dp),
                            )
                        }
                    }
                    Column(Modifier.weight(1f)) {
                        Text(
                            when {
                                // busy is checked first, so a busy Read still shows the Read busy
                                // text. Next comes the ready text for a pending non-Read op, and
                                // otherwise the idle hint.
                                state.busy -> state.pending.busyText()
                                writing -> state.pending.readyText()
                                else -> tr("把标签贴近手机背面读取", "Hold a tag to the back of the phone to read it")
                            },
                            style = MaterialTheme.typography.titleSmall,
                        )
                        Text(
                            when {
                                // For a pending Write, the caller's summary is shown, for example
                                // "labels (42 bytes)". Erase, Lock and Format carry no summary, so
                                // the keep-the-tag-close hint appears instead.
                                writing -> (state.pending as? NfcOp.Write)?.summary
                                    ?: tr("完成前不要移开标签", "Don't move the tag away until it's done")

                                else -> tr(
                                    "NFC 天线一般在背面中上部；折叠屏请展开或贴近外屏背面。",
                                    "The NFC antenna is usually near the upper middle of the back. " +
                                        "On a foldable, unfold it or use the back of the outer screen.",
                                )
                            },
                            color = Passport.muted, style = MaterialTheme.typography.bodySmall,
                        )
                    }
                    // Cancel is offered only while a non-Read op is waiting for a tag. Once the
                    // hub reports busy, it cannot be cancelled from this card.
                    if (writing && !state.busy) {
                        IconButton(onClick = onCancel) {
                            Icon(Icons.Outlined.Close, contentDescription = tr("取消", "Cancel"))
                        }
                    }
                }
            }
        }
    }
}

/** 读取结果：基础字段 + 解析出的全部 NDEF 记录。 */
@Composable
private fun ReadTab(state: NfcState) {
    val t = state.last
    // Returns before drawing any card, so nothing below runs until the hub holds a last report.
    if (t == null) {
        Empty(tr("还没有读取到标签", "No tag read yet"))
        return
    }
    val context = LocalContext.current

    PassportCard {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                t.type,
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.titleMedium,
            )
            // writable == false wins. A report with an NDEF type and writable null or true shows
            // Writable. A tag with no NDEF type that is not read-only gets no pill.
            when {
                t.writable == false -> Pill(tr("只读", "Read-only"), Tone.WARN)
                t.ndefType != null -> Pill(tr("可写", "Writable"))
            }
        }
        InfoRow(tr("序列号", "Serial number"), t.uid, copy = true)
        InfoRow(tr("技术", "Tech"), t.techs.joinToString(", "))
        // ATQA and SAK rows appear only when present, and their stored text is printed after a 0x
        // prefix without conversion.
        t.atqa?.let { InfoRow("ATQA", "0x$it") }
        t.sak?.let { InfoRow("SAK", "0x$it") }
        t.ndefType?.let { InfoRow("NDEF", it) }
        // used falls back to 0 when unknown. For example, capacity 137 with used null reads "0 /
        // 137 bytes used".
        t.capacity?.let { cap ->
            InfoRow(
                tr("容量", "Capacity"),
                tr(
                    "已用 ${t.used ?: 0} / $cap 字节",
                    "${t.used ?: 0} / $cap bytes used",
                ),
            )
        }
        t.canLock?.let { InfoRow(tr("可锁定", "Lockable"), tr(if (it) "是" else "否", if (it) "Yes" else "No")) }
        // With no NDEF type, this row says why: formatable tags point the user to the More tab,
        // and others are marked unsupported.
        if (t.ndefType == null) {
            InfoRow(
                "NDEF",
                if (t.formatable) tr("未格式化（可在「其他」中格式化）", "Not formatted (you can format it under More)")
                else tr("不支持", "Not supported"),
            )
        }
        // Extra report entries are listed in their iteration order, after the fixed fields.
        for ((k, v) in t.extra) InfoRow(k, v)
        // The time is formatted as HH:mm:ss with Locale.CHINA in both languages, and a new
        // SimpleDateFormat is built on each composition.
        Text(
            tr(
                "读取于 ${SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(Date(t.at))}",
                "Read at ${SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(Date(t.at))}",
            ),
            color = Passport.muted,
            style = MaterialTheme.typography.bodySmall,
        )
    }

    // The section title counts records, for example "Records (2)" for two parsed records, even
    // when the count is zero.
    SectionLabel(tr("记录（${t.records.size}）", "Records (${t.records.size})"))
    if (t.records.isEmpty()) {
        // An empty list is explained two ways: without an NDEF type the tag has no NDEF data, and
        // an NDEF tag with no records is just empty.
        val msg = if (t.ndefType == null) tr("这个标签没有 NDEF 数据", "This tag has no NDEF data")
        else tr("标签是空的", "The tag is empty")
        Empty(msg)
    }
    // NdefCodec.describe turns each record into a kind, a display value, an optional URI to open
    // and an optional detail. The value is also what the copy button puts on the clipboard.
    t.records.forEachIndexed { i, rec ->
        val d = NdefCodec.describe(rec)
        PassportCard {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    "#${i + 1} ${d.kind}",
                    modifier = Modifier.weight(1f),
                    color = Passport.green,
                    style = MaterialTheme.typography.labelMedium,
                )
                IconButton(onClick = { copy(context, d.value) }) {
                    Icon(
                        Icons.Filled.ContentCopy,
                        contentDescription = tr("复制", "Copy"),
                        tint = Passport.muted,
                        modifier = Modifier.size(18.dp),
                    )
                }
                // The open button appears only when describe returns a URI. startActivity is
                // wrapped in runCatching, so a URI that no app can handle does nothing instead of
                // crashing the screen.
                d.open?.let { uri ->
                    IconButton(onClick = {
                        runCatching { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri))) }
                    }) {
                        Icon(
                            Icons.AutoMirrored.Filled.OpenInNew,
                            contentDescription = tr("打开", "Open"),
                            tint = Passport.green,
                            modifier = Modifier.size(18.dp),
                        )
                    }
                }
            }
            // SelectionContainer lets the user select part of the value, while the copy button
            // above takes the whole value.
            SelectionContainer {
                Text(d.value, fontFamily = FontFamily.Monospace)
            }
            d.detail?.let {
                Text(it, color = Passport.muted, style = MaterialTheme.typography.bodySmall)
            }
            // The footer shows the TNF, the record type string or a dash when it is empty, and the
            // payload size in bytes.
            Text(
                tr(
                    "TNF ${rec.tnf} · 类型 ${rec.typeString.ifEmpty { "—" }} · ${rec.payload.size} 字节",
                    "TNF ${rec.tnf} · Type ${rec.typeString.ifEmpty { "—" }} · ${rec.payload.size} bytes",
                ),
                color = Passport.muted,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }

    // The memory section exists only when the report carries a dump. The page count is mem.size /
    // pageSize; for example, 180 bytes at 4 bytes a page gives 45 pages. The expanded flag is
    // keyed on t.at, so a new read collapses the dump again.
    t.memory?.let { mem ->
        var dump by remember(t.at) { mutableStateOf(false) }
        SectionLabel(tr("内存（${mem.size / t.pageSize} 页）", "Memory (${mem.size / t.pageSize} pages)")) {
            TextButton(onClick = { dump = !dump }) {
                Text(
                    if (dump) tr("收起", "Hide") else tr("展开全部", "Show all"),
                    style = MaterialTheme.typography.labelMedium,
                )
            }
        }
        if (dump) {
            PassportCard {
                Box(Modifier.horizontalScroll(rememberScrollState())) {
                    SelectionContainer {
                        // Each line is a zero-padded page index followed by that page's bytes in
                        // hex. For example, page 3 holding 0x01 0x03 0xA0 0x0C prints "003  01 03
                        // A0 0C". A last chunk shorter than pageSize prints short.
                        Text(
                            mem.toList().chunked(t.pageSize).mapIndexed { page, bytes ->
                                "%03d  %s".format(page, bytes.joinToString(" ") { "%02X".format(it) })
                            }.joinToString("\n"),
                            fontFamily = FontFamily.Monospace,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
            }
        }
    }

    // The first history entry is dropped, so the section appears only with two or more entries and
    // lists at most the next eight. Dividers go between rows, not above the first.
    if (state.history.size > 1) {
        SectionLabel(tr("最近读取", "Recent reads"))
        PassportCard {
            state.history.drop(1).take(8).forEachIndexed { i, h ->
                if (i > 0) HorizontalDivider(color = Passport.line)
                HistoryRow(h)
            }
        }
    }
}

/**
 * Label and value split the row width 38 to 62. With copy set, an icon button puts the value
 * exactly as shown on the clipboard.
 */
@Composable
private fun InfoRow(label: String, value: String, copy: Boolean = false) {
    val context = LocalContext.current
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(label, modifier = Modifier.weight(0.38f), color = Passport.muted, style = MaterialTheme.typography.bodySmall)
        Text(value, modifier = Modifier.weight(0.62f), style = MaterialTheme.typography.bodyMedium, fontFamily = FontFamily.Monospace)
        if (copy) {
            IconButton(onClick = { copy(context, value) }) {
                Icon(Icons.Filled.ContentCopy, tr("复制", "Copy"), tint = Passport.muted, modifier = Modifier.size(16.dp))
            }
        }
    }
}

/**
 * One history line: the report's summary, then its uid and read time as HH:mm:ss.
 */
@Composable
private fun HistoryRow(h: TagReport) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Column(modifier = Modifier.weight(1f)) {
            Text(h.summary, style = MaterialTheme.typography.bodyMedium, fontFamily = FontFamily.Monospace)
            Text(
                "${h.uid} · ${SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(Date(h.at))}",
                color = Passport.muted,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

/**
 * Puts the text on the system clipboard as a plain-text clip labelled "nfc". The info rows and the
 * record copy buttons use it.
 */
private fun copy(context: Context, text: String) {
    val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    cm.setPrimaryClip(ClipData.newPlainText("nfc", text))
}

// Write tab: the records to write, their editors, the add buttons and the write action.
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun WriteTab(
    drafts: MutableList<NdefCodec.Draft>,
    capacity: Int?,
    onWrite: (ByteArray, String) -> Unit,
) {
    // The hint shows only while the list is empty. It tells the user that a reading phone acts on
    // the first record, so draft order matters.
    if (drafts.isEmpty()) {
        Text(
            tr(
                "添加要写入的记录，可以组合多条。手机读到标签时会处理第一条。",
                "Add the records to write. You can combine several. A phone that reads the tag acts on the first one.",
            ),
            color = Passport.muted,
            style = MaterialTheme.typography.bodySmall,
        )
    }

    // Editors don't change a draft in place. Each edit builds a copy and assigns it at index i, a
    // write the state list observes, so this card recomposes with the new draft.
    drafts.forEachIndexed { i, d ->
        PassportCard {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    "#${i + 1} ${d.label}",
                    modifier = Modifier.weight(1f),
                    color = Passport.green,
                    style = MaterialTheme.typography.labelMedium,
                )
                // Removing a draft shifts later ones down, so their #numbers change on the next
                // composition.
                IconButton(onClick = { drafts.removeAt(i) }, modifier = Modifier.size(32.dp)) {
                    Icon(Icons.Outlined.Close, null, tint = Passport.muted, modifier = Modifier.size(16.dp))
                }
            }
            DraftEditor(d, onChange = { drafts[i] = it })
        }
    }

    SectionLabel(tr("添加记录", "Add record"))
    // 添加记录：一行按钮
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Each chip adds a fresh draft from its factory. The chip text is read from a second draft
        // made by the same factory, so the label always matches the kind it adds.
        DRAFT_KINDS.forEach { make ->
            Row(
                modifier = Modifier
                    .clip(RoundedCornerShape(50))
                    .background(Passport.raised)
                    .clickable { drafts.add(make()) }
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                Icon(Icons.Outlined.Add, null, modifier = Modifier.size(16.dp), tint = Passport.green)
                Text(make().label, style = MaterialTheme.typography.bodyMedium)
            }
        }
    }

    if (drafts.isNotEmpty()) {
        val allValid = drafts.all { it.valid() }
        // Encoding runs only when every draft is valid, so a null `encoded` means some record is
        // incomplete; the write button is disabled in that case, which keeps the `bytes!!` in
        // `notifyWriteBytes` from failing.
        val encoded = if (allValid) NdefCodec.encode(drafts.map { it.record() }) else null
        // tooBig only colours the size text. For example, 150 encoded bytes against a last-read
        // capacity of 137 turns the text red, but the button stays enabled.
        val tooBig = encoded != null && capacity != null && encoded.size > capacity
        Text(
            when {
                // Message priority: incomplete drafts first, then the size together with the last
                // capacity when one is known, and otherwise the size alone.
                encoded == null -> tr("请把每条记录填写完整", "Please fill in every record")
                capacity != null -> tr(
                    "共 ${encoded.size} 字节 · 上次读取的标签容量 $capacity 字节",
                    "${encoded.size} bytes in total · Last tag read holds $capacity bytes",
                )
                else -> tr("共 ${encoded.size} 字节", "${encoded.size} bytes in total")
            },
            color = if (tooBig) Passport.danger else Passport.muted,
            style = MaterialTheme.typography.bodySmall,
        )
        // 不因“超容量”禁用——标签可能比探测结果大；让用户最终判断，顶多提示。
        PrimaryButton(
            tr("写入标签", "Write tag"),
            enabled = encoded != null,
        ) { notifyWriteBytes(drafts, onWrite, encoded) }
    }
}

// Joins the draft labels and reports the encoded bytes with a localized size note.
private fun notifyWriteBytes(drafts: List<NdefCodec.Draft>, onWrite: (ByteArray, String) -> Unit, bytes: ByteArray?) {
    // With English strings, labels A and B and 42 bytes give "A, B (42 bytes)". That summary is
    // what the status card shows while the write waits for a tag.
    val kinds = drafts.joinToString(tr("、", ", ")) { it.label }
    onWrite(bytes!!, tr("$kinds（${bytes.size} 字节）", "$kinds (${bytes.size} bytes)"))
}

// Shows the input fields for whichever kind of NDEF draft is being edited.
@Composable
private fun DraftEditor(d: NdefCodec.Draft, onChange: (NdefCodec.Draft) -> Unit) {
    // Has one branch for each of the eight kinds in DRAFT_KINDS. Every field change goes through
    // the draft's copy and onChange.
    when (d) {
        is NdefCodec.Draft.Text -> Field(
            d.text, { onChange(d.copy(text = it)) },
            tr("文本内容", "Text"), singleLine = false,
        )
        is NdefCodec.Draft.Url -> Field(
            d.url, { onChange(d.copy(url = it)) },
            tr("网址", "Link"), type = KeyboardType.Uri,
        )
        is NdefCodec.Draft.Phone -> Field(
            d.number, { onChange(d.copy(number = it)) },
            tr("电话号码", "Phone number"), type = KeyboardType.Phone,
        )
        is NdefCodec.Draft.Email -> {
            // Email and SMS show several fields in one card. Only the first field of each carries
            // no optional mark.
            Field(d.to, { onChange(d.copy(to = it)) }, tr("收件人", "To"), type = KeyboardType.Email)
            Field(d.subject, { onChange(d.copy(subject = it)) }, tr("主题（可选）", "Subject (optional)"))
            Field(d.body, { onChange(d.copy(body = it)) }, tr("正文（可选）", "Message (optional)"), singleLine = false)
        }
        is NdefCodec.Draft.Sms -> {
            Field(d.number, { onChange(d.copy(number = it)) }, tr("手机号", "Phone number"), type = KeyboardType.Phone)
            Field(d.body, { onChange(d.copy(body = it)) }, tr("短信内容（可选）", "Message (optional)"), singleLine = false)
        }
        is NdefCodec.Draft.Wifi -> {
            Field(d.ssid, { onChange(d.copy(ssid = it)) }, tr("Wi-Fi 名称（SSID）", "Wi-Fi name (SSID)"))
            // Auth choices come from WifiAuth.entries. Switching to OPEN hides the password field,
            // but copy keeps the typed password in the draft.
            Segments(
                options = NdefCodec.WifiAuth.entries.map { it to it.label },
                selected = d.auth,
                onSelect = { onChange(d.copy(auth = it)) },
            )
            // Open networks need no password field
            if (d.auth != NdefCodec.WifiAuth.OPEN) {
                // secure = true is passed so Field treats the input as a password.
                Field(
                    d.password, { onChange(d.copy(password = it)) },
                    tr("密码（8–63 位）", "Password (8–63 characters)"),
                    secure = true,
                )
            }
        }
        is NdefCodec.Draft.Geo -> Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Latitude and longitude are kept as strings, side by side with equal width, and typed
            // on a decimal keyboard.
            Field(
                d.lat, { onChange(d.copy(lat = it)) }, tr("纬度", "Latitude"),
                modifier = Modifier.weight(1f), type = KeyboardType.Decimal,
            )
            Field(
                d.lng, { onChange(d.copy(lng = it)) }, tr("经度", "Longitude"),
                modifier = Modifier.weight(1f), type = KeyboardType.Decimal,
            )
        }
        is NdefCodec.Draft.App -> Field(
            d.pkg, { onChange(d.copy(pkg = it)) },
            tr("应用包名，如 com.example.app", "App package name, e.g. com.example.app"),
        )
    }
}

@Composable
private fun OtherTab(state: NfcState, onCopy: (ByteArray) -> Unit, onErase: () -> Unit, onFormat: () -> Unit, onLock: () -> Unit) {
    val last = state.last
    // 只有上次读到的消息里有非空记录时，才可以复制
    val bytes = last?.message?.takeIf { last.records.any { r -> r.tnf.toInt() != 0 } }
    // The copy row stays clickable when bytes is null but then does nothing, and its subtitle asks
    // for a read first. A record counts as content when its TNF is not 0, the NDEF empty type.
    PassportCard {
        ListRow(tr("复制标签", "Copy tag"),
            tr(if (bytes != null) "把上次读取的 ${bytes.size} 字节写到另一张标签" else "先读取一张有内容的标签",
                if (bytes != null) "Write the ${bytes.size} bytes from the last read to another tag" else "First read a tag that has content"),
            Icons.Outlined.Sell, onClick = { if (bytes != null) onCopy(bytes) })
        HorizontalDivider(color = Passport.line)
        // These rows call straight through to the callbacks. NfcScreen arms Erase and Format at
        // once, while Lock first opens the confirmation dialog.
        ListRow(tr("擦除标签", "Erase tag"),
            tr("清空 NDEF 内容，标签可以重新写入", "Clear the NDEF content so the tag can be written again"),
            Icons.Outlined.CleaningServices, onClick = onErase)
        HorizontalDivider(color = Passport.line)
        ListRow(tr("格式化标签", "Format tag"),
            tr("把未格式化的空白标签初始化为 NDEF", "Set up a blank, unformatted tag as NDEF"),
            Icons.Outlined.Memory, onClick = onFormat)
        HorizontalDivider(color = Passport.line)
        ListRow(tr("锁定标签", "Lock tag"),
            tr("设为永久只读，不可撤销", "Make it read-only for good. This can't be undone."),
            Icons.Outlined.Lock, onClick = onLock)
    }
    Text(tr("选择操作后，把标签贴近手机背面执行。操作完成后会自动回到读取模式。",
        "Pick an action, then hold the tag to the back of the phone. When it's done, the app goes back to reading."),
        color = Passport.muted, style = MaterialTheme.typography.bodySmall)
    // This note appears in the More tab only when NFC is unsupported. The action rows above are
    // still drawn and clickable.
    if (!state.supported) Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(Icons.Outlined.Nfc, null, tint = Passport.muted)
        Text(tr(" 这台手机不支持 NFC", " This phone doesn't support NFC"), color = Passport.muted)
    }
}
