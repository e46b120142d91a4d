/*
 * Serves the in-app WebViews from one fixed https host through two path prefixes. Paths under
 * /simulator/ are read from the APK assets. Paths under /firmware/ are read from SHA-256-named
 * files staged in the cache's firmware folder. url builds the entry page link, which names the
 * firmware path and the UI language. serve answers each request the page makes, and it falls back
 * to a plain 404 for anything it rejects or cannot open.
 */
package cn.dradarex.aipassport.ui.plays

import android.content.Context
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import cn.dradarex.aipassport.core.Language
import java.io.File
import java.io.InputStream

/**
 * Serves the in-app WebViews from a https origin.
 * One server, two doors: simulator assets and staged firmware images.
 */
object Simulator {
    const val HOST = "appassets.androidplatform.net"
    private val SHA = Regex("^[0-9a-f]{64}$")

    /**
     * The hash is lowercased because the SHA pattern accepts only lowercase hex, so an uppercase
     * hash would otherwise be refused by serve.
     */
    fun url(sha256: String): String {
        val lang = if (Language.english) "en" else "zh"
        return "https://$HOST/simulator/index.html?fw=/firmware/${sha256.lowercase()}.bin&lang=$lang"
    }

    fun serve(context: Context, request: WebResourceRequest): WebResourceResponse {
        val uri = request.url
        val path = uri.path.orEmpty()
        // A foreign host or any ".." in the path is refused before any asset or file lookup takes
        // place.
        if (uri.host != HOST || path.contains("..")) return missing()
        return runCatching {
            when {
                path.startsWith(ASSETS) ->
                    response(path, context.assets.open(path.removePrefix("/")))
                path.startsWith(FIRMWARE) -> {
                    // For example, "/firmware/<64 hex>.bin" leaves just the 64-character hash to
                    // check.
                    val sha = path.removePrefix(FIRMWARE).removeSuffix(".bin")
                    val file = File(context.cacheDir, "firmware/$sha.bin")
                    // Pinned names only, or the door is open to anything in cache.
                    if (SHA.matches(sha) && file.isFile) response(path, file.inputStream()) else missing()
                }
                else -> missing()
            }
        }.getOrElse { missing() }
    }

    /**
     * The type comes from the text after the last dot, so "index.html" gives "text/html"; unknown
     * extensions fall back to octet-stream.
     */
    private fun response(path: String, body: InputStream): WebResourceResponse =
        WebResourceResponse(
            types[path.substringAfterLast('.')] ?: "application/octet-stream",
            null,
            body,
        ).apply { responseHeaders = mapOf("Cache-Control" to "no-store") }

    private fun missing() = WebResourceResponse("text/plain", null, 404, "Not Found", emptyMap(), null)

    private const val ASSETS = "/simulator/"
    private const val FIRMWARE = "/firmware/"

    /** MIME type by file extension. */
    private val types = mapOf(
        "html" to "text/html",
        "js" to "text/javascript",
        "wasm" to "application/wasm",
        "png" to "image/png",
        "jpg" to "image/jpeg",
        "css" to "text/css",
        "bin" to "application/octet-stream",
    )
}
