package cn.dradarex.aipassport.ui.tools

import cn.dradarex.aipassport.core.tr
import cn.dradarex.aipassport.nfc.NdefCodec

// Joins the draft labels and reports the encoded bytes with a localized size note.
private fun notifyWriteBytes(drafts: List<NdefCodec.Draft>, onWrite: (ByteArray, String) -> Unit, bytes: ByteArray?) {
    val kinds = drafts.joinToString(tr("、", ", ")) { it.label }
    // Throws NullPointerException when bytes is null, so callers must pass encoded bytes.
    onWrite(bytes!!, tr("$kinds（${bytes.size} 字节）", "$kinds (${bytes.size} bytes)"))
}
