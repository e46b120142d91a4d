package cn.dradarex.aipassport.usb.esp

import java.util.Base64

import org.json.JSONException
import org.json.JSONObject

/**
 * A loader stub: text/data segments plus the entry point.
 */
class StubImage(
    val entry: Long,
    val text: ByteArray,
    val textStart: Long,
    val data: ByteArray,
    val dataStart: Long,
) {
    companion object {
        /**
         * Parse the `{entry, text, text_start, data, data_start}` JSON, with the
         * segments base64-encoded.
         */
        @Throws(JSONException::class)
        fun parse(json: String): StubImage {
            val o = JSONObject(json)
            // The basic decoder rejects line breaks and other non-alphabet characters with
            // IllegalArgumentException, not the declared JSONException.
            val dec = Base64.getDecoder()
            return StubImage(
                entry = o.getLong("entry"),
                text = dec.decode(o.getString("text")),
                textStart = o.getLong("text_start"),
                data = dec.decode(o.getString("data")),
                dataStart = o.getLong("data_start"),
            )
        }
    }
}
