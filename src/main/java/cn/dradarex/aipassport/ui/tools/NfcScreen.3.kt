package cn.dradarex.aipassport.ui.tools

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.Contactless
import androidx.compose.material3.CircularProgressIndicator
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
import cn.dradarex.aipassport.nfc.NfcOp
import cn.dradarex.aipassport.nfc.NfcState
import cn.dradarex.aipassport.ui.components.PassportCard
import cn.dradarex.aipassport.ui.components.SecondaryButton
import cn.dradarex.aipassport.ui.theme.Passport

// Status card of the NFC screen: explains the reader state and offers settings or cancel actions.
@Composable
private fun StatusCard(
    state: NfcState,
    onCancel: () -> Unit,
    onSettings: () -> Unit,
) {
    PassportCard {
        when {
            // Support is checked before the enabled flag, so a phone without NFC never shows the
            // settings button.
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
                SecondaryButton(tr("打开 NFC 设置", "Open NFC settings"), onClick = onSettings)
            }

            else -> {
                // Any pending operation other than Read counts as writing, so it gets the warn
                // colours, the write texts and the cancel button.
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
                        // The spinner replaces the icon while busy and stays green even during a
                        // write.
                        if (state.busy) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(22.dp),
                                strokeWidth = 2.dp,
                                color = Passport.green,
                            )
                        } else {
                            // No content description, because the texts beside the icon already
                            // say what it means.
                            Icon(
                                Icons.Outlined.Contactless, null,
                                tint = if (writing) Passport.warn else Passport.green,
                                modifier = Modifier.size(26.dp),
                            )
                        }
                    }
                    // The weight gives the texts the leftover width, keeping the cancel button at
                    // the end of the row.
                    Column(Modifier.weight(1f)) {
                        Text(
                            when {
                                // Busy is checked first, so its text wins over the ready text
                                // while an operation runs.
                                state.busy -> busyText(state.pending)
                                writing -> readyText(state.pending)
                                else -> tr("把标签贴近手机背面读取", "Hold a tag to the back of the phone to read it")
                            },
                            style = MaterialTheme.typography.titleSmall,
                        )
                        Text(
                            when {
                                // Only a Write operation carries a summary; other non-read
                                // operations, or a Write without one, fall back to the
                                // keep-the-tag-still hint.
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
                    // Cancel shows only for a non-read operation that is not yet busy, so an
                    // operation in progress cannot be cancelled from this card.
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
