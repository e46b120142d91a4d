/*
 * Wraps the signed-in account endpoints of ApiClient and turns their JSON into NoticePage,
 * ActivityItem and PointsEntry values. Each reading method sends one GET, casts the response to
 * JSONObject and maps one array through objects(). Favorites, likes and install history share the
 * private items extension. Submissions and the points ledger map their own fields instead. The
 * mark-read calls and recordInstall return nothing to the caller.
 */
package cn.dradarex.aipassport.data

import cn.dradarex.aipassport.core.tr
import cn.dradarex.aipassport.data.net.ApiClient
import org.json.JSONObject

/** Signed-in "我的" features: notifications, activity (favorites/likes/installs), submissions and points. */
class MeRepository(private val api: ApiClient) {

    data class NoticePage(val items: List<Notice>, val unread: Int, val hasMore: Boolean)

    /**
     * Turns a path into a full URL through api.url. It is passed to Play.parse, which uses it to
     * resolve paths in the play JSON.
     */
    internal fun abs(p: String): String = api.url(p)

    /** Loads up to 30 notifications with the given status, optionally only those before beforeId. */
    suspend fun notifications(status: String = "all", beforeId: Long? = null): NoticePage {
        /**
         * Cursor paging: beforeId 42 appends "&before_id=42" after limit=30, while null adds
         * nothing and fetches the newest page.
         */
        val cur = beforeId?.let { "&before_id=$it" } ?: ""
        val root = api.get("/api/me/notifications?category=all&status=$status&limit=30$cur") as JSONObject
        return NoticePage(
            root.optJSONArray("notifications").objects().map(Notice::parse),
            root.optInt("unreadCount"),
            root.optBoolean("hasMore")
        )
    }

    suspend fun markRead(id: Long) { api.patch("/api/me/notifications/$id/read") }
    suspend fun markAllRead() { api.patch("/api/me/notifications/read-all?category=all") }

    // ── Favorites / likes / install-history ─────────────────────────────────

    private fun JSONObject.items(tag: (JSONObject) -> String = { "" }): List<ActivityItem> =
        optJSONArray("items").objects().map { o ->
            val play = if (o.optBoolean("available", true) && o.has("slug"))
                // A Play is built only for an available entry that has a slug. A parse failure
                // yields a null play, so one bad entry doesn't fail the whole page.
                runCatching { Play.parse(o, ::abs) }.getOrNull() else null
            // When "available" is missing it counts as true, and the default tag is an empty
            // string.
            ActivityItem(play, o.optBoolean("available", true), tag(o), o)
        }

    suspend fun favorites(page: Int): List<ActivityItem> =
        (api.get("/api/me/follows?kind=play&page=$page") as JSONObject).items()

    suspend fun likes(page: Int): List<ActivityItem> =
        (api.get("/api/me/likes?page=$page") as JSONObject).items()

    /**
     * The tag reads "有新版本" when hasUpdate is set; otherwise it is the first ten characters of
     * installedAt.
     */
    suspend fun installHistory(page: Int): List<ActivityItem> =
        (api.get("/api/me/install-history?page=$page") as JSONObject)
            .items { if (it.optBoolean("hasUpdate")) "有新版本" else it.optString("installedAt").take(10) }

    // ── Submissions ─────────────────────────────────────────────────────────

    suspend fun submissions(): List<ActivityItem> =
        (api.get("/api/me/submissions") as JSONObject).optJSONArray("submissions").objects().map { o ->
            val title = o.text("title").ifBlank { o.optString("slug") }
            // Statuses with no mapping are shown exactly as the server sent them.
            val status = statusLabel(o.optString("status"))
            ActivityItem(null, true, "$title · $status", o)
        }

    /**
     * Each entry's title falls back to reason and then to kind when blank.
     */
    suspend fun pointsLedger(): List<PointsEntry> =
        (api.get("/api/me/points/ledger") as JSONObject).optJSONArray("items").objects().map { o ->
            PointsEntry(o.text("title").ifBlank { o.optString("reason").ifBlank { o.optString("kind") } },
                        o.optLong("amount"), o.optString("createdAt"))
        }

    private fun statusLabel(s: String) = when (s) {
        "draft" -> tr("草稿", "Draft"); "submitted", "reviewing", "pending" -> tr("审核中", "In review")
        "published" -> tr("已发布", "Published"); "rejected" -> tr("未通过", "Rejected")
        "unpublished" -> tr("已下架", "Unpublished"); "withdrawn" -> tr("已撤回", "Withdrawn")
        else -> s
    }

    /** Best-effort; failures are non-fatal. */
    suspend fun recordInstall(play: Play) {
        // Any exception is swallowed, and a play without firmware sends an empty hash.
        runCatching {
            api.post("/api/me/install-history/${play.id}", JSONObject()
                .put("revisionId", play.revisionId)
                .put("firmwareSha256", play.firmware?.sha256 ?: ""))
        }
    }
}
