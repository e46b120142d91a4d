/*
 * Builds small Compose pieces for an NFC tools screen: a label/value row, a history row, and a hex
 * dump formatter for raw tag memory. The label/value row can put its value on the system clipboard
 * through the private copy helper. The history row shows a TagReport's type, UID and read time.
 * Colors come from Passport and text styles from MaterialTheme, while hexDump is a plain function
 * with no UI state.
 */
package cn.dradarex.aipassport.ui.tools

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import cn.dradarex.aipassport.nfc.TagReport
import cn.dradarex.aipassport.ui.theme.Passport
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// 信息网格中的一行: 标签 + 值, 可选 📋 复制按钮
@Composable
private fun InfoRow(label: String, value: String, copy: Boolean = false) {
    // The Context is captured during composition because the click lambda runs outside it, and
    // copy needs a Context to reach the clipboard service.
    val context = LocalContext.current
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            label,
            modifier = Modifier.padding(end = 12.dp),
            color = Passport.muted,
            style = MaterialTheme.typography.bodySmall
        )
        // weight(1f) gives the value all remaining width, which keeps the optional copy button at
        // the right edge.
        Text(
            value,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.bodyMedium
        )
        if (copy) {
            IconButton(onClick = { copy(context, value) }, modifier = Modifier.size(32.dp)) {
                Text("📋")
            }
        }
    }
}

// 历史行: 类型 / UID, 右侧为读取时间
@Composable
private fun HistoryRow(h: TagReport) {
    Row(
        Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(Modifier.weight(1f)) {
            Text(h.type, style = MaterialTheme.typography.bodyMedium)
            Text(h.uid, color = Passport.muted, style = MaterialTheme.typography.bodySmall)
        }
        // h.at is passed to Date as epoch milliseconds, and only the hour and minute are shown.
        Text(
            SimpleDateFormat("HH:mm", Locale.CHINA).format(Date(h.at)),
            color = Passport.muted,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

/** 每页一行: 页号、十六进制字节、可打印 ASCII (其余显示为 '.') */
internal fun hexDump(mem: ByteArray, pageSize: Int): String =
    mem.toList().chunked(pageSize).mapIndexed { i, list ->
        "%03d  ".format(i) +
            list.joinToString(" ") { "%02X".format(it) } +
            "  " +
            list.joinToString("") { b ->
                val c = b.toInt() and 0xff
                // The 0xff mask maps signed bytes to 0..255, so only 32..126 print as themselves.
                // For example, bytes 0x41 0x00 with pageSize 2 give "000  41 00  A.". A final page
                // may be shorter than pageSize, and pageSize must be positive for chunked.
                if (c in 32 until 127) c.toChar().toString() else "."
            }
    }.joinToString("\n")

private fun copy(context: Context, text: String) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // "NFC" is only the clip's label, and the value is stored as plain text, replacing the current
    // primary clip.
    clipboard.setPrimaryClip(ClipData.newPlainText("NFC", text))
}
