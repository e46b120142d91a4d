package cn.dradarex.aipassport.ui.tools

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import cn.dradarex.aipassport.core.tr
import cn.dradarex.aipassport.nfc.NdefCodec
import cn.dradarex.aipassport.ui.components.PassportCard
import cn.dradarex.aipassport.ui.components.PrimaryButton
import cn.dradarex.aipassport.ui.components.SectionLabel
import cn.dradarex.aipassport.ui.theme.Passport

// Write tab: the records to write, their editors, the add buttons and the write action.
@Composable
private fun WriteTab(
    drafts: MutableList<NdefCodec.Draft>,
    capacity: Int?,
    onWrite: (ByteArray, String) -> Unit,
) {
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

    drafts.forEachIndexed { i, d ->
        PassportCard {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    "#${i + 1} ${d.label}",
                    modifier = Modifier.weight(1f),
                    color = Passport.green,
                    style = MaterialTheme.typography.labelMedium,
                )
                // The index is the position at this composition pass. Removing a record shifts
                // later records down, so their "#n" numbers change.
                IconButton(onClick = { drafts.removeAt(i) }, modifier = Modifier.size(32.dp)) {
                    Icon(Icons.Outlined.Close, null, tint = Passport.muted, modifier = Modifier.size(16.dp))
                }
            }
            // The editor's result replaces the entry at position `i`.
            DraftEditor(d, onChange = { drafts[i] = it })
        }
    }

    SectionLabel(tr("添加记录", "Add record"))
    // 添加记录：一行按钮
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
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
                // This calls `make()` a second time just to read the label, building a throwaway
                // draft on every recomposition. The draft that gets added is made separately in
                // the click handler.
                Text(make().label, style = MaterialTheme.typography.bodyMedium)
            }
        }
    }

    if (drafts.isNotEmpty()) {
        val allValid = drafts.all { it.valid() }
        // Encoding runs only when every draft is valid, so a null `encoded` means some record is
        // incomplete; the write button is disabled in that case, which keeps the `encoded!!`
        // passed to `onWrite` from failing.
        val encoded = if (allValid) NdefCodec.encode(drafts.map { it.record() }) else null
        // The size is flagged only when a capacity is known. With a null capacity it is never
        // shown as too big, and even when flagged it only turns the text red.
        val tooBig = encoded != null && capacity != null && encoded.size > capacity
        Text(
            when {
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
        ) { onWrite(encoded!!, drafts.joinToString(", ") { it.label }) }
    }
}
