package cn.dradarex.aipassport.ui.plays

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import cn.dradarex.aipassport.AppTest
import cn.dradarex.aipassport.core.Bytes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@Config(qualifiers = "w400dp-h2400dp")
class PlayDetailTest : AppTest() {
    @Test
    fun detailShowsThePlayRecordsTheViewAndOpensTheInstallRoutes() {
        val views = serverPlay("focus-timer").getLong("views")
        launch("play/focus-timer")
        see("A 25/5 minute focus timer.")
        see("Official Team")
        see("Press to start or pause.")
        waitUntil("the view recorded") { serverPlay("focus-timer").getLong("views") == views + 1 }
        tap("Wireless install")
        see("Wireless install steps")
        back()
        tap("USB-C install")
        see("Size ")
    }

    @Test
    fun likeSaveAndFollowChangeOnTheServer() {
        signIn()
        val before = serverPlay("pixel-pet")
        val followers = before.getJSONObject("authorProfile").getLong("followers")
        launch("play/pixel-pet")
        see("Raise a pixel pet")
        tap("Like")
        see("Liked")
        tap("Save")
        see("Saved · ${before.getLong("favorites") + 1}")
        tap("Follow")
        see("Following")
        val after = serverPlay("pixel-pet")
        assertEquals(before.getLong("hearts") + 1, after.getLong("hearts"))
        assertEquals(before.getLong("favorites") + 1, after.getLong("favorites"))
        assertEquals(followers + 1, after.getJSONObject("authorProfile").getLong("followers"))
        tap("Liked")
        waitUntil("the like taken back") { serverPlay("pixel-pet").getLong("hearts") == before.getLong("hearts") }
    }

    @Test
    fun signedOutActionsLeadToSignIn() {
        launch("play/pixel-pet")
        see("Sign in to comment")
        tap("Like")
        see("Turn your ideas")
    }

    @Test
    fun simulatorLoadsTheFirmwareThroughServe() {
        val sha = serverPlay("pixel-pet").getJSONObject("firmware").getString("sha256")
        launch("play/pixel-pet")
        tap("Try in the simulator")
        var web: WebView? = null
        fun find(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        waitUntil("the simulator's web view") { scenario.onActivity { web = find(it.window.decorView) }; web != null }
        val view = web!!
        assertEquals(Simulator.url(sha), shadowOf(view).lastLoadedUrl)
        val client = shadowOf(view).webViewClient
        fun get(url: String) = client.shouldInterceptRequest(view, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = false
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        val page = get(Simulator.url(sha))!!
        assertEquals("text/html", page.mimeType)
        assertTrue(String(page.data.readBytes()).contains("renderer"))
        assertEquals(sha, Bytes.sha256(get("https://${Simulator.HOST}/firmware/$sha.bin")!!.data.readBytes()))
        assertEquals(404, get("https://${Simulator.HOST}/firmware/${"0".repeat(64)}.bin")!!.statusCode)
        assertNull(get("https://example.org/"))
    }
}
