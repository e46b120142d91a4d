package cn.dradarex.aipassport.nfc

import cn.dradarex.aipassport.core.tr
import java.io.ByteArrayOutputStream
import java.net.URLEncoder
import java.nio.ByteBuffer

/**
 * NDEF messages as the NFC Forum formats them: records in and out of bytes, a readable
 * description of each record, and the editable drafts the write tab turns into records.
 */
object NdefCodec {
    private const val MB = 0x80
    private const val ME = 0x40
    private const val SR = 0x10
    private const val IL = 0x08

    private const val TNF_EMPTY = 0
    private const val TNF_WELL_KNOWN = 1
    private const val TNF_MIME = 2
    private const val TNF_EXTERNAL = 4

    private const val WSC = "application/vnd.wfa.wsc"
    private const val APP = "android.com:pkg"

    /** One empty record: MB|ME|SR with TNF 0, no type, no payload. */
    val EMPTY_MESSAGE: ByteArray = byteArrayOf(0xD0.toByte(), 0, 0)

    // URI identifier codes of the NFC Forum URI record type; the code is the index.
    private val URI_PREFIXES = listOf(
        "", "http://www.", "https://www.", "http://", "https://", "tel:", "mailto:",
        "ftp://anonymous:anonymous@", "ftp://ftp.", "ftps://", "sftp://", "smb://", "nfs://",
        "ftp://", "dav://", "news:", "telnet://", "imap:", "rtsp://", "urn:", "pop:", "sip:",
        "sips:", "tftp:", "btspp://", "btl2cap://", "btgoep://", "tcpobex://", "irdaobex://",
        "file://", "urn:epc:id:", "urn:epc:tag:", "urn:epc:pat:", "urn:epc:raw:", "urn:epc:",
        "urn:nfc:",
    )

    /** Upper-case hex, space-separated. */
    fun hex(b: ByteArray): String = b.joinToString(" ") { "%02X".format(it) }

    fun decode(msg: ByteArray): List<NdefRecord> {
        val out = mutableListOf<NdefRecord>()
        var i = 0
        while (i < msg.size) {
            val h = msg[i++].toInt()
            val typeLen = msg[i++].toInt() and 0xFF
            val payloadLen = if (h and SR != 0) msg[i++].toInt() and 0xFF else ByteBuffer.wrap(msg, i, 4).int.also { i += 4 }
            val idLen = if (h and IL != 0) msg[i++].toInt() and 0xFF else 0
            val type = msg.copyOfRange(i, i + typeLen)
            val id = msg.copyOfRange(i + typeLen, i + typeLen + idLen)
            i += typeLen + idLen
            out += NdefRecord(h and 7, type, id, msg.copyOfRange(i, i + payloadLen))
            i += payloadLen
            if (h and ME != 0) break
        }
        return out
    }

    fun encode(records: List<NdefRecord>): ByteArray {
        if (records.isEmpty()) return EMPTY_MESSAGE
        val out = ByteArrayOutputStream()
        records.forEachIndexed { n, r ->
            val id = r.id ?: ByteArray(0)
            val short = r.payload.size < 256
            var h = r.tnf and 7
            if (n == 0) h = h or MB
            if (n == records.lastIndex) h = h or ME
            if (short) h = h or SR
            if (id.isNotEmpty()) h = h or IL
            out.write(h)
            out.write(r.type.size)
            if (short) out.write(r.payload.size) else out.write(ByteBuffer.allocate(4).putInt(r.payload.size).array())
            if (id.isNotEmpty()) out.write(id.size)
            out.write(r.type)
            out.write(id)
            out.write(r.payload)
        }
        return out.toByteArray()
    }

    fun describe(r: NdefRecord): Described {
        val type = r.typeString
        val p = r.payload
        return when {
            r.tnf == TNF_EMPTY -> Described(tr("空记录", "Empty record"), "", null, null)
            r.tnf == TNF_WELL_KNOWN && type == "U" -> {
                val uri = URI_PREFIXES.getOrElse(p[0].toInt() and 0xFF) { "" } + String(p, 1, p.size - 1, Charsets.UTF_8)
                val kind = when (uri.substringBefore(':').lowercase()) {
                    "tel" -> Draft.Phone().label
                    "mailto" -> Draft.Email().label
                    "sms" -> Draft.Sms().label
                    "geo" -> Draft.Geo().label
                    else -> Draft.Url().label
                }
                Described(kind, uri, uri, null)
            }
            r.tnf == TNF_WELL_KNOWN && type == "T" -> {
                // status byte: bit 7 set for UTF-16, bits 5..0 the language code's length
                val langLen = p[0].toInt() and 0x3F
                val lang = String(p, 1, langLen, Charsets.US_ASCII)
                val cs = if (p[0].toInt() and 0x80 != 0) Charsets.UTF_16 else Charsets.UTF_8
                Described(Draft.Text().label, String(p, 1 + langLen, p.size - 1 - langLen, cs), null, tr("语言：$lang", "Language: $lang"))
            }
            r.tnf == TNF_MIME && type == WSC -> {
                val f = wscFields(p)
                fun low(t: Int) = f[t]?.last()?.toInt()?.and(0xFF)
                val auth = WifiAuth.entries.firstOrNull { it.authType == low(0x1003) && it.encryptType == low(0x100F) }
                val key = f[0x1027]?.let { String(it, Charsets.UTF_8) }.orEmpty()
                Described(
                    "Wi-Fi", f[0x1045]?.let { String(it, Charsets.UTF_8) }.orEmpty(), null,
                    listOfNotNull(auth?.label, key.ifEmpty { null }?.let { tr("密码：$it", "Password: $it") }).joinToString(" · "),
                )
            }
            r.tnf == TNF_EXTERNAL && type == APP -> Described(Draft.App().label, String(p, Charsets.US_ASCII), null, null)
            r.tnf == TNF_MIME -> Described("MIME", if (type.startsWith("text/")) String(p, Charsets.UTF_8) else hex(p), null, type)
            else -> Described("TNF ${r.tnf}", hex(p), null, type.ifEmpty { null })
        }
    }

    /** The WSC attributes of a Wi-Fi record, those inside the credential included. */
    private fun wscFields(b: ByteArray): Map<Int, ByteArray> {
        val out = mutableMapOf<Int, ByteArray>()
        val buf = ByteBuffer.wrap(b)
        while (buf.remaining() >= 4) {
            val t = buf.short.toInt() and 0xFFFF
            val v = ByteArray(buf.short.toInt() and 0xFFFF).also { buf.get(it) }
            if (t == 0x100E) out += wscFields(v) else out[t] = v
        }
        return out
    }

    private fun uriRecord(uri: String): NdefRecord {
        val code = URI_PREFIXES.indexOfFirst { it.isNotEmpty() && uri.startsWith(it) }.coerceAtLeast(0)
        val rest = uri.substring(URI_PREFIXES[code].length).toByteArray(Charsets.UTF_8)
        return NdefRecord(TNF_WELL_KNOWN, "U".toByteArray(), ByteArray(0), byteArrayOf(code.toByte()) + rest)
    }

    /** A WSC attribute: 2-byte type, 2-byte length, value. */
    private fun tlv(type: Int, v: ByteArray): ByteArray =
        ByteBuffer.allocate(4 + v.size).putShort(type.toShort()).putShort(v.size.toShort()).put(v).array()

    private fun query(s: String): String = URLEncoder.encode(s, "UTF-8").replace("+", "%20")

    private fun digits(s: String): String = s.filter { it.isDigit() || it == '+' }

    private val PHONE = Regex("^\\+?[0-9 -]{3,20}$")

    /** Wi-Fi security, with the WSC authentication and encryption types it writes. */
    enum class WifiAuth(val authType: Int, val encryptType: Int) {
        WPA(0x22, 0x0C),
        WEP(0x01, 0x02),
        OPEN(0x01, 0x01);

        val label: String
            get() = when (this) {
                WPA -> "WPA/WPA2"
                WEP -> "WEP"
                OPEN -> tr("无密码", "None")
            }
    }

    /** One record being edited on the write tab. */
    sealed class Draft : NdefPayload {
        data class Url(val url: String = "https://") : Draft() {
            override fun getLabel() = tr("网址", "Link")
            override fun valid() = Regex("^[a-zA-Z][a-zA-Z0-9+.-]*:.+").matches(url.trim()) && url.trim() != "https://"
            override fun record() = uriRecord(url.trim())
        }

        data class Text(val text: String = "") : Draft() {
            override fun getLabel() = tr("文本", "Text")
            override fun valid() = text.isNotEmpty()
            // status byte 2 (UTF-8, a 2-letter language code), the code "zh", then the text
            override fun record() = NdefRecord(
                TNF_WELL_KNOWN, "T".toByteArray(), ByteArray(0),
                byteArrayOf(2) + "zh".toByteArray(Charsets.US_ASCII) + text.toByteArray(Charsets.UTF_8),
            )
        }

        data class Wifi(val ssid: String = "", val password: String = "", val auth: WifiAuth = WifiAuth.WPA) : Draft() {
            override fun getLabel() = "Wi-Fi"
            override fun valid() = ssid.isNotEmpty() && ssid.toByteArray(Charsets.UTF_8).size <= 32 &&
                (auth == WifiAuth.OPEN || password.length in 8..63)
            // a WSC credential: network index, SSID, auth type, encryption type, key, MAC (broadcast)
            override fun record(): NdefRecord {
                val key = if (auth == WifiAuth.OPEN) ByteArray(0) else password.toByteArray(Charsets.UTF_8)
                val credential = tlv(0x1026, byteArrayOf(1)) +
                    tlv(0x1045, ssid.toByteArray(Charsets.UTF_8)) +
                    tlv(0x1003, byteArrayOf(0, auth.authType.toByte())) +
                    tlv(0x100F, byteArrayOf(0, auth.encryptType.toByte())) +
                    tlv(0x1027, key) +
                    tlv(0x1020, ByteArray(6) { 0xFF.toByte() })
                return NdefRecord(TNF_MIME, WSC.toByteArray(Charsets.US_ASCII), ByteArray(0), tlv(0x100E, credential))
            }
        }

        data class Phone(val number: String = "") : Draft() {
            override fun getLabel() = tr("电话", "Phone")
            override fun valid() = PHONE.matches(number.trim())
            override fun record() = uriRecord("tel:" + digits(number))
        }

        data class Email(val to: String = "", val subject: String = "", val body: String = "") : Draft() {
            override fun getLabel() = tr("邮件", "Email")
            override fun valid() = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$").matches(to.trim())
            override fun record(): NdefRecord {
                val params = listOfNotNull(
                    subject.ifEmpty { null }?.let { "subject=" + query(it) },
                    body.ifEmpty { null }?.let { "body=" + query(it) },
                )
                return uriRecord("mailto:" + to.trim() + if (params.isEmpty()) "" else "?" + params.joinToString("&"))
            }
        }

        data class Sms(val number: String = "", val body: String = "") : Draft() {
            override fun getLabel() = tr("短信", "SMS")
            override fun valid() = PHONE.matches(number.trim())
            override fun record() = uriRecord("sms:" + digits(number) + if (body.isEmpty()) "" else "?body=" + query(body))
        }

        data class Geo(val lat: String = "", val lng: String = "") : Draft() {
            override fun getLabel() = tr("位置", "Location")
            override fun valid(): Boolean {
                val la = lat.trim().toDoubleOrNull() ?: return false
                val lo = lng.trim().toDoubleOrNull() ?: return false
                return la in -90.0..90.0 && lo in -180.0..180.0
            }
            override fun record() = uriRecord("geo:" + lat.trim() + "," + lng.trim())
        }

        data class App(val pkg: String = "") : Draft() {
            override fun getLabel() = tr("打开应用", "Open app")
            override fun valid() = Regex("^[a-zA-Z][\\w]*(\\.[a-zA-Z][\\w]*)+$").matches(pkg.trim())
            // the Android application record: external type android.com:pkg, the package name as payload
            override fun record() = NdefRecord(TNF_EXTERNAL, APP.toByteArray(Charsets.US_ASCII), ByteArray(0), pkg.trim().toByteArray(Charsets.US_ASCII))
        }
    }
}
