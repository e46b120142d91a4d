/*
 * A stand-in for an NFC tag, used by the tests and the launcher: an NTAG215-like NFC Forum Type 2
 * tag (135 pages of 4 bytes: UID, lock bytes, capability container, NDEF TLV from page 4, dynamic
 * lock bytes), blank or NDEF-formatted, lockable. It also plays the phone's NFC service for this
 * tag (android.nfc.INfcTag), so the framework's NfcA, MifareUltralight, Ndef and NdefFormatable
 * work on [memory]: GET_VERSION and READ frames, NDEF read/write, format and make-read-only.
 * [tap] hands it to the app's reader mode through Robolectric's ShadowNfcAdapter; run with
 * [RealTagTechnology] among the shadows.
 */
package standins.nfc

import android.content.Context
import android.content.pm.PackageManager
import android.nfc.ErrorCodes
import android.nfc.INfcTag
import android.nfc.NdefMessage
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.TransceiveResult
import android.nfc.tech.MifareUltralight
import android.nfc.tech.Ndef
import android.nfc.tech.NfcA
import android.nfc.tech.TagTechnology
import android.os.Bundle
import android.os.IBinder
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowNfcAdapter
import org.robolectric.shadows.ShadowPackageManager

class NfcTagStandin(formatted: Boolean = true) : INfcTag {
    val uid = byteArrayOf(0x04, 0x5A, 0x3C, 0x11, 0x22, 0x33, 0x44)
    val memory = ByteArray(PAGES * 4)

    init {
        uid.copyInto(memory, 0, 0, 3)
        memory[3] = (0x88 xor b(0) xor b(1) xor b(2)).toByte() // BCC0
        uid.copyInto(memory, 4, 3, 7)
        memory[8] = (b(4) xor b(5) xor b(6) xor b(7)).toByte() // BCC1
        memory[9] = 0x48
        memory[DYN_LOCK + 3] = 0xBD.toByte()
        if (formatted) formatNdef(HANDLE, null)
    }

    private fun b(i: Int) = memory[i].toInt() and 0xFF

    private val dataSize get() = b(14) * 8 // CC byte 2: data area in units of 8 bytes
    private val maxSize get() = dataSize - 4 // an NDEF TLV with a 3-byte length, no terminator
    val isNdef get() = b(12) == 0xE1
    val writable get() = b(15) == 0x00 && b(10) == 0 && b(11) == 0

    /** The NDEF message in the NDEF TLV, or null when there is none. */
    fun message(): ByteArray? {
        var i = 16
        while (i < 16 + dataSize) {
            val t = b(i)
            if (t == 0xFE) return null
            if (t == 0x00) { i++; continue }
            var len = b(i + 1)
            var start = i + 2
            if (len == 0xFF) { len = (b(i + 2) shl 8) or b(i + 3); start = i + 4 }
            if (t == 0x03) return memory.copyOfRange(start, start + len)
            i = start + len
        }
        return null
    }

    private fun locked(page: Int): Boolean = when (page) {
        in 0..2 -> true
        in 3..7 -> (b(10) shr page) and 1 == 1
        in 8..15 -> (b(11) shr (page - 8)) and 1 == 1
        in 16 until DYN_LOCK / 4 -> ((page - 16) / 16).let { (b(DYN_LOCK + it / 8) shr (it % 8)) and 1 == 1 }
        else -> false
    }

    /** WRITE (0xA2) of one page; the capability container is one-time programmable (bits OR in). */
    private fun writePage(page: Int, data: ByteArray): Boolean {
        if (locked(page)) return false
        for (k in 0 until 4) {
            val v = data.getOrElse(k) { 0 }
            memory[page * 4 + k] = if (page == 3) (memory[12 + k].toInt() or v.toInt()).toByte() else v
        }
        return true
    }

    /** The Tag the phone sees on this tap, with the tech extras as the memory stands now. */
    fun tag(): Tag {
        val techs = mutableListOf(TagTechnology.NFC_A, TagTechnology.MIFARE_ULTRALIGHT)
        val extras = mutableListOf(
            Bundle().apply { putShort(NfcA.EXTRA_SAK, 0); putByteArray(NfcA.EXTRA_ATQA, byteArrayOf(0x44, 0x00)) },
            Bundle().apply { putBoolean(MifareUltralight.EXTRA_IS_UL_C, false) },
        )
        if (isNdef) {
            techs += TagTechnology.NDEF
            extras += Bundle().apply {
                putParcelable(Ndef.EXTRA_NDEF_MSG, ndefRead(HANDLE))
                putInt(Ndef.EXTRA_NDEF_MAXLENGTH, maxSize)
                putInt(Ndef.EXTRA_NDEF_CARDSTATE, if (writable) Ndef.NDEF_MODE_READ_WRITE else Ndef.NDEF_MODE_READ_ONLY)
                putInt(Ndef.EXTRA_NDEF_TYPE, Ndef.TYPE_2)
            }
        } else {
            techs += TagTechnology.NDEF_FORMATABLE
            extras += Bundle()
        }
        return Tag(uid, techs.toIntArray(), extras.toTypedArray(), HANDLE, 0, this)
    }

    /** Holds the tag to the phone: the reader-mode callback the app registered gets [tag]. */
    fun tap(context: Context) = shadowOf(NfcAdapter.getDefaultAdapter(context)).dispatchTagDiscovered(tag())

    override fun transceive(handle: Int, data: ByteArray, raw: Boolean): TransceiveResult = when (data[0].toInt()) {
        // GET_VERSION: NXP, NTAG, NTAG21x, storage size 0x11 (NTAG215)
        0x60 -> TransceiveResult(TransceiveResult.RESULT_SUCCESS, byteArrayOf(0x00, 0x04, 0x04, 0x02, 0x01, 0x00, 0x11, 0x03))
        // READ: 4 pages from the given one, rolling over to page 0 past the end
        0x30 -> TransceiveResult(TransceiveResult.RESULT_SUCCESS, ByteArray(16) { memory[((data[1].toInt() and 0xFF) * 4 + it) % memory.size] })
        else -> TransceiveResult(TransceiveResult.RESULT_FAILURE, null)
    }

    override fun ndefRead(handle: Int): NdefMessage? = message()?.takeIf { it.isNotEmpty() }?.let { NdefMessage(it) }

    override fun ndefWrite(handle: Int, msg: NdefMessage): Int {
        val bytes = msg.toByteArray()
        if (!isNdef || bytes.size > maxSize) return ErrorCodes.ERROR_IO
        val len = if (bytes.size < 0xFF) byteArrayOf(bytes.size.toByte()) else byteArrayOf(0xFF.toByte(), (bytes.size shr 8).toByte(), bytes.size.toByte())
        val body = byteArrayOf(0x03) + len + bytes
        val tlv = if (body.size < dataSize) body + 0xFE.toByte() else body // terminator TLV when it fits
        for (p in 0 until (tlv.size + 3) / 4) {
            if (!writePage(4 + p, tlv.copyOfRange(p * 4, minOf(tlv.size, p * 4 + 4)))) return ErrorCodes.ERROR_IO
        }
        return ErrorCodes.SUCCESS
    }

    override fun formatNdef(handle: Int, key: ByteArray?): Int {
        val cc = writePage(3, byteArrayOf(0xE1.toByte(), 0x10, 0x3E, 0x00))
        return if (cc && writePage(4, byteArrayOf(0x03, 0x00, 0xFE.toByte(), 0x00))) ErrorCodes.SUCCESS else ErrorCodes.ERROR_IO
    }

    /** CC write access to 0x0F, then every static and dynamic lock bit. */
    override fun ndefMakeReadOnly(handle: Int): Int {
        if (!isNdef || !writePage(3, byteArrayOf(0, 0, 0, 0x0F))) return ErrorCodes.ERROR_IO
        memory[10] = 0xFF.toByte()
        memory[11] = 0xFF.toByte()
        for (k in 0 until 3) memory[DYN_LOCK + k] = 0xFF.toByte()
        return ErrorCodes.SUCCESS
    }

    override fun isNdef(handle: Int) = isNdef
    override fun ndefIsWritable(ndefType: Int) = writable
    override fun canMakeReadOnly(ndefType: Int) = ndefType == Ndef.TYPE_2
    override fun connect(handle: Int, tech: Int) = ErrorCodes.SUCCESS
    override fun reconnect(handle: Int) = ErrorCodes.SUCCESS
    override fun getTechList(handle: Int): IntArray = tag().techCodeList
    override fun isPresent(handle: Int) = true
    override fun rediscover(handle: Int): Tag = tag()
    override fun setTimeout(technology: Int, timeout: Int) = ErrorCodes.SUCCESS
    override fun getTimeout(technology: Int) = 0
    override fun resetTimeouts() {}
    override fun getMaxTransceiveLength(technology: Int) = 253
    override fun getExtendedLengthApdusSupported() = false
    override fun isTagUpToDate(cookie: Long) = true
    override fun asBinder(): IBinder? = null

    companion object {
        const val PAGES = 135
        private const val DYN_LOCK = 130 * 4
        private const val HANDLE = 1

        /**
         * Gives the Robolectric phone NFC hardware and switches it on. NfcHub takes the adapter when
         * it is built, so the hardware is set before [context] is first asked for: with a lazily
         * created application (@LazyApplication) that is before App builds its graph.
         */
        fun enableNfc(context: () -> Context) {
            ShadowNfcAdapter.setNfcHardwareExists(true)
            ShadowPackageManager().setSystemFeature(PackageManager.FEATURE_NFC, true) // a static feature list
            shadowOf(NfcAdapter.getDefaultAdapter(context())).setEnabled(true)
        }
    }
}

/**
 * Robolectric's own ShadowBasicTagTechnology only flips a flag on connect, so the framework's
 * checkConnected() then refuses every read and write. With this empty shadow in its place the
 * framework's connect/close run as on a phone and reach the tag's INfcTag.
 */
@Implements(className = "android.nfc.tech.BasicTagTechnology")
class RealTagTechnology
