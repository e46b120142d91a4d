/*
 * Wraps OkHttp into suspend calls that return JSONObject for one backend origin. Reads go straight
 * through execute, while every POST, PATCH, PUT, DELETE, upload and multipart call passes through
 * mutate. mutate adds an Origin header and a CSRF token fetched from GET /api/session, caches the
 * token under a mutex, and fetches it again once when the server rejects it with 403. Failures
 * become ApiException with the HTTP status (0 when the call cannot complete) and a message chosen
 * by detail. Downloads stream to a .part file and rename it into place.
 */
package cn.dradarex.aipassport.data.net

import android.content.Context
import cn.dradarex.aipassport.core.tr
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * HTTP client for the AI Passport API: one [OkHttpClient] with a persistent
 * cookie jar, plus a CSRF token that is sent on every state-changing call.
 */
class ApiClient(
    context: Context,
    val origin: String = "https://ai-passport.dradarex.cn",
) {
    /**
     * Used by http, so cookies set by the session endpoint and by later responses are sent again
     * on every request made through this client.
     */
    val cookieJar = PersistentCookieJar(context)

    /**
     * header() replaces any User-Agent a caller set, so every request made through http carries
     * the app identifier, including downloads; reads may wait up to 60 seconds.
     */
    val http: OkHttpClient = OkHttpClient.Builder()
        .cookieJar(cookieJar)
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .addInterceptor { chain ->
            chain.proceed(
                chain.request().newBuilder()
                    .header("User-Agent", "AIPassportAndroid/0.1.2")
                    .build()
            )
        }
        .build()

    /**
     * Serializes token fetches, so mutations racing on an empty cache trigger a single GET
     * /api/session and the later callers reuse the stored value.
     */
    private val csrfLock = Mutex()
    private var csrf: String? = null

    /**
     * One file entry for multipart: form field name, filename, content type and bytes already held
     * in memory.
     */
    class Part(val field: String, val name: String, val mime: String, val bytes: ByteArray)

    /**
     * Absolute URLs, meaning anything starting with http, pass through unchanged; otherwise
     * trailing slashes are stripped from origin, so an origin ending in a slash plus "/api/x" does
     * not produce a double slash.
     */
    fun url(path: String): String =
        if (path.startsWith("http")) path else origin.trimEnd(*charArrayOf('/')) + path

    /**
     * Returns the cached token unless force is set; otherwise fetches it from the session endpoint
     * and fails with status 500 if the response has no non-empty csrfToken.
     */
    private suspend fun ensureCsrf(force: Boolean = false): String {
        csrfLock.withLock {
            if (csrf != null && !force) return csrf!!
            val res = execute(Request.Builder().url(url("/api/session")).get().build())
            val token = res.optString(CSRF_KEY).takeIf { it.isNotEmpty() }
                ?: throw ApiException(500, tr("无法建立安全会话，请稍后重试", "Couldn't start a secure session. Please try again later."))
            csrf = token
            return token
        }
    }

    suspend fun get(path: String): JSONObject =
        execute(Request.Builder().url(url(path)).get().build())

    /**
     * A null body is sent as {}, so the request still carries a JSON body and content type; patch
     * and put do the same.
     */
    suspend fun post(path: String, body: JSONObject? = null): JSONObject =
        mutate("POST", path, (body ?: JSONObject()).toString().toRequestBody(JSON))

    suspend fun patch(path: String, body: JSONObject? = null): JSONObject =
        mutate("PATCH", path, (body ?: JSONObject()).toString().toRequestBody(JSON))

    suspend fun put(path: String, body: JSONObject? = null): JSONObject =
        mutate("PUT", path, (body ?: JSONObject()).toString().toRequestBody(JSON))

    /**
     * DELETE is sent with no body but still gets the Origin and CSRF headers.
     */
    suspend fun delete(path: String): JSONObject =
        mutate("DELETE", path, null)

    /**
     * asRequestBodyCompat reads the whole file into memory before the request is built.
     */
    suspend fun upload(path: String, field: String, file: File, mime: String): JSONObject {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart(field, file.name, file.asRequestBodyCompat(mime))
            .build()
        return mutate("POST", path, body)
    }

    /**
     * Text fields are added before the file parts, in map and list order.
     */
    suspend fun multipart(path: String, fields: Map<String, String>, parts: List<Part>): JSONObject {
        val b = MultipartBody.Builder().setType(MultipartBody.FORM)
        fields.forEach { (k, v) -> b.addFormDataPart(k, v) }
        parts.forEach { p ->
            b.addFormDataPart(p.field, p.name, p.bytes.toRequestBody(p.mime.toMediaType()))
        }
        return mutate("POST", path, b.build())
    }

    /**
     * Retries a state-changing call once with a freshly fetched CSRF token
     * when the backend rejects the first attempt with a matching 403.
     */
    private suspend fun mutate(method: String, path: String, body: RequestBody?): JSONObject {
        // At most two passes: the first uses the cached token and the second forces a new one.
        var attempt = 0
        while (attempt < 2) {
            val token = ensureCsrf(force = attempt > 0)
            try {
                val req = Request.Builder()
                    .url(url(path))
                    .method(method, body)
                    .header("Origin", origin.trimEnd(*charArrayOf('/')))
                    .header(CSRF_HEADER, token)
                    .build()
                return execute(req)
            } catch (e: ApiException) {
                // Only a 403 whose message contains one of the CSRF rejection texts counts; that
                // message comes from the server's detail field via detail, so any other 403 is
                // rethrown at once.
                val csrfRelated = e.status == 403 && (
                    (e.message ?: "").contains(CSRF_MISSING) ||
                        (e.message ?: "").contains(CSRF_INVALID)
                    )
                // Retries just once, so a token that is rejected again surfaces the server's error
                // instead of looping.
                if (csrfRelated && attempt == 0) { attempt++; continue }
                throw e
            }
        }
        throw ApiException(
            403,
            tr(
                "",
                "Security check failed. Please try again.",
            ),
        )
    }

    /**
     * Runs the blocking OkHttp call on the IO dispatcher; only an IOException from execute() maps
     * to status 0, and use closes the response after parsing.
     */
    private suspend fun execute(req: Request): JSONObject = withContext(Dispatchers.IO) {
        val call = try {
            http.newCall(req).execute()
        } catch (e: IOException) {
            throw ApiException(
                0,
                tr(
                    "",
                    "Network error. Check your connection and try again."
                )
            )
        }
        call.use { parse(it) }
    }

    private fun parse(resp: Response): JSONObject {
        val text = resp.body?.string().orEmpty()
        // A blank body becomes an empty object and an unparseable one becomes null, so an HTML
        // error page still yields a status-based message and a non-JSON success returns {}.
        val json = runCatching { if (text.isBlank()) JSONObject() else JSONObject(text) }.getOrNull()
        if (!resp.isSuccessful) {
            throw ApiException(resp.code, detail(json, resp.code))
        }
        return json ?: JSONObject()
    }

    /**
     * Streams [path] into a `.part` file next to [target], reporting progress
     * through [onProgress], and renames it to [target] once the copy finishes.
     */
    suspend fun download(
        path: String,
        target: File,
        onProgress: (read: Long, total: Long) -> Unit = { _, _ -> },
    ): File = withContext(Dispatchers.IO) {
        val call = try {
            http.newCall(Request.Builder().url(url(path)).get().build()).execute()
        } catch (e: IOException) {
            throw ApiException(
                0,
                tr("下载失败，请检查网络后重试", "Download failed. Check your connection and try again."),
            )
        }
        // Unlike execute, failures here get download-specific texts and never go through detail.
        call.use { resp ->
            if (resp.code == 429) {
                val ra = resp.header("Retry-After")
                throw ApiException(
                    429,
                    ra?.let { tr("" + it + "", "The firmware server is busy. Try again in $it seconds.") }
                        ?: tr("", "The firmware server is busy. Please try again later."),
                )
            }
            if (!resp.isSuccessful) {
                throw ApiException(resp.code, tr("" + resp.code + "", "Download failed (HTTP ${resp.code})"))
            }
            val body = resp.body ?: throw ApiException(resp.code, tr("下载内容为空", "The download was empty"))
            // contentLength is -1 when the server sends no length, and that value reaches
            // onProgress as total, so callers must handle an unknown total.
            val total = body.contentLength()
            // Writing to a sibling .part file leaves target untouched until the copy completes.
            val part = File(target.path + ".part")
            part.parentFile?.mkdirs()
            var read = 0L
            body.byteStream().use { input ->
                part.outputStream().use { out ->
                    val buf = ByteArray(64 * 1024)
                    while (true) {
                        val n = input.read(buf)
                        if (n < 0) break
                        out.write(buf, 0, n)
                        read += n
                        // Called on the IO thread after each chunk of up to 64 KiB, so a callback
                        // that updates the UI must switch threads itself.
                        onProgress(read, total)
                    }
                }
            }
            // A failed rename throws IOException rather than ApiException, so callers that catch
            // only ApiException miss it.
            if (!part.renameTo(target)) throw IOException(tr("无法保存下载文件", "Couldn't save the downloaded file"))
            target
        }
    }

    /**
     * Dropping both the session cookie and the cached token makes the next mutation fetch a fresh
     * token.
     */
    fun clearSession() {
        cookieJar.remove("passport_session")
        csrf = null
    }

    companion object {
        /**
         * Content type for the bodies built by post, patch and put.
         */
        val JSON = "application/json; charset=utf-8".toMediaType()

        /** The CSRF token's key in `GET /api/session`, the header that carries it, and the 403 texts that reject it. */
        const val CSRF_KEY = "csrfToken"
        const val CSRF_HEADER = "X-Passport-CSRF"
        const val CSRF_MISSING = "CSRF token missing"
        const val CSRF_INVALID = "CSRF token invalid"

        /**
         * User-facing error message: the response's `detail` field when it is
         * a non-blank string or a validation list, otherwise one chosen by the
         * HTTP status code.
         */
        fun detail(json: JSONObject?, code: Int): String {
            // A non-blank string detail is returned as is; a non-empty array of validation errors
            // yields its first entry's msg, so [{"msg":"field required"}] gives "field required",
            // or else a generic invalid-request text.
            run {
                val d = json?.opt("detail")
                if (d is String && d.isNotBlank()) return d
                if (d is JSONArray && d.length() > 0) {
                    return d.optJSONObject(0)?.optString("msg")?.takeIf { it.isNotBlank() }
                        ?: tr("请求参数有误", "Invalid request")
                }
            }
            // Fallback by status: 401 and 429 get fixed texts, any code of 500 or above gets the
            // server-unavailable text, and the rest, such as 404, becomes "Request failed (HTTP
            // 404)".
            return when (code) {
                401 -> tr("", "Please sign in first")
                429 -> tr("操作太频繁，请稍后再试", "Too many attempts. Please try again later.")
                else -> if (code >= 500) {
                    tr("服务器暂时不可用，请稍后重试", "The server is unavailable right now. Please try again later.")
                } else {
                    tr("" + code + "", "Request failed (HTTP $code)")
                }
            }
        }
    }
}

// Reads the whole file into memory and wraps the bytes as a request body.
internal inline fun File.asRequestBodyCompat(mime: String): RequestBody =
    readBytes().toRequestBody(mime.toMediaType())
