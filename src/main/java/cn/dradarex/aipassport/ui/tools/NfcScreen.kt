package cn.dradarex.aipassport.ui.tools

import cn.dradarex.aipassport.core.tr
import cn.dradarex.aipassport.nfc.NdefCodec
import cn.dradarex.aipassport.nfc.NfcOp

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
    // With no else branch, a new NfcOp kind will not compile until it gets a text here and in
    // readyText. Write is matched with is because it carries data; the others are matched as
    // single objects.
    NfcOp.Read -> tr("正在读取，请保持贴紧…", "Reading. Keep the tag close…")
    is NfcOp.Write -> tr("正在写入，请保持贴紧…", "Writing. Keep the tag close…")
    NfcOp.Erase -> tr("正在擦除，请保持贴紧…", "Erasing. Keep the tag close…")
    NfcOp.Lock -> tr("正在锁定，请保持贴紧…", "Locking. Keep the tag close…")
    NfcOp.Format -> tr("正在格式化，请保持贴紧…", "Formatting. Keep the tag close…")
}

/** Status text while waiting for a tag for the operation. */
private fun NfcOp.readyText(): String = when (this) {
    // Each tr call pairs a Chinese and an English wording of one message.
    NfcOp.Read -> tr("准备读取：把标签贴近手机背面", "Ready to read: hold the tag to the back of the phone")
    is NfcOp.Write -> tr("准备写入：把标签贴近手机背面", "Ready to write: hold the tag to the back of the phone")
    NfcOp.Erase -> tr("准备擦除：把标签贴近手机背面", "Ready to erase: hold the tag to the back of the phone")
    NfcOp.Lock -> tr("准备锁定：把标签贴近手机背面", "Ready to lock: hold the tag to the back of the phone")
    NfcOp.Format -> tr("准备格式化：把标签贴近手机背面", "Ready to format: hold the tag to the back of the phone")
}
