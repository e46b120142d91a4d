/*
 * Shared JSON helpers for the data parsers, reading localized text, optional strings and arrays of
 * objects.
 */
package cn.dradarex.aipassport.data

import cn.dradarex.aipassport.core.Language

import org.json.JSONArray
import org.json.JSONObject

fun JSONObject.text(key: String): String = when (val value = opt(key)) {
    is String -> value
    is JSONObject -> if (Language.english) {
        value.optString("en").ifBlank { value.optString("zh") }
    } else {
        value.optString("zh").ifBlank { value.optString("en") }
    }
    else -> ""
}

/**
 * Both absent and JSON-null keys count as null, as does an empty string.
 */
fun JSONObject.str(key: String): String? = if (isNull(key)) null else optString(key).takeIf { it.isNotEmpty() }

fun JSONArray?.objects(): List<JSONObject> {
    if (this == null) return emptyList()
    // Entries that are not JSON objects are dropped.
    return List(length()) { optJSONObject(it) }.filterNotNull()
}
