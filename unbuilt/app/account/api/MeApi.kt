/*
 * Wraps the account endpoints of the API client. Each fetch method makes one GET through
 * client.getJson and maps a JSON array into ActivityItem, Notification or NoticePage values.
 * Likes, follows and install history share parseItems and differ only in which field becomes the
 * meta text. Submissions build their items directly with a localized status label.
 * postInstallRevision is the only write, and no state is kept beyond the client.
 */
package app.account.api

import app.bluetooth.ApiClient
import org.json.JSONObject
import app.passport2.PlatformBridge
import util.LocalizedStrings
import util.objects
import util.string
import util.stringOrNull

internal class MeApi(private val client: ApiClient) {
    suspend fun fetchLikes(page: Int): List<ActivityItem> {
        val json = client.getJson("/api/me/likes?page=$page")
        return parseItems(json) { it.optString("authorName") }
    }

    suspend fun fetchFollows(page: Int): List<ActivityItem> {
        val json = client.getJson("/api/me/follows?kind=play&page=$page")
        return parseItems(json) { it.optString("authorName") }
    }

    suspend fun fetchSubmissions(): List<ActivityItem> {
        val json = client.getJson("/api/me/submissions")
        // Submissions are not paged. Their items never get a parsed play and are always marked
        // available, and a blank title falls back to the slug.
        return json.optJSONArray("submissions").objects().map { item ->
            val title = item.string("title").ifBlank { item.optString("slug") }
            val statusRaw = item.optString("status")
            // Several server states share one label, so "submitted", "reviewing" and "pending" all
            // show the in-review text. Any status not listed is shown as the raw server string.
            val status = when (statusRaw) {
                "draft" -> LocalizedStrings.localized("草稿", "Draft")
                "submitted", "reviewing", "pending" -> LocalizedStrings.localized("审核中", "In review")
                "rejected" -> LocalizedStrings.localized("未通过", "Rejected")
                "withdrawn" -> LocalizedStrings.localized("已撤回", "Withdrawn")
                "published" -> LocalizedStrings.localized("已发布", "Published")
                "unpublished" -> LocalizedStrings.localized("已下架", "Unpublished")
                else -> statusRaw
            }
            // For example, title "Demo" with status "draft" gives a meta of "Demo · " followed by
            // the localized draft label.
            ActivityItem(play = null, available = true, meta = "$title · $status", raw = item)
        }
    }

    suspend fun fetchInstallHistory(page: Int): List<ActivityItem> {
        val json = client.getJson("/api/me/install-history?page=$page")
        return parseItems(json) { it.optString("installedAt") }
    }

    // Builds list items; the play is only parsed for available entries that carry a slug.
    private fun parseItems(json: JSONObject, meta: (JSONObject) -> String): List<ActivityItem> {
        return json.optJSONArray("items").objects().map { item ->
            val available = item.optBoolean("available", true)
            // A missing "available" field counts as true, so only an explicit false skips parsing.
            val projectInfo: Play? = if (available && item.has("slug")) {
                // If parsing fails, the entry keeps a null play instead of being dropped or
                // failing the whole page.
                runCatching { PlatformBridge.parseProjectInfo(item, ::abs) }.getOrNull()
            } else {
                null
            }
            ActivityItem(projectInfo, available, meta(item), item)
        }
    }

    // Resolves a server-relative path to an absolute URL.
    private fun abs(path: String): String = client.abs(path)

    suspend fun postInstallRevision(play: Play) {
        // runCatching discards any error, so a failed report never reaches the caller.
        runCatching {
            val json = JSONObject()
                .put("revisionId", play.revisionId)
                .put("firmwareSha256", play.firmware?.sha256 ?: "")
            client.postJson("/api/me/install-history/${play.id}", json)
        }
    }

    suspend fun fetchNotifications(status: String, beforeId: Long?): NoticePage {
        // The first page passes null and omits the cursor. A later call with 120, for example,
        // appends "&before_id=120".
        val cursor = beforeId?.let { "&before_id=$it" }.orEmpty()
        val json = client.getJson("/api/me/notifications?category=all&status=$status&limit=30$cursor")
        val items = json.optJSONArray("notifications").objects().map { item ->
            val title = item.string("title").ifBlank { LocalizedStrings.localized("系统消息", "System message") }
            Notification(
                id = item.optLong("id"),
                title = title,
                body = item.string("body"),
                kind = item.optString("kind"),
                read = item.has("readAt") && !item.isNull("readAt"),
                createdAt = item.optString("createdAt"),
                slug = item.stringOrNull("slug")
            )
        }
        // If these fields are absent, optInt and optBoolean default to 0 and false.
        val unreadCount = json.optInt("unreadCount")
        val hasMore = json.optBoolean("hasMore")
        return NoticePage(unreadCount, items, hasMore)
    }
}
