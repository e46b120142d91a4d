package cn.dradarex.aipassport.ui.tools

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.OpenInNew
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import cn.dradarex.aipassport.core.tr
import cn.dradarex.aipassport.nfc.NdefCodec
import cn.dradarex.aipassport.nfc.NfcState
import cn.dradarex.aipassport.nfc.TagReport
import cn.dradarex.aipassport.ui.components.Empty
import cn.dradarex.aipassport.ui.components.PassportCard
import cn.dradarex.aipassport.ui.components.Pill
import cn.dradarex.aipassport.ui.components.SectionLabel
import cn.dradarex.aipassport.ui.components.Tone
import cn.dradarex.aipassport.ui.theme.Passport
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** 读取结果：基础字段 + 解析出的全部 NDEF 记录。 */
@Composable
private fun ReadTab(state: NfcState) {
    val t = state.last
    // Nothing has been read yet, so show the placeholder and stop.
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
            // Read-only wins over Writable. A tag with no NDEF type that is not marked read-only
            // gets no pill.
            when {
                t.writable == false -> Pill(tr("只读", "Read-only"), Tone.WARN)
                t.ndefType != null -> Pill(tr("可写", "Writable"))
            }
        }
        InfoRow(tr("序列号", "Serial number"), t.uid, copy = true)
        InfoRow(tr("技术", "Tech"), t.techs.joinToString(", "))
        t.atqa?.let { InfoRow("ATQA", "0x$it") }
        t.sak?.let { InfoRow("SAK", "0x$it") }
        t.ndefType?.let { InfoRow("NDEF", it) }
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
        // Without an NDEF type, this row tells whether the tag can still be formatted.
        if (t.ndefType == null) {
            InfoRow(
                "NDEF",
                if (t.formatable) tr("未格式化（可在「其他」中格式化）", "Not formatted (you can format it under More)")
                else tr("不支持", "Not supported"),
            )
        }
        for ((k, v) in t.extra) InfoRow(k, v)
        // Always 24-hour HH:mm:ss with the same locale in both languages; at is taken as epoch
        // milliseconds.
        Text(
            tr(
                "读取于 ${SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(Date(t.at))}",
                "Read at ${SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(Date(t.at))}",
            ),
            color = Passport.muted,
            style = MaterialTheme.typography.bodySmall,
        )
    }

    SectionLabel(tr("记录（${t.records.size}）", "Records (${t.records.size})"))
    if (t.records.isEmpty()) {
        // Tells apart a tag without NDEF support from an NDEF tag that holds no records.
        val msg = if (t.ndefType == null) tr("这个标签没有 NDEF 数据", "This tag has no NDEF data")
        else tr("标签是空的", "The tag is empty")
        Empty(msg)
    }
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
            SelectionContainer {
                Text(d.value, fontFamily = FontFamily.Monospace)
            }
            d.detail?.let {
                Text(it, color = Passport.muted, style = MaterialTheme.typography.bodySmall)
            }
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

    // Keyed on the read time, so the dump collapses again whenever a new tag is read, even one
    // with the same UID.
    t.memory?.let { mem ->
        var dump by remember(t.at) { mutableStateOf(false) }
        // Integer division: 64 bytes with pageSize 4 gives 16 pages. A trailing partial page is
        // not counted here, but chunked below still prints it. pageSize must be non-zero.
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
                        // One line per page: zero-padded page index, then the bytes as uppercase
                        // hex. Signed bytes print unsigned, so -1 shows as FF; page 2 might read
                        // "002  04 A1 00 FF".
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

    // The first history entry is always skipped, so this section appears only when at least one
    // more entry exists.
    if (state.history.size > 1) {
        SectionLabel(tr("最近读取", "Recent reads"))
        PassportCard {
            // Lists at most eight older reads, with a divider only between rows.
            state.history.drop(1).take(8).forEachIndexed { i, h ->
                if (i > 0) HorizontalDivider(color = Passport.line)
                HistoryRow(h)
            }
        }
    }
}

@Composable
private fun InfoRow(label: String, value: String, copy: Boolean = false) {
    val context = LocalContext.current
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // Label and value split the row 38/62; the copy button, when present, sits after both.
        Text(label, modifier = Modifier.weight(0.38f), color = Passport.muted, style = MaterialTheme.typography.bodySmall)
        Text(value, modifier = Modifier.weight(0.62f), style = MaterialTheme.typography.bodyMedium, fontFamily = FontFamily.Monospace)
        if (copy) {
            IconButton(onClick = { copy(context, value) }) {
                Icon(Icons.Filled.ContentCopy, tr("复制", "Copy"), tint = Passport.muted, modifier = Modifier.size(16.dp))
            }
        }
    }
}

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

private fun copy(context: Context, text: String) {
    val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // Replaces whatever is on the clipboard, under the label "nfc".
    cm.setPrimaryClip(ClipData.newPlainText("nfc", text))
}
