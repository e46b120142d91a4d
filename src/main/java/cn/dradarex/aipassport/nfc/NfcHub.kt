/*
 * Turns Android NFC reader mode into a single StateFlow of NfcState and runs tag write, erase,
 * lock, format and inspect operations. Reader mode listens only while an Activity is bound, the
 * adapter is enabled and at least one acquire has no matching release; refresh applies that rule
 * every time. Callers arm an NfcOp before the tap. When a tag arrives, onTag runs the armed
 * operation through the companion functions and then inspects the tag into a TagReport. It folds
 * the operation result, the report and the capped history into the state in one update.
 */
package cn.dradarex.aipassport.nfc

import android.app.Activity
import android.content.Context
import android.nfc.FormatException
import android.nfc.NdefMessage
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.TagLostException
import android.nfc.tech.IsoDep
import android.nfc.tech.MifareClassic
import android.nfc.tech.MifareUltralight
import android.nfc.tech.Ndef
import android.nfc.tech.NdefFormatable
import android.nfc.tech.NfcA
import android.nfc.tech.NfcB
import android.nfc.tech.NfcF
import android.nfc.tech.NfcV
import android.os.Bundle

import cn.dradarex.aipassport.core.tr

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.ref.WeakReference

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * NFC tag detection (reader mode) and the NFC mutation operations
 * (write / erase / lock / format), exposed through the single [state] below.
 */
class NfcHub(context: Context) {

    /**
     * Null on devices without NFC; the state then reports supported = false, and refresh never
     * touches reader mode.
     */
    private val adapter: NfcAdapter? = NfcAdapter.getDefaultAdapter(context)

    /**
     * Initial snapshot only; enabled is read again from the adapter on each refresh.
     */
    private val _state = MutableStateFlow(
        NfcState(
            supported = adapter != null,
            enabled = adapter?.isEnabled == true,
        ),
    )

    val state: StateFlow<NfcState> = _state

    // reader mode must be bound to an Activity
    private var activity: WeakReference<Activity>? = null
    /**
     * Count of outstanding acquire calls; reader mode listens only while it is above zero.
     */
    private var users = 0

    /**
     * Held weakly so the hub does not keep the Activity alive; refreshing at once restores reader
     * mode if scans were already acquired.
     */
    fun bind(a: Activity) {
        activity = WeakReference(a)
        refresh()
    }

    fun unbind(a: Activity) {
        // Only the currently bound Activity can unbind, so a late unbind from an older Activity
        // after a newer bind is ignored.
        if (activity?.get() === a) {
            // Adapter exceptions are swallowed so the reference is always cleared and listening
            // always drops to false.
            runCatching { adapter?.disableReaderMode(a) }
            activity = null
            _state.update { it.copy(listening = false) }
        }
    }

    /** Ask for a live (interactive) scan. Pairs with [release]. */
    fun acquire() {
        // Nested users stack, e.g. two acquires give users = 2, and one release still leaves the
        // scan running.
        users++
        refresh()
    }

    /** Stop the interactive scan; the last release drops any pending operation. Pairs with [acquire]. */
    fun release() {
        // Clamped so an extra release cannot drive the count negative and block a later acquire.
        users = (users - 1).coerceAtLeast(0)
        // When the last user leaves, any armed write, erase, lock or format is dropped, so a later
        // tap only reads.
        if (users == 0) arm(NfcOp.Read)
        refresh()
    }

    /** Re-read the hardware enabled state and adjust reader mode. */
    fun refresh() {
        val a = activity?.get()
        val enabled = adapter?.isEnabled == true
        // All three conditions are needed; for example, a bound Activity with NFC switched off in
        // settings gives listen = false.
        val listen = a != null && enabled && users > 0
        // Without an Activity or adapter only the state is updated; the enabled and listening
        // flags still reflect the check above.
        if (a != null && adapter != null) {
            if (listen) {
                val flags = NfcAdapter.FLAG_READER_NFC_A or
                    NfcAdapter.FLAG_READER_NFC_B or
                    NfcAdapter.FLAG_READER_NFC_F or
                    NfcAdapter.FLAG_READER_NFC_V or
                    NfcAdapter.FLAG_READER_NFC_BARCODE
                // presence-check delay of 250 ms
                val opts = Bundle().apply { putInt(NfcAdapter.EXTRA_READER_PRESENCE_CHECK_DELAY, 250) }
                // Called again on every refresh while listening, re-registering the callback; a
                // failure is swallowed, and listening is still reported as true.
                runCatching { adapter?.enableReaderMode(a, { tag -> onTag(tag) }, flags, opts) }
            } else {
                runCatching { adapter?.disableReaderMode(a) }
            }
        }
        _state.update { it.copy(enabled = enabled, listening = listen) }
    }

    /**
     * The armed operation stays pending across taps until one of them succeeds (see onTag), or
     * until the last release resets it.
     */
    fun arm(op: NfcOp) {
        _state.update { it.copy(pending = op) }
    }

    fun clearResult() {
        _state.update { it.copy(result = null) }
    }

    /** A real tag came in: run the pending operation, then inspect the tag. */
    private fun onTag(tag: Tag) {
        // Captured before any I/O so the final update can tell whether someone re-armed a
        // different operation meanwhile.
        val op = _state.value.pending
        // Clearing the previous result here keeps an old message from showing while the new
        // operation runs.
        _state.update { it.copy(busy = true, result = null) }
        val result = when (op) {
            // A plain read yields no operation result; only the inspection report below is
            // produced.
            NfcOp.Read -> null
            is NfcOp.Write -> attempt(tr("已写入：${op.summary}", "Written: ${op.summary}")) {
                write(tag, op.message)
            }
            NfcOp.Erase -> attempt(tr("标签已擦除", "Tag erased")) {
                // Erasing reuses write, so the read-only and capacity checks apply to the empty
                // message too.
                write(tag, NdefCodec.EMPTY_MESSAGE)
            }
            NfcOp.Lock -> attempt(tr("标签已锁定为只读", "Tag locked as read-only")) {
                lock(tag)
            }
            NfcOp.Format -> attempt(tr("标签已格式化为 NDEF", "Tag formatted as NDEF")) {
                format(tag)
            }
        }
        // inspect() is best-effort; if it fails and there is no operation result, surface a friendly error.
        val report = runCatching { inspect(tag) }.getOrNull()
        // Pending returns to Read only on success and only if the same op instance is still armed,
        // so a failed Write stays armed for another tap. A failed inspect keeps the previous last
        // report. A Read with no report turns into a failure message. History is newest-first and
        // capped at 20 entries.
        _state.update {
            it.copy(
                busy = false,
                pending = if (result?.ok == true && it.pending === op) NfcOp.Read else it.pending,
                last = report ?: it.last,
                result = result ?: if (report == null) {
                    NfcResult(
                        false,
                        tr(
                            "读取失败，请让标签贴紧手机后重试",
                            "Couldn't read the tag. Hold it close to the phone and try again.",
                        ),
                    )
                } else {
                    null
                },
                history = if (report != null) (listOf(report) + it.history).take(20) else it.history,
            )
        }
    }

    /**
     * Every Exception from the block becomes a failed NfcResult with friendly text, so no tag
     * operation throws out of onTag.
     */
    private fun attempt(ok: String, block: () -> Unit): NfcResult = try {
        block()
        NfcResult(true, ok)
    } catch (e: Exception) {
        NfcResult(false, friendly(e))
    }

    /**
     * Order matters: TagLostException is a subclass of IOException, so it must be matched before
     * the generic IOException branch. NfcError messages are already user-facing and are passed
     * through unchanged.
     */
    private fun friendly(e: Exception): String = when (e) {
        is NfcError -> e.message!!
        is TagLostException -> tr("标签离开了，请保持贴紧直到提示完成", "The tag moved away. Keep it close until you see it's done.")
        is FormatException -> tr("数据格式不正确", "The data format is wrong")
        is IOException -> e.message?.let { tr("与标签通信失败：$it", "Couldn't talk to the tag: $it") }
            ?: tr("与标签通信失败：请重试", "Couldn't talk to the tag. Please try again.")
        else -> e.message ?: tr("操作失败", "Something went wrong")
    }

    /**
     * Thrown by the tag operations with a localized message meant to be shown to the user as is.
     */
    class NfcError(message: String) : Exception(message)

    /**
     * The tag operations are stateless functions of a Tag, so they work without a hub instance.
     */
    companion object {
        // ---- tag operations -----------------------------------------------

        fun write(tag: Tag, bytes: ByteArray) {
            // Parsing comes first, so malformed bytes throw FormatException before the tag is ever
            // connected.
            val message = NdefMessage(bytes)
            // Already formatted tags are written through Ndef; otherwise the NdefFormatable path
            // formats and writes the message in one step.
            val ndef = Ndef.get(tag)
            if (ndef != null) {
                ndef.use {
                    it.connect()
                    if (!it.isWritable) throw NfcError(tr("这个标签是只读的，不能写入", "This tag is read-only and can't be written"))
                    // Compared against the raw message bytes; e.g. 200 bytes on a tag with maxSize
                    // 137 throws with both numbers in the text.
                    if (bytes.size > it.maxSize) {
                        throw NfcError(
                            tr(
                                "内容 ${bytes.size} 字节，超过标签容量 ${it.maxSize} 字节",
                                "The content is ${bytes.size} bytes, more than the tag holds (${it.maxSize} bytes)",
                            ),
                        )
                    }
                    it.writeNdefMessage(message)
                }
                return
            }
            // The format path checks neither capacity nor writability before formatting.
            val formatable = NdefFormatable.get(tag)
                ?: throw NfcError(tr("这个标签不支持 NDEF，无法写入", "This tag doesn't support NDEF and can't be written"))
            formatable.use {
                it.connect()
                it.format(message)
            }
        }

        /**
         * Locking is permanent, and the checks run in order: already read-only, then lock not
         * supported, then lock attempted and refused.
         */
        fun lock(tag: Tag) {
            val ndef = Ndef.get(tag)
                ?: throw NfcError(tr("这个标签不支持 NDEF，无法锁定", "This tag doesn't support NDEF and can't be locked"))
            ndef.use {
                it.connect()
                if (!it.isWritable) throw NfcError(tr("标签已经是只读的", "The tag is already read-only"))
                if (!it.canMakeReadOnly()) throw NfcError(tr("这个标签不支持锁定", "This tag can't be locked"))
                // makeReadOnly reports failure through its return value rather than an exception,
                // hence the explicit check.
                if (!it.makeReadOnly()) throw NfcError(tr("锁定失败", "Couldn't lock the tag"))
            }
        }

        fun format(tag: Tag) {
            val f = NdefFormatable.get(tag)
            // A tag that is not formatable but already exposes Ndef gets a hint to write or erase
            // it instead.
            if (f == null) {
                val reason = if (Ndef.get(tag) != null) {
                    tr("标签已经是 NDEF 格式，可直接写入或擦除", "The tag is already NDEF. You can write or erase it directly.")
                } else {
                    tr("这个标签不能格式化为 NDEF", "This tag can't be formatted as NDEF")
                }
                throw NfcError(reason)
            }
            f.use {
                it.connect()
                // Formats with the same empty message that erase writes.
                it.format(NdefMessage(NdefCodec.EMPTY_MESSAGE))
            }
        }

        // ---- inspect ------------------------------------------------------

        @Throws(IOException::class)
        fun inspect(tag: Tag): TagReport {
            // Keeps only the class simple names, e.g. android.nfc.tech.NfcA becomes NfcA.
            val techs = tag.techList.map { it.substringAfterLast('.') }
            val extra = mutableListOf<Pair<String, String>>()

            var atqa: String? = null
            var sak: String? = null
            NfcA.get(tag)?.let {
                // ATQA bytes are reversed before hex formatting, with any separator spaces
                // removed. SAK is masked to one unsigned byte, e.g. 0x08 gives "08".
                atqa = NdefCodec.hex(it.atqa.reversedArray()).replace(" ", "")
                sak = "%02X".format(it.sak.toInt() and 0xFF)
            }
            NfcB.get(tag)?.let { b ->
                extra += tr("应用数据", "Application data") to NdefCodec.hex(b.applicationData)
            }
            NfcF.get(tag)?.let { f ->
                extra += tr("系统码", "System code") to NdefCodec.hex(f.systemCode)
                extra += tr("制造参数", "Manufacturer") to NdefCodec.hex(f.manufacturer)
            }
            NfcV.get(tag)?.let { v ->
                extra += "DSF ID" to "%02X".format(v.dsfId.toInt() and 0xFF)
            }
            IsoDep.get(tag)?.let { iso ->
                iso.historicalBytes?.let { extra += tr("历史字节", "Historical bytes") to NdefCodec.hex(it) }
                iso.hiLayerResponse?.let { extra += tr("高层响应", "Higher layer response") to NdefCodec.hex(it) }
            }

            // Kept mutable because an Ultralight model found below replaces the name picked here.
            var techName: String
            val mc = MifareClassic.get(tag)
            // MIFARE Classic wins first. Otherwise the order is IsoDep, NfcV, NfcF, NfcB, and
            // finally a plain 14443-3A fallback.
            if (mc != null) {
                extra += tr("扇区", "Sectors") to tr("${mc.sectorCount} 个，${mc.blockCount} 块", "${mc.sectorCount} sectors, ${mc.blockCount} blocks")
                val kind = when (mc.type) {
                    MifareClassic.TYPE_PLUS -> "MIFARE Plus"
                    MifareClassic.TYPE_PRO -> "MIFARE Classic Pro"
                    else -> "MIFARE Classic"
                }
                val size = when (mc.size) {
                    MifareClassic.SIZE_MINI -> " Mini"
                    MifareClassic.SIZE_1K -> " 1K"
                    MifareClassic.SIZE_2K -> " 2K"
                    MifareClassic.SIZE_4K -> " 4K"
                    else -> ""
                }
                techName = kind + size
            } else {
                if (IsoDep.get(tag) != null) {
                    // An IsoDep tag is labeled B if it also exposes NfcB; otherwise it is labeled
                    // A.
                    techName = if (NfcB.get(tag) != null) "ISO 14443-4 (B)" else "ISO 14443-4 (A)"
                } else if (NfcV.get(tag) != null) {
                    techName = "ISO 15693 (NFC-V)"
                } else if (NfcF.get(tag) != null) {
                    techName = "FeliCa (NFC-F)"
                } else if (NfcB.get(tag) != null) {
                    techName = "ISO 14443-3B"
                } else {
                    techName = "ISO 14443-3A"
                }
            }

            var dump: ByteArray? = null
            // A failed dump leaves memory null, but the report is still built.
            if (MifareUltralight.get(tag) != null) {
                val (model, pages) = ultralightModel(tag)
                techName = model
                dump = runCatching { dumpUltralight(tag, pages) }.getOrNull()
            }

            var ndefType: String? = null
            var maxSize: Int? = null
            var usedSize: Int? = null
            var writable: Boolean? = null
            var lockable: Boolean? = null
            var records: List<NdefRecord> = emptyList()
            var rawNdef: ByteArray? = null

            // Non-NDEF tags leave every NDEF field below null.
            Ndef.get(tag)?.let { ndef ->
                ndefType = when (ndef.type) {
                    Ndef.NFC_FORUM_TYPE_1 -> "NFC Forum Type 1"
                    Ndef.NFC_FORUM_TYPE_2 -> "NFC Forum Type 2"
                    Ndef.NFC_FORUM_TYPE_3 -> "NFC Forum Type 3"
                    Ndef.NFC_FORUM_TYPE_4 -> "NFC Forum Type 4"
                    Ndef.MIFARE_CLASSIC -> "MIFARE Classic NDEF"
                    else -> ndef.type.substringAfterLast('.')
                }
                maxSize = ndef.maxSize
                writable = ndef.isWritable
                lockable = ndef.canMakeReadOnly()
                // live read when possible; fall back to the cached message
                rawNdef = runCatching {
                    ndef.use { n ->
                        n.connect()
                        n.ndefMessage?.toByteArray()
                    }
                }.getOrNull() ?: ndef.cachedNdefMessage?.toByteArray()
                // Byte length of the serialized message, or 0 when neither a live nor a cached
                // message was available.
                usedSize = rawNdef?.size ?: 0
            }

            // Decode failures give an empty record list while the raw bytes are still reported.
            rawNdef?.let { records = runCatching { NdefCodec.decode(it) }.getOrDefault(emptyList()) }

            // The UID is colon-separated hex. The page size of 4 bytes matches the page layout
            // dumpUltralight reads.
            return TagReport(
                uid = tag.id.joinToString(":") { "%02X".format(it) },
                type = techName,
                techs = techs,
                atqa = atqa,
                sak = sak,
                ndefType = ndefType,
                capacity = maxSize,
                used = usedSize,
                writable = writable,
                canLock = lockable,
                formatable = NdefFormatable.get(tag) != null,
                extra = extra,
                message = rawNdef,
                records = records,
                memory = dump,
                pageSize = 4,
            )
        }

        /**
         * Returns a display name and the page count that is passed to dumpUltralight as its limit,
         * e.g. NTAG213 gives 0x2D, which is 45 pages.
         */
        private fun ultralightModel(tag: Tag): Pair<String, Int> {
            // GET_VERSION (0x60) identifies NTAG21x and Ultralight EV1 chips
            val version = runCatching {
                // Any failure here, such as a missing NfcA or a transceive error, yields null and
                // falls through to the SDK type below.
                val a = NfcA.get(tag)
                a.use {
                    it.connect()
                    it.transceive(byteArrayOf(0x60))
                }
            }.getOrNull()
            // At least 8 bytes are required because index 6 is read.
            if (version != null && version.size >= 8) {
                val product = version[2].toInt() and 0xFF
                val storage = version[6].toInt() and 0xFF
                if (product == 0x04) {
                    when (storage) {
                        0x0B -> return "NTAG210" to 0x14
                        0x0E -> return "NTAG212" to 0x29
                        0x0F -> return "NTAG213" to 0x2D
                        0x11 -> return "NTAG215" to 0x87
                        0x13 -> return "NTAG216" to 0xE7
                    }
                }
                if (product == 0x03) {
                    when (storage) {
                        0x0B -> return "MIFARE Ultralight EV1 (MF0UL11)" to 0x14
                        0x0E -> return "MIFARE Ultralight EV1 (MF0UL21)" to 0x29
                    }
                }
            }
            // no/unknown version: fall back to the SDK type
            return if (MifareUltralight.get(tag).type == MifareUltralight.TYPE_ULTRALIGHT_C) {
                "MIFARE Ultralight C" to 0x2C
            } else {
                "MIFARE Ultralight" to 0x10
            }
        }

        @Throws(IOException::class)
        private fun dumpUltralight(tag: Tag, maxPages: Int): ByteArray {
            // A partial dump is returned if reading stops early.
            val out = ByteArrayOutputStream()
            val ul = MifareUltralight.get(tag)
            ul.use {
                it.connect()
                var page = 0
                while (page < maxPages) {
                    // read 4 pages (16 bytes) per READ command
                    val bytes = try {
                        it.readPages(page)
                    } catch (e: IOException) {
                        break // stop at the first unreadable page
                    }
                    // Each READ returns 16 bytes, but the last chunk is trimmed to the page limit;
                    // e.g. maxPages 45 at page 44 keeps (45 - 44) * 4 = 4 bytes, for 180 bytes in
                    // total.
                    val wanted = minOf(16, (maxPages - page) * 4)
                    out.write(bytes, 0, wanted)
                    page += 4
                }
            }
            return out.toByteArray()
        }
    }
}
