package cn.dradarex.aipassport.nfc

import android.app.Activity
import android.app.Application
import android.content.Context
import android.nfc.NdefMessage
import androidx.test.core.app.ApplicationProvider
import cn.dradarex.aipassport.nfc.NdefCodec.Draft
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standins.nfc.NfcTagStandin
import standins.nfc.RealTagTechnology

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [RealTagTechnology::class])
class NfcHubTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var hub: NfcHub

    @Before
    fun setUp() {
        NfcTagStandin.enableNfc { context }
        hub = NfcHub(context)
        hub.bind(Robolectric.buildActivity(Activity::class.java).setup().get())
        hub.acquire()
    }

    private fun NfcTagStandin.tapWith(op: NfcOp): NfcResult {
        hub.arm(op)
        tap(context)
        return hub.state.value.result!!
    }

    private fun encode(vararg d: Draft) = NdefCodec.encode(d.map { it.record() })

    @Test
    fun readsModelRecordsAndMemory() {
        val tag = NfcTagStandin()
        val msg = encode(Draft.Url("https://example.com"), Draft.Text("hi"))
        tag.ndefWrite(1, NdefMessage(msg))
        assertTrue(hub.state.value.listening)
        tag.tap(context)
        val r = hub.state.value.last!!
        assertEquals(listOf("NTAG215", "04:5A:3C:11:22:33:44", "0044", "00", "NFC Forum Type 2"), listOf(r.type, r.uid, r.atqa, r.sak, r.ndefType))
        assertEquals(listOf("NfcA", "MifareUltralight", "Ndef"), r.techs)
        assertEquals(listOf(492, msg.size), listOf(r.capacity, r.used))
        assertArrayEquals(msg, r.message)
        assertEquals(listOf("https://example.com", "hi"), r.records.map { NdefCodec.describe(it).value })
        assertEquals("NTAG215 · https://example.com", r.summary)
        assertArrayEquals(tag.memory, r.memory) // all 135 pages, read 4 at a time
        assertNull(hub.state.value.result)
    }

    @Test
    fun writesLongMessagesChecksCapacityAndErases() {
        val tag = NfcTagStandin()
        val msg = encode(Draft.Wifi("Home", "secret123"), Draft.App("com.example.app"), Draft.Text("y".repeat(300)))
        assertTrue(tag.tapWith(NfcOp.Write(msg, "3")).ok)
        assertArrayEquals(msg, tag.message())
        assertArrayEquals(msg, hub.state.value.last!!.message)
        assertEquals(NfcOp.Read, hub.state.value.pending)

        val big = NfcOp.Write(encode(Draft.Text("x".repeat(600))), "big")
        val refused = tag.tapWith(big)
        assertFalse(refused.ok)
        assertTrue(refused.text, refused.text.contains("${big.message.size}") && refused.text.contains("492"))
        assertSame(big, hub.state.value.pending) // a failed write stays armed
        assertArrayEquals(msg, tag.message())

        assertTrue(tag.tapWith(NfcOp.Erase).ok)
        assertEquals(listOf(0), NdefCodec.decode(tag.message()!!).map { it.tnf })
        assertEquals(listOf(0), hub.state.value.last!!.records.map { it.tnf })
    }

    @Test
    fun formatsBlankTagsAndLocks() {
        val blank = NfcTagStandin(formatted = false)
        blank.tap(context)
        assertEquals(listOf(null, true), hub.state.value.last!!.let { listOf(it.ndefType, it.formatable) })
        assertTrue(blank.tapWith(NfcOp.Format).ok)
        assertTrue(blank.isNdef)
        assertEquals(listOf(0), NdefCodec.decode(blank.message()!!).map { it.tnf })
        assertFalse(blank.tapWith(NfcOp.Format).ok) // already NDEF

        val msg = encode(Draft.Phone("10086"))
        val other = NfcTagStandin(formatted = false)
        assertTrue(other.tapWith(NfcOp.Write(msg, "tel")).ok) // formatted with the message itself
        assertArrayEquals(msg, other.message())

        assertTrue(other.tapWith(NfcOp.Lock).ok)
        assertFalse(other.writable)
        other.tap(context)
        assertEquals(false, hub.state.value.last!!.writable)
        val before = other.memory.copyOf()
        assertFalse(other.tapWith(NfcOp.Write(encode(Draft.Text("new")), "x")).ok)
        assertFalse(other.tapWith(NfcOp.Lock).ok)
        assertFalse(other.tapWith(NfcOp.Erase).ok)
        assertArrayEquals(before, other.memory)
    }
}
