package cn.dradarex.aipassport.ui.tools

import android.content.Intent
import android.provider.Settings
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import cn.dradarex.aipassport.core.tr
import cn.dradarex.aipassport.getGraph
import cn.dradarex.aipassport.nfc.NdefCodec
import cn.dradarex.aipassport.nfc.NfcOp
import cn.dradarex.aipassport.ui.components.Banner
import cn.dradarex.aipassport.ui.components.Tone
import cn.dradarex.aipassport.ui.components.TopBar
import cn.dradarex.aipassport.ui.components.pagePadding
import cn.dradarex.aipassport.ui.me.Segments
import cn.dradarex.aipassport.ui.theme.Passport

// Main NFC screen: wires the NFC hub to the status card, the tab selector,
// the three tab bodies and the lock confirmation dialog.
@Composable
fun NfcScreen(onBack: () -> Unit) {
    val context = LocalContext.current
    val g = getGraph(context)
    val hub = g.nfc
    val state by hub.state.collectAsState()
    var tab by remember { mutableStateOf(NfcTab.READ) }
    // Drafts live at screen level so they survive switching tabs; WriteTab leaves composition
    // whenever another tab is selected.
    val drafts = remember { mutableStateListOf<NdefCodec.Draft>() }
    var confirmLock by remember { mutableStateOf(false) }

    // Hold the hub while this screen is shown and let it go when the screen leaves.
    DisposableEffect(Unit) {
        // Keyed on Unit, so acquire runs once per entry and is paired with exactly one release on
        // dispose.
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
            // Cancel does not disarm the hub; it re-arms a plain read, so a pending write, erase,
            // format or lock is replaced.
            StatusCard(
                state = state,
                onCancel = { hub.arm(NfcOp.Read) },
                onSettings = {
                    // Fall back to the wireless settings when the NFC settings page can't be opened
                    runCatching { context.startActivity(Intent(Settings.ACTION_NFC_SETTINGS)) }
                        .onFailure { context.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS)) }
                },
            )

            // The banner shows only once an operation has produced a result: green on success,
            // danger otherwise.
            state.result?.let { r ->
                Banner(r.text, if (r.ok) Tone.GREEN else Tone.DANGER)
            }

            Segments(NfcTab.entries.map { it to it.label }, tab, { tab = it })

            when (tab) {
                NfcTab.READ -> ReadTab(state = state)
                // Null until a tag has been seen, because capacity comes from the last tag.
                NfcTab.WRITE -> WriteTab(
                    drafts = drafts,
                    capacity = state.last?.capacity,
                    onWrite = { bytes, summary -> hub.arm(NfcOp.Write(bytes, summary)) },
                )
                // The copy summary carries the byte count, e.g. 48 bytes gives "48 copied bytes".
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

    // Lock is armed only from the confirm button; dismissing or cancelling just clears the flag,
    // so nothing irreversible starts without an explicit tap.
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
