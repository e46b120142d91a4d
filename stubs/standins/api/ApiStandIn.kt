// A stand-in for the app's HTTP API (the backend of data/net/ApiClient), used by the tests and the
// launcher: an HTTPS server on 127.0.0.1 (JDK HttpsServer, a self-signed certificate made with the
// JDK's keytool at start) in front of the in-memory ApiStore. It prints every code it issues.
// Alone: mvn -q -o test-compile exec:java -Dexec.mainClass=standins.api.ApiStandIn -Dexec.classpathScope=test
package standins.api

import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.file.Files
import java.security.KeyStore
import java.util.concurrent.Executors
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import org.json.JSONException
import org.json.JSONObject

object ApiStandIn {
    /** System property naming the keystore, so every server in this JVM has the one trusted certificate. */
    private const val KEYSTORE = "aipassport.api.keystore"
    private const val PASS = "standin"
    private var server: HttpsServer? = null

    lateinit var store: ApiStore
        private set

    /**
     * Starts the server once (later calls return the same origin) and points the JVM at it:
     * `aipassport.api.origin` and the `javax.net.ssl.trustStore*` properties.
     */
    @Synchronized
    fun start(): String {
        if (server == null) {
            val ks = System.getProperty(KEYSTORE)?.let(::File) ?: keystore().also { System.setProperty(KEYSTORE, it.path) }
            val keys = KeyStore.getInstance("PKCS12").apply { ks.inputStream().use { load(it, PASS.toCharArray()) } }
            val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, PASS.toCharArray()) }
            val s = HttpsServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0)
            s.httpsConfigurator = HttpsConfigurator(SSLContext.getInstance("TLS").apply { init(kmf.keyManagers, null, null) })
            store = ApiStore("https://127.0.0.1:${s.address.port}")
            s.createContext("/", ::handle)
            s.executor = Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } }
            s.start()
            System.setProperty("javax.net.ssl.trustStore", ks.path)
            System.setProperty("javax.net.ssl.trustStorePassword", PASS)
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
            server = s
        }
        System.setProperty("aipassport.api.origin", store.origin)
        return store.origin
    }

    /** The last code issued to [target] (a phone number or e-mail address). */
    fun lastCode(target: String): String? = synchronized(store) { store.lastCode[target] }

    private fun keystore(): File {
        val f = File(Files.createTempDirectory("api-standin").toFile(), "standin.p12").apply { deleteOnExit(); parentFile.deleteOnExit() }
        val keytool = File(System.getProperty("java.home"), "bin/keytool").path
        val p = ProcessBuilder(keytool, "-genkeypair", "-alias", "standin", "-keyalg", "EC", "-groupname", "secp256r1",
            "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-validity", "30", "-storetype", "PKCS12",
            "-keystore", f.path, "-storepass", PASS, "-keypass", PASS).redirectErrorStream(true).start()
        val out = p.inputStream.readBytes()
        check(p.waitFor() == 0) { "keytool failed: " + String(out) }
        return f
    }

    private fun handle(ex: HttpExchange) {
        val resp = try {
            val req = Req(ex)
            synchronized(store) { store.serve(req) }
        } catch (e: Fail) {
            Resp(e.status, JSONObject().apply { if (e.detail != null) put("detail", e.detail) },
                e.retryAfter?.let { mapOf("Retry-After" to it.toString()) } ?: emptyMap())
        } catch (e: JSONException) {
            Resp(400, JSONObject().put("detail", "Invalid JSON"))
        } catch (e: Exception) {
            e.printStackTrace()
            Resp(500, JSONObject())
        }
        ex.responseHeaders.add("Content-Type", resp.type)
        resp.headers.forEach { (k, v) -> ex.responseHeaders.add(k, v) }
        ex.sendResponseHeaders(resp.status, if (resp.body.isEmpty()) -1 else resp.body.size.toLong())
        ex.responseBody.use { it.write(resp.body) }
    }

    @JvmStatic
    fun main(args: Array<String>) {
        println("API stand-in listening at " + start())
        Thread.currentThread().join()
    }
}

/** A failed request: status, the `detail` of its body (none when null), and Retry-After seconds. */
class Fail(val status: Int, val detail: Any? = null, val retryAfter: Int? = null) : Exception(detail?.toString())

class Resp(val status: Int, val body: ByteArray, val type: String = "application/json", val headers: Map<String, String> = emptyMap()) {
    constructor(status: Int, json: JSONObject, headers: Map<String, String> = emptyMap()) :
        this(status, json.toString().toByteArray(), "application/json", headers)
}

class Part(val name: String, val filename: String?, val type: String?, val bytes: ByteArray)

class Req(ex: HttpExchange) {
    val method: String = ex.requestMethod
    val path: String = ex.requestURI.rawPath
    val headers: Headers = ex.requestHeaders
    val query: Map<String, String> = ex.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }
    val body: ByteArray = ex.requestBody.readBytes()
    val cookies: Map<String, String> = headers["Cookie"].orEmpty().flatMap { it.split(';') }
        .associate { it.substringBefore('=').trim() to it.substringAfter('=', "").trim() }
    /** The cookie the answer sets. */
    var setCookie: String? = null

    val json: JSONObject by lazy { if (body.isEmpty()) JSONObject() else JSONObject(String(body)) }

    /** The parts of a multipart/form-data body. */
    val parts: List<Part> by lazy {
        val type = headers.getFirst("Content-Type").orEmpty()
        if (!type.startsWith("multipart/")) return@lazy emptyList()
        val boundary = "--" + type.substringAfter("boundary=").trim('"')
        String(body, Charsets.ISO_8859_1).split(boundary).drop(1).filter { !it.startsWith("--") }.map { chunk ->
            val head = chunk.substringBefore("\r\n\r\n").lines()
            val disposition = head.first { it.startsWith("Content-Disposition", true) }
            Part(
                Regex("""\bname="([^"]*)"""").find(disposition)!!.groupValues[1],
                Regex("""filename="([^"]*)"""").find(disposition)?.groupValues?.get(1),
                head.firstOrNull { it.startsWith("Content-Type", true) }?.substringAfter(':')?.trim(),
                chunk.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1),
            )
        }
    }

    /** A text field from the JSON body or, for multipart, from the parts without a file. */
    fun field(name: String): String = if (parts.isNotEmpty())
        parts.firstOrNull { it.name == name && it.filename == null }?.let { String(it.bytes) }.orEmpty()
    else if (json.isNull(name)) "" else json.optString(name)
}
