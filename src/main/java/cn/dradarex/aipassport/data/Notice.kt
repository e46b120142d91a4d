/*
 * Parses one notice JSON object into Notice, filling absent fields with zero or empty defaults and
 * using a localized placeholder for a blank title.
 */
package cn.dradarex.aipassport.data

import cn.dradarex.aipassport.core.tr

import org.json.JSONObject

data class Notice(
    val id: Long,
    val title: String,
    val body: String,
    val category: String,
    val read: Boolean,
    val createdAt: String,
    val playSlug: String?,
) {
    companion object {
        fun parse(o: JSONObject) = Notice(
            id = o.optLong("id"),
            title = o.text("title").ifBlank { tr("系统消息", "System message") },
            body = o.text("body"),
            category = o.optString("kind"),
            read = o.has("readAt") && !o.isNull("readAt"),
            createdAt = o.optString("createdAt"),
            playSlug = o.str("slug")
        )
    }
}
