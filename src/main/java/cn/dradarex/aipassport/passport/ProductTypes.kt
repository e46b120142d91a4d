/*
 * Maps a toy's serial number to a ProductType. It fetches a JSON record over HTTP on the IO
 * dispatcher, pulls one product string out of it with readValue, and classifies that string with
 * normalize. A failure at any stage returns UNKNOWN instead of throwing: this covers a non-success
 * status, an unparsable body and network errors.
 */
package cn.dradarex.aipassport.passport

import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

object ProductTypes {
    private const val BASE = "https://api.vendor.example"

    fun normalize(value: String?): ProductType {
        // Null becomes empty, and runs of whitespace or underscores collapse to one hyphen, so "
        // JD_Passport " becomes "jd-passport" and maps to JD.
        val normalized = (value ?: "").trim().lowercase(Locale.ROOT).replace(Regex("[\\s_]+"), "-")
        if (normalized.isEmpty()) return ProductType.UNKNOWN
        if (normalized == "jd-passport") return ProductType.JD
        // "Trae Card" normalizes to "trae-card" and matches the "trae-" prefix; the contains check
        // also catches values such as "x-trae-card".
        if (normalized == "trae" || normalized == "traecard" ||
            normalized.startsWith("trae-") || normalized.contains("trae-card")) {
            return ProductType.TRAE
        }
        // Any other non-empty value, including "standard", counts as STANDARD.
        return ProductType.STANDARD
    }

    // Looks for the product value in "data" (device/product nested first), then at the root.
    fun readValue(root: JSONObject): String {
        val data = root.opt("data")
        val carrier = when (data) {
            is JSONObject -> data.optJSONObject("device") ?: data.optJSONObject("product") ?: data
            is String -> data
            else -> root.optJSONObject("device") ?: root.optJSONObject("product") ?: root
        }
        if (carrier is String) return carrier
        val o = carrier as JSONObject
        o.nonEmptyString("product_key")?.let { return it }
        o.nonEmptyString("productKey")?.let { return it }
        // A boolean flag outranks every type or code field, and non-boolean values under these
        // keys are skipped.
        for (key in listOf("is_trae", "isTrae")) {
            if (o.has(key) && o.opt(key) is Boolean) {
                return if (o.getBoolean(key)) "trae" else "standard"
            }
        }
        o.nonEmptyString("product_type")?.let { return it }
        o.nonEmptyString("productType")?.let { return it }
        o.nonEmptyString("type")?.let { return it }
        o.nonEmptyString("product_code")?.let { return it }
        o.nonEmptyString("productCode")?.let { return it }
        // An empty result makes normalize return UNKNOWN.
        return ""
    }

    /**
     * Absent keys, JSON null and empty strings all give null, so the caller moves on to the next
     * key.
     */
    private fun JSONObject.nonEmptyString(k: String): String? =
        if (has(k) && !isNull(k) && optString(k).isNotEmpty()) optString(k) else null

    suspend fun lookup(http: OkHttpClient, sn: String): ProductType = withContext(Dispatchers.IO) {
        // The derived client shares the caller's setup but limits the whole call to 8 seconds.
        val client = http.newBuilder().callTimeout(8, TimeUnit.SECONDS).build()
        val req = Request.Builder()
            // The system property aipassport.vendor.origin points the lookup at another host (the
            // vendor stand-in of tests and runs).
            .url("${System.getProperty("aipassport.vendor.origin", BASE)}/v1/toys/sn/${sn.lowercase(Locale.ROOT)}/product")
            .header("Accept", "application/json")
            .get().build()
        runCatching {
            client.newCall(req).execute().use { resp ->
                if (!resp.isSuccessful) return@withContext ProductType.UNKNOWN
                val body = resp.body?.string().orEmpty()
                // A body that is not a JSON object throws here, and runCatching turns that into
                // UNKNOWN.
                normalize(readValue(JSONObject(body)))
            }
        }.getOrDefault(ProductType.UNKNOWN)
    }
}
