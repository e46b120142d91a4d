package cn.dradarex.aipassport.ui.tools

import android.content.pm.PackageManager
import android.nfc.NdefMessage
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import cn.dradarex.aipassport.AppTest
import cn.dradarex.aipassport.nfc.NdefCodec
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNfcAdapter
import org.robolectric.shadows.ShadowPackageManager
import standins.nfc.NfcTagStandin
import standins.nfc.RealTagTechnology

@Config(shadows = [RealTagTechnology::class])
class NfcToolsTest : AppTest() {
    private val tag = NfcTagStandin()

    private fun openNfc() {
        NfcTagStandin.enableNfc { context }
        launch()
        tap("Tools")
        press("NFC read and write")
        see("Hold a tag to the back of the phone to read it")
    }

    private fun NfcTagStandin.hold(): NfcTagStandin = apply { tap(context); advance(200) }

    @Test
    fun readsWritesAUrlAndWifiAndReadsThemBack() {
        tag.ndefWrite(1, NdefMessage(NdefCodec.encode(listOf(NdefCodec.Draft.Text("hello tag").record()))))
        openNfc()
        tag.hold()
        see("NTAG215")
        see("hello tag")

        press("Write")
        press("Link")
        type("Link", "https://example.com/x")
        press("Wi-Fi")
        type("Wi-Fi name (SSID)", "Home")
        type("Password", "secret123")
        press("Write tag")
        see("Ready to write")
        tag.hold()
        see("Written: Link, Wi-Fi (")
        assertEquals(listOf("https://example.com/x", "Home"), NdefCodec.decode(tag.message()!!).map { NdefCodec.describe(it).value })

        press("Read")
        see("https://example.com/x")
        see("WPA/WPA2 · Password: secret123")
    }

    @Test
    fun copiesErasesFormatsAndLocks() {
        val content = NdefCodec.encode(listOf(NdefCodec.Draft.Url("https://example.com").record()))
        tag.ndefWrite(1, NdefMessage(content))
        openNfc()
        tag.hold()
        press("More")
        press("Copy tag")
        see("${content.size} copied bytes")
        val other = NfcTagStandin().hold()
        see("Written: ${content.size} copied bytes")
        assertArrayEquals(content, other.message())

        press("Erase tag")
        tag.hold()
        see("Tag erased")
        assertEquals(listOf(0), NdefCodec.decode(tag.message()!!).map { it.tnf })

        press("Format tag")
        val blank = NfcTagStandin(formatted = false).hold()
        see("Tag formatted as NDEF")
        assertTrue(blank.isNdef)

        press("Lock tag")
        see("Lock this tag?")
        ui.onAllNodes(hasClickAction() and hasText("Lock")).onLast().performClick()
        advance(100)
        other.hold()
        see("Tag locked as read-only")
        assertFalse(other.writable)
    }

    /** NfcHub takes the adapter when the app is built. */
    override fun beforeApp() {
        ShadowNfcAdapter.setNfcHardwareExists(true)
        ShadowPackageManager().setSystemFeature(PackageManager.FEATURE_NFC, true)
    }
}
