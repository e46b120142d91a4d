// Stand-in for the vendor's product lookup host (GET /v1/toys/sn/{sn}/product, read by the app's
// ProductTypes), used by the tests and the launcher. It keeps the SN -> product records they
// register and answers in the JSON shape ProductTypes reads; unknown SNs get 404. It listens on
// 127.0.0.1 on a free port, plain http, and points the app at itself through the system property
// aipassport.vendor.origin.
package standins.ble

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject

class VendorServer : AutoCloseable {
    private val products = ConcurrentHashMap<String, String>()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    val origin: String get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/v1/toys/sn/") { ex ->
            val m = Regex("^/v1/toys/sn/([^/]+)/product$").find(ex.requestURI.path)
            val type = m?.let { products[it.groupValues[1].lowercase()] }
            val body = if (type == null) JSONObject().put("code", 404).put("message", "device not found")
            else JSONObject().put("code", 0).put("data", JSONObject().put("device",
                JSONObject().put("sn", m.groupValues[1].lowercase()).put("product_type", type)))
            val bytes = body.toString().toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(if (type == null) 404 else 200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        System.setProperty("aipassport.vendor.origin", origin)
    }

    /** Registers the product line of a device: e.g. "standard", "trae-card" or "jd-passport". */
    fun register(sn: String, productType: String) {
        products[sn.lowercase()] = productType
    }

    override fun close() {
        server.stop(0)
        System.clearProperty("aipassport.vendor.origin")
    }
}
