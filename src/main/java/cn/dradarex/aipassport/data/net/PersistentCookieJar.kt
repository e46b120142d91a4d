/*
 * Keeps OkHttp cookies in an in-memory list, loads that list once from a JSON array in
 * SharedPreferences, and rewrites the whole array after every change. A response replaces any
 * cookies with the same name, domain and path. A request gets only the unexpired cookies that
 * match its URL. The public methods are synchronized on the jar, and persist is called only from
 * inside them.
 */
package cn.dradarex.aipassport.data.net

import android.content.Context
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import org.json.JSONArray
import org.json.JSONObject

/** Cookie jar that keeps its cookies in SharedPreferences so they survive restarts. */
class PersistentCookieJar(context: Context) : CookieJar {
    private val prefs = context.getSharedPreferences("cookies", Context.MODE_PRIVATE)
    private val cookies = mutableListOf<Cookie>()

    init {
        val raw = prefs.getString("all", null)
        // Any parse error stops loading silently, and the jar keeps the cookies read before the
        // bad entry.
        if (raw != null) runCatching {
            val a = JSONArray(raw)
            for (i in 0 until a.length()) {
                val c = a.getJSONObject(i)
                val b = Cookie.Builder().name(c.getString("n")).value(c.getString("v"))
                    .path(c.getString("p")).expiresAt(c.getLong("e"))
                if (c.getBoolean("ho")) b.hostOnlyDomain(c.getString("d")) else b.domain(c.getString("d"))
                if (c.getBoolean("s")) b.secure()
                if (c.getBoolean("h")) b.httpOnly()
                cookies.add(b.build())
            }
        }
    }

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        for (c in cookies) {
            this.cookies.removeAll { it.name == c.name && it.domain == c.domain && it.path == c.path }
            // An already expired cookie works as a deletion: the stored match is removed and
            // nothing is added.
            if (c.expiresAt > System.currentTimeMillis()) this.cookies.add(c)
        }
        persist()
    }

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val now = System.currentTimeMillis()
        // Expired cookies leave memory here, but they stay in storage until the next persist.
        cookies.removeAll { it.expiresAt <= now }
        return cookies.filter { it.matches(url) }
    }

    @Synchronized
    fun has(name: String) = cookies.any { it.name == name && it.expiresAt > System.currentTimeMillis() }

    @Synchronized
    fun remove(name: String) { cookies.removeAll { it.name == name }; persist() }

    private fun persist() {
        val a = JSONArray()
        for (c in cookies) {
            // Session cookies are kept for 30 days
            val expiry = if (c.persistent) c.expiresAt else System.currentTimeMillis() + 30L * 24 * 3_600_000L
            a.put(
                JSONObject().put("n", c.name).put("v", c.value).put("p", c.path)
                    .put("d", c.domain).put("e", expiry)
                    .put("ho", c.hostOnly).put("s", c.secure).put("h", c.httpOnly)
            )
        }
        prefs.edit().putString("all", a.toString()).apply()
    }
}
