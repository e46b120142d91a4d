/*
 * Wraps ApiClient calls for browsing plays, toggling hearts, favorites and creator follows, and
 * fetching firmware. Parsed plays pass through Play.parse with abs, so paths are resolved by
 * api.url. Each toggle sends PUT to turn on and DELETE to turn off. Firmware is cached under
 * cacheDir, named by its SHA-256, and checked against that hash before it is returned.
 */
package cn.dradarex.aipassport.data

import android.content.Context
import cn.dradarex.aipassport.core.Bytes
import cn.dradarex.aipassport.core.tr
import cn.dradarex.aipassport.data.net.ApiClient
import cn.dradarex.aipassport.data.net.ApiException
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class PlayRepository(private val api: ApiClient, private val context: Context) {
    private fun abs(path: String) = api.url(path)

    /**
     * Category is left out when empty or "all", and the search text is trimmed and cut to 120
     * characters first. Without pagination, total falls back to this page's play count and hasMore
     * to false. Every CATEGORY_NAMES entry gets a count, 0 when absent.
     */
    suspend fun list(category: String, sort: String, query: String, offset: Int, limit: Int = 20): PlayPage {
        val path = buildString {
            append("/api/plays?limit=$limit&offset=$offset&sort=${enc(sort)}")
            if (category.isNotEmpty() && category != "all") append("&category=${enc(category)}")
            if (!query.isBlank()) append("&q=${enc(query.trim().take(120))}")
        }
        val root: JSONObject = api.get(path)
        val plays = root.optJSONArray("plays").objects().map { Play.parse(it, ::abs) }
        val pagination = root.optJSONObject("pagination")
        val counts = root.optJSONObject("categoryCounts")
        val cats = CATEGORY_NAMES.map { (id, name) -> Category(id, name, counts?.optInt(id) ?: 0) }
        return PlayPage(plays, pagination?.optInt("total") ?: plays.size, pagination?.optBoolean("hasMore") ?: false, cats)
    }

    suspend fun recommendations(): List<Play> =
        api.get("/api/plays/recommendations").optJSONArray("plays")
            .objects().map { Play.parse(it, ::abs) }.take(8)

    suspend fun detail(slug: String): Play =
        Play.parse(api.get("/api/plays/${enc(slug)}").getJSONObject("play"), ::abs)

    /**
     * Returns the server's liked flag and heart count, falling back to the requested state and the
     * play's current hearts when a field is missing.
     */
    suspend fun heart(play: Play, on: Boolean): Pair<Boolean, Long> {
        val root = if (on) api.put("/api/engagement/${play.kind}/${enc(play.slug)}/heart")
        else api.delete("/api/engagement/${play.kind}/${enc(play.slug)}/heart")
        return root.optBoolean("liked", on) to root.optLong("hearts", play.hearts)
    }

    suspend fun favorited(play: Play): Boolean =
        api.get("/api/me/follows/play/${play.id}").optBoolean("saved")

    suspend fun favorite(play: Play, on: Boolean): Boolean {
        val root = if (on) api.put("/api/me/follows/play/${play.id}")
        else api.delete("/api/me/follows/play/${play.id}")
        // A reply without "saved" is taken as the requested state.
        return root.optBoolean("saved", on)
    }

    suspend fun followingCreator(creatorId: Long): Boolean =
        api.get("/api/me/follows/creator/$creatorId").optBoolean("saved")

    suspend fun followCreator(creatorId: Long, on: Boolean): Boolean {
        val root = if (on) api.put("/api/me/follows/creator/$creatorId")
        else api.delete("/api/me/follows/creator/$creatorId")
        return root.optBoolean("saved", on)
    }

    suspend fun recordView(play: Play) {
        // Any error from the request is discarded, so a failed view count does not reach the
        // caller.
        runCatching { api.post("/api/engagement/${play.kind}/${enc(play.slug)}/view") }
    }

    private val firmwareDir: File
        get() = File(context.cacheDir, "firmware").also { it.mkdirs() }

    suspend fun firmware(play: Play, onProgress: (Long, Long) -> Unit): ByteArray {
        val artifact = play.firmware ?: throw ApiException(404, tr("这个玩法没有可安装的固件", "This play has no firmware to install"))
        if (!artifact.usable) throw ApiException(404, tr("这个玩法的固件格式暂不支持安装", "This play's firmware format can't be installed yet"))
        val dir = firmwareDir
        val cached = File(dir, "${artifact.sha256.lowercase()}.bin")
        // A cached copy is reused only if it still hashes to the expected value, compared
        // case-insensitively; otherwise it is deleted and downloaded again.
        if (cached.exists()) {
            val data = withContext(Dispatchers.IO) { cached.readBytes() }
            if (Bytes.sha256(data).equals(artifact.sha256, true)) return data
            cached.delete()
        }
        api.download(artifact.url, cached, onProgress)
        val data = withContext(Dispatchers.IO) { cached.readBytes() }
        // A positive expected size must match exactly, while 0 or less skips that check; the hash
        // is always checked. A bad file is removed so the next call downloads afresh.
        if ((artifact.size > 0 && data.size.toLong() != artifact.size) || !Bytes.sha256(data).equals(artifact.sha256, true)) {
            cached.delete()
            throw ApiException(0, tr("固件校验失败，请重新下载", "Firmware check failed. Please download it again."))
        }
        // Runs only after a verified download, never on a cache hit.
        trimCache()
        return data
    }

    // Keeps only the six most recently modified firmware files.
    private fun trimCache() {
        firmwareDir.listFiles()?.sortedByDescending { it.lastModified() }?.drop(6)?.forEach { it.delete() }
    }

    companion object {
        const val INSTALLER_SLUG = "community-bc6850b5"
        /**
         * Getters build a new list on each access, so tr runs again every time.
         */
        val CATEGORY_NAMES: List<Pair<String, String>>
            get() = listOf(
                "all" to tr("全部", "All"), "games" to tr("游戏", "Games"), "productivity" to tr("效率", "Productivity"),
                "information" to tr("资讯", "News"), "learning" to tr("学习", "Learning"), "media" to tr("媒体", "Media"),
                "social" to tr("社交", "Social"), "developer" to tr("开发者", "Developer")
            )
        val SORTS: List<Pair<String, String>>
            get() = listOf("newest" to tr("最新", "Newest"), "downloads" to tr("下载最多", "Most downloaded"), "hearts" to tr("点赞最多", "Most liked"))
    }
}
