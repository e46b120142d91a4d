package cn.dradarex.aipassport.ui.plays

import android.os.Looper
import cn.dradarex.aipassport.AppTest
import cn.dradarex.aipassport.data.signInNew
import cn.dradarex.aipassport.graph
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import standins.api.ApiStandIn

/** What the API stand-in answers an anonymous GET of [path] (its state, as any client sees it). */
internal fun server(path: String): JSONObject = JSONObject(URL(ApiStandIn.start() + path).readText())

internal fun serverPlay(slug: String): JSONObject = server("/api/plays/$slug").getJSONObject("play")

/** Signs a new account in through the app's AuthRepository, once its start-up session check is done. */
internal fun AppTest.signIn() {
    val auth = context.graph.auth
    val end = System.currentTimeMillis() + 10_000
    while (!auth.loaded.value && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    runBlocking { auth.signInNew() }
}
