/*
 * Serves motion-game packages and web resources from a private files directory, with an HTTP layer
 * that revalidates cached copies. Disk files hold the bytes, and shared preferences hold each
 * resource's ETag, Last-Modified, MIME type and save time under keys prefixed by its relative
 * path. fetchResource sends conditional requests built from those keys, writes fresh bodies
 * through writeFileAtomically, records headers with saveHeaders, and falls back to readCached when
 * the network gives nothing usable. listPackages merges the bundled catalog with package
 * directories found on disk, and downloadPackage hands the download work to FirmwareCoroutine on
 * the IO dispatcher.
 */
package app.ble2

import android.content.Context
import android.webkit.MimeTypeMap
import android.webkit.WebResourceResponse
import app.bluetooth.FirmwareCoroutine
import java.io.ByteArrayInputStream
import java.io.File
import java.net.URI
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

class MotionCache(context: Context, baseHttp: OkHttpClient) {
    /**
     * Created eagerly so later reads and writes under it can assume the directory exists.
     */
    val rootDir = File(context.filesDir, "motion-arcade").also { it.mkdirs() }
    val prefs = context.getSharedPreferences("motion_arcade_cache", Context.MODE_PRIVATE)
    /**
     * Derived from the injected client, so it keeps that client's configuration but uses shorter
     * connect and read timeouts.
     */
    val httpClient = baseHttp.newBuilder()
        .connectTimeout(5, TimeUnit.SECONDS)
        .readTimeout(12, TimeUnit.SECONDS)
        .build()

    init {
        // A missing key reads as schema 1, so first installs also take this branch. It wipes both
        // files and preferences so no ETag or MIME entry outlives the file it describes.
        if (prefs.getInt("cache_schema", 1) < 2) {
            // Drop everything cached under the older schema.
            rootDir.deleteRecursively()
            rootDir.mkdirs()
            prefs.edit().clear().putInt("cache_schema", 2).apply()
        }
    }

    fun listPackages(): ArrayList<MotionGameSpec> {
        // This set starts with bundled ids and grows as downloads are accepted, so a downloaded
        // package whose id matches a bundled game or an earlier package is dropped. Bundled games
        // always come first in the result.
        val bundled = MotionGameCatalog.bundledGames.map { it.id }.toMutableSet()
        val result = ArrayList(MotionGameCatalog.bundledGames)
        val packageRoot = File(rootDir, "packages")
        // A missing or unreadable packages directory yields null, which becomes an empty list.
        // Directory names with ".." or "/" are rejected because they are spliced into the returned
        // paths.
        packageRoot.listFiles().orEmpty()
            .filter { it.isDirectory }
            .filter { it.name.isNotBlank() && ".." !in it.name && '/' !in it.name }
            .mapNotNull { dir ->
                val manifestFile = File(dir, "manifest.json")
                if (!manifestFile.isFile) return@mapNotNull null
                // Any parse or IO failure here becomes null through getOrNull, so one bad manifest
                // skips only its own directory.
                runCatching {
                    val json = JSONObject(manifestFile.readText())
                    if (json.optInt("schemaVersion", 0) != 1) return@runCatching null
                    val id = json.optString("id").trim()
                    val entry = json.optString("entry", "index.html").sanitizePath ?: return@runCatching null
                    val cover = json.optString("cover", "cover.jpg").sanitizePath ?: return@runCatching null
                    val title = json.optJSONObject("title") ?: return@runCatching null
                    val description = json.optJSONObject("description") ?: return@runCatching null
                    // The entry file must exist on disk. The cover is only sanitized and never
                    // checked.
                    if (id.isEmpty() || !File(dir, entry).isFile) return@runCatching null
                    // Paths are relative to rootDir, e.g. directory "golf" with entry "index.html"
                    // gives "packages/golf/index.html".
                    MotionGameSpec(
                        id = id,
                        entryPath = "packages/${dir.name}/$entry",
                        coverUrl = "packages/${dir.name}/$cover",
                        titleZh = title.optString("zh", id),
                        titleEn = title.optString("en", id),
                        badgeZh = json.optJSONObject("badge")?.optString("zh")?.takeIf { it.isNotBlank() } ?: "体感游戏包",
                        badgeEn = json.optJSONObject("badge")?.optString("en")?.takeIf { it.isNotBlank() } ?: "Motion Package",
                        descriptionZh = description.optString("zh", ""),
                        descriptionEn = description.optString("en", ""),
                        ctaZh = json.optJSONObject("cta")?.optString("zh")?.takeIf { it.isNotBlank() } ?: "连接手柄 · 立即开玩",
                        ctaEn = json.optJSONObject("cta")?.optString("en")?.takeIf { it.isNotBlank() } ?: "Connect & Play",
                        estimatedSizeLabel = json.optString("estimatedSizeLabel").takeIf { it.isNotBlank() } ?: "本地包",
                        isLocal = true,
                    )
                }.getOrNull()
            }
            .sortedBy { it.id }
            .forEach { downloaded ->
                if (bundled.add(downloaded.id)) result.add(downloaded)
            }
        return result
    }

    suspend fun downloadPackage(runtimePackageUrl: String, game: MotionGameSpec) =
        withContext(Dispatchers.IO) {
            FirmwareCoroutine(game, runtimePackageUrl, this@MotionCache).invoke()
        }

    fun fetchResource(url: String, relativePath: String, cacheFile: File): WebResourceResponse? {
        val requestBuilder = Request.Builder().url(url)
        // Validators are sent only when a non-empty copy exists. Otherwise a 304 would leave
        // nothing to serve.
        if (cacheFile.exists() && cacheFile.length() > 0L) {
            prefs.getString("etag:$relativePath", null)?.let { requestBuilder.header("If-None-Match", it) }
            prefs.getString("lm:$relativePath", null)?.let { requestBuilder.header("If-Modified-Since", it) }
        }

        return try {
            httpClient.newCall(requestBuilder.build()).execute().use { response ->
                when {
                    // A 304 without a local file falls through to the later branches, which return
                    // null here.
                    response.code == 304 && cacheFile.exists() -> readCached(cacheFile, relativePath)
                    response.isSuccessful -> {
                        // A missing body is cached as zero bytes.
                        val bytes = response.body?.bytes() ?: ByteArray(0)
                        val contentType = response.header("Content-Type")
                        // The file is written before the headers, so stored validators always
                        // refer to bytes already on disk.
                        writeFileAtomically(cacheFile, bytes)
                        saveHeaders(relativePath, response.header("ETag"), response.header("Last-Modified"), contentType)
                        buildResponse(contentType ?: mimeTypeFor(relativePath), bytes)
                    }

                    // Error statuses such as 404 or 500 still serve the old copy, even a
                    // zero-length one.
                    cacheFile.exists() -> readCached(cacheFile, relativePath)
                    else -> null
                }
            }
        } catch (_: Exception) {
            // Unlike the branch above, a network failure serves the cache only when it holds
            // bytes.
            if (cacheFile.exists() && cacheFile.length() > 0) readCached(cacheFile, relativePath) else null
        }
    }

    fun readCached(file: File, relativePath: String): WebResourceResponse {
        val bytes = file.readBytes()

        // A stored server Content-Type takes precedence over the extension guess.
        val cachedMime = prefs.getString("mime:$relativePath", null)
        val mime = cachedMime ?: mimeTypeFor(relativePath)
        return buildResponse(mime, bytes)
    }

    fun saveHeaders(relativePath: String, etag: String?, lastModified: String?, mime: String?) {
        prefs.edit().apply {
            etag?.let { putString("etag:$relativePath", it) }
            lastModified?.let { putString("lm:$relativePath", it) }
            mime?.let { putString("mime:$relativePath", it) }
            // The timestamp is written on every save, even when all three headers are null.
            putLong("ts:$relativePath", System.currentTimeMillis())
        }.apply()
    }

    companion object {
        val executor = Executors.newFixedThreadPool(2, RevalidateThreadFactory())
        val inFlight = ConcurrentHashMap<Any, Any?>()

        val String.sanitizePath: String?
            get() {
                // If URI parsing throws, the raw string is used. Example: "/g/index.html?v=2"
                // gives path "/g/index.html", and trimming yields "g/index.html". Anything
                // containing "..", or ending up empty, gives null.
                val normalized = runCatching { URI(this).path }.getOrDefault(this)
                    .substringBefore('?')
                    .substringBefore('#')
                    .trimStart('/')
                return normalized.takeIf { it.isNotEmpty() && ".." !in it }
            }

        fun writeFileAtomically(target: File, bytes: ByteArray) {
            target.parentFile?.mkdirs()
            // Writing to a sibling ".tmp" and renaming keeps readers from seeing a half-written
            // target. If the rename fails, the bytes are written directly and the temp file is
            // removed.
            val temp = File(target.parentFile, "${target.name}.tmp")
            temp.writeBytes(bytes)
            if (!temp.renameTo(target)) {
                target.writeBytes(bytes)
                temp.delete()
            }
        }

        fun buildResponse(mime: String, bytes: ByteArray): WebResourceResponse {
            // Example: "text/html; charset=UTF-8" gives media type "text/html" and charset
            // "UTF-8". "application/json" has no charset part and gets "utf-8". "image/png" gets
            // null.
            val parts = mime.split(';')
            val mediaType = parts.first().trim().ifEmpty { "application/octet-stream" }
            val charset = parts.drop(1)
                .firstOrNull { it.trim().startsWith("charset=", ignoreCase = true) }
                ?.substringAfter('=')
                ?.trim()
                ?: if (
                    mediaType.startsWith("text/") ||
                    mediaType.contains("javascript") ||
                    mediaType.contains("json")
                ) "utf-8" else null
            // The status is always 200, even when the bytes come from a 304 or error fallback.
            // "no-cache" makes the WebView ask again instead of reusing its own copy.
            return WebResourceResponse(
                mediaType,
                charset,
                200,
                "OK",
                mapOf("Cache-Control" to "no-cache", "Access-Control-Allow-Origin" to "*"),
                ByteArrayInputStream(bytes),
            )
        }

        /**
         * The extension is taken after the last dot and compared lowercase. A path without a dot
         * gives "" and goes to the platform lookup, which falls back to octet-stream when it
         * returns null.
         */
        fun mimeTypeFor(path: String): String =
            when (path.substringAfterLast('.', "").lowercase()) {
                "html", "htm" -> "text/html; charset=utf-8"
                "js", "mjs", "cjs" -> "application/javascript; charset=utf-8"
                "css" -> "text/css; charset=utf-8"
                "json" -> "application/json; charset=utf-8"
                "svg" -> "image/svg+xml"
                "png" -> "image/png"
                "jpg", "jpeg" -> "image/jpeg"
                "webp" -> "image/webp"
                "mp3" -> "audio/mpeg"
                "wav" -> "audio/wav"
                "glb" -> "model/gltf-binary"
                "wasm" -> "application/wasm"
                "woff2" -> "font/woff2"
                else -> MimeTypeMap.getSingleton().getMimeTypeFromExtension(path.substringAfterLast('.', "")) ?: "application/octet-stream"
            }
    }
}
