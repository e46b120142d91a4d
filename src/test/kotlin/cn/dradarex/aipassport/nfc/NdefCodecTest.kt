package cn.dradarex.aipassport.nfc

import android.app.Application
import cn.dradarex.aipassport.core.Bytes
import cn.dradarex.aipassport.core.tr
import cn.dradarex.aipassport.nfc.NdefCodec.Draft
import cn.dradarex.aipassport.nfc.NdefCodec.WifiAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import android.nfc.NdefMessage as FwMessage
import android.nfc.NdefRecord as Fw

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NdefCodecTest {
    /** The same record as the framework's NdefRecord, whose builders and parser are the reference. */
    private fun fw(r: NdefRecord) = Fw(r.tnf.toShort(), r.type, r.id, r.payload)

    @Test
    fun draftsWriteTheNfcForumRecords() {
        assertEquals(Fw.createUri("https://example.com/a"), fw(Draft.Url(" https://example.com/a ").record()))
        assertEquals(Fw.createTextRecord("zh", "你好"), fw(Draft.Text("你好").record()))
        assertEquals(Fw.createUri("tel:+861380000"), fw(Draft.Phone("+86 138-0000").record()))
        assertEquals(Fw.createUri("mailto:me@example.com?subject=Hi%20there"), fw(Draft.Email(" me@example.com", "Hi there").record()))
        assertEquals(Fw.createUri("mailto:me@example.com?subject=a&body=b%26c"), fw(Draft.Email("me@example.com", "a", "b&c").record()))
        assertEquals(Fw.createUri("sms:1380000?body=a%20b"), fw(Draft.Sms("138 0000", "a b").record()))
        assertEquals(Fw.createUri("geo:31.2,121.5"), fw(Draft.Geo(" 31.2 ", "121.5").record()))
        assertEquals(Fw.createApplicationRecord("com.example.app"), fw(Draft.App(" com.example.app").record()))
        // WSC credential: network index, SSID, auth WPA/WPA2-PSK, encryption TKIP|AES, key, MAC
        val wsc = "100E0030" + "1026000101" + "10450004486F6D65" + "100300020022" + "100F0002000C" +
            "10270009736563726574313233" + "10200006FFFFFFFFFFFF"
        assertEquals(Fw.createMime("application/vnd.wfa.wsc", Bytes.fromHex(wsc)), fw(Draft.Wifi("Home", "secret123").record()))
        val open = Draft.Wifi("Home", "ignored", WifiAuth.OPEN).record().payload
        assertEquals("10 03 00 02 00 01 10 0F 00 02 00 01 10 27 00 00", NdefCodec.hex(open.copyOfRange(17, 33)))
    }

    @Test
    fun validityFollowsEachKindsRules() {
        val good = listOf(
            Draft.Url("geo:1,2"), Draft.Text(" "), Draft.Wifi("Home", "12345678"), Draft.Wifi("Home", "", WifiAuth.OPEN),
            Draft.Phone(" +86 138-0000 0000 "), Draft.Email(" me@x.cn "), Draft.Sms("10086"), Draft.Geo("90", "-180"),
            Draft.App("com.example.app"),
        )
        val bad = listOf(
            Draft.Url(), Draft.Url("example.com"), Draft.Text(), Draft.Wifi("", "12345678"),
            Draft.Wifi("无线网络名字很长很长很长", "12345678"), Draft.Wifi("Home", "1234567"),
            Draft.Wifi("Home", "x".repeat(64), WifiAuth.WEP), Draft.Phone("12"), Draft.Phone("(010) 1234"),
            Draft.Email("me@x"), Draft.Sms("+86+1"), Draft.Geo("90.01", "0"), Draft.Geo("a", "0"), Draft.App("app"),
            Draft.App("com.1x"),
        )
        good.forEach { assertTrue(it.toString(), it.valid()) }
        bad.forEach { assertFalse(it.toString(), it.valid()) }
    }

    @Test
    fun decodeReadsWhatEncodeWrote() {
        val url = Draft.Url("https://example.com").record()
        val long = Draft.Text("x".repeat(300)).record()
        val mime = NdefRecord(2, "text/plain".toByteArray(), "id1".toByteArray(), "hi".toByteArray())
        val bytes = NdefCodec.encode(listOf(url, long, mime))
        // headers: MB|SR, then a long record (4-byte length, no flags), then ME|SR|IL
        assertEquals(listOf(0x91, 0x01, 0x5A), listOf(0, 16, 326).map { bytes[it].toInt() and 0xFF })
        val want = listOf(url, long, mime).map { fw(it) }
        assertEquals(want, NdefCodec.decode(bytes).map { fw(it) })
        assertEquals(want, FwMessage(bytes).records.toList())
        assertEquals(listOf(0), NdefCodec.decode(NdefCodec.EMPTY_MESSAGE).map { it.tnf })
        assertEquals(Fw.TNF_EMPTY, FwMessage(NdefCodec.EMPTY_MESSAGE).records.single().tnf)
    }

    @Test
    fun describeNamesEachRecord() {
        fun d(r: NdefRecord) = NdefCodec.describe(r)
        val url = "https://example.com"
        assertEquals(Described(tr("网址", "Link"), url, url, null), d(Draft.Url(url).record()))
        assertEquals(Described(tr("电话", "Phone"), "tel:+86138", "tel:+86138", null), d(Draft.Phone("+86 138").record()))
        assertEquals(tr("邮件", "Email"), d(Draft.Email("a@b.cn").record()).kind)
        assertEquals(tr("短信", "SMS"), d(Draft.Sms("10086").record()).kind)
        assertEquals(tr("位置", "Location"), d(Draft.Geo("1", "2").record()).kind)
        assertEquals(Described(tr("文本", "Text"), "你好", null, tr("语言：zh", "Language: zh")), d(Draft.Text("你好").record()))
        assertEquals(
            Described("Wi-Fi", "Home", null, "WPA/WPA2 · " + tr("密码：secret123", "Password: secret123")),
            d(Draft.Wifi("Home", "secret123").record()),
        )
        assertEquals(Described("Wi-Fi", "Cafe", null, tr("无密码", "None")), d(Draft.Wifi("Cafe", "", WifiAuth.OPEN).record()))
        assertEquals(Described(tr("打开应用", "Open app"), "com.example.app", null, null), d(Draft.App("com.example.app").record()))
        assertEquals(Described("MIME", "hi", null, "text/plain"), d(NdefRecord(2, "text/plain".toByteArray(), null, "hi".toByteArray())))
        assertEquals(Described("TNF 5", "01 AB", null, null), d(NdefRecord(5, ByteArray(0), null, byteArrayOf(1, 0xAB.toByte()))))
        assertEquals(Described(tr("空记录", "Empty record"), "", null, null), d(NdefCodec.decode(NdefCodec.EMPTY_MESSAGE)[0]))
    }
}
