/*
 * Wraps the app's JSON HTTP endpoints for browsing plays, creator pages and the featured archive,
 * and for saving, following and liking. It also downloads play firmware into a cache checked by
 * SHA-256. Each method builds a path, calls the shared ApiClient, and maps the returned JSONObject
 * into model objects. Every image or link string is passed through the client's absUrl. The
 * injected App is used only for its cache directory, and no method depends on another having been
 * called first.
 */
package app.account.api

import app.bluetooth.ApiClient
import app.bluetooth.DeviceErrorException
import app.core2.CategoryList
import app.core2.objects
import app.core2.optStringOrNull
import app.core2.string
import app.core2.toUser
import app.core2.txt
import cn.dradarex.aipassport.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.net.URLEncoder
import java.security.MessageDigest

class PlayRepository(
    private val http: ApiClient,
    private val app: App
) {
    /**
     * Passed as a function reference into Play.toPlay and toUser, so every URL they read goes
     * through http.absUrl.
     */
    private fun abs(value: String) = http.absUrl(value)

    suspend fun loadHome(): PlayBootstrap {
        // limit=1 keeps the ordinary play list minimal; only the "bootstrap" object of the reply
        // is read.
        val root = http.get("/api/plays?limit=1&bootstrap=true")
        val bootstrap = root.optJSONObject("bootstrap")
        // Capped at 8. If the bootstrap is missing or has no recommendations, this falls back to
        // getRecommendations, and a failed fallback yields an empty list instead of failing the
        // whole home load.
        val recommendations = bootstrap?.optJSONArray("recommendations")?.objects()
            ?.map { Play.toPlay(it, ::abs) }
            ?.take(8)
            .orEmpty()
            .ifEmpty { runCatching { getRecommendations() }.getOrDefault(emptyList()) }
        val discovery = bootstrap?.optJSONObject("discovery")
        // Both rankings are capped at 20 and have no fallback, so a missing "discovery" object
        // gives two empty lists.
        val ranking = discovery?.optJSONArray("ranking")?.objects()
            ?.map { Play.toPlay(it, ::abs) }
            ?.take(20)
            .orEmpty()
        val risingRanking = discovery?.optJSONArray("risingRanking")?.objects()
            ?.map { Play.toPlay(it, ::abs) }
            ?.take(20)
            .orEmpty()
        return PlayBootstrap(
            recommendations = recommendations,
            ranking = ranking,
            risingRanking = risingRanking
        )
    }

    /**
     * Cursor paging: a null or blank cursor asks for the first page, and a null nextCursor in the
     * result means there are no further pages.
     */
    suspend fun getCreatorPlays(creatorId: Long, cursor: String?): CreatorPlaysPage {
        val path = buildString {
            append("/api/creators/$creatorId/plays/page")
            if (!cursor.isNullOrBlank()) append("?cursor=${URLEncoder.encode(cursor, "UTF-8")}")
        }
        val json = http.get(path)
        val creator = json.getJSONObject("creator").toUser(::abs)
        val plays = json.optJSONArray("items").objects().map { Play.toPlay(it, ::abs) }
        // When the server omits "plays", the count falls back to this page's item count, and
        // "posts" falls back to 0.
        return CreatorPlaysPage(
            creator = creator,
            plays = json.optInt("plays", plays.size),
            posts = json.optInt("posts", 0),
            postsEnabled = json.optBoolean("postsEnabled", false),
            items = plays,
            nextCursor = json.optStringOrNull("nextCursor")
        )
    }

    suspend fun getCreatorPosts(creatorId: Long, cursor: String?): CreatorPostsPage {
        val path = buildString {
            append("/api/discussion/authors/$creatorId/posts")
            if (!cursor.isNullOrBlank()) append("?cursor=${URLEncoder.encode(cursor, "UTF-8")}")
        }
        val json = http.get(path)
        val creator = json.getJSONObject("creator").toUser(::abs)
        // A blank title falls back to the localized word for "Post" chosen by txt.
        val items = json.optJSONArray("items").objects().map {
            CreatorPost(
                id = it.optLong("id"),
                available = it.optBoolean("available", true),
                title = it.string("title").ifBlank { txt("帖子", "Post") },
                createdAt = it.optString("createdAt"),
                isPinned = it.optBoolean("isPinned"),
                isFeatured = it.optBoolean("isFeatured")
            )
        }
        // Mirrors getCreatorPlays with the defaults swapped: "posts" falls back to the item count
        // and "plays" to 0.
        return CreatorPostsPage(
            creator = creator,
            plays = json.optInt("plays", 0),
            posts = json.optInt("posts", items.size),
            postsEnabled = json.optBoolean("postsEnabled", false),
            items = items,
            nextCursor = json.optStringOrNull("nextCursor")
        )
    }

    suspend fun getPlay(slug: String): Play {
        // getJSONObject throws when the reply has no "play" object, so a missing play surfaces as
        // an exception rather than as a default Play.
        val json = http.get("/api/plays/${URLEncoder.encode(slug, "UTF-8")}")
        return Play.toPlay(json.getJSONObject("play"), ::abs)
    }

    suspend fun setPlaySaved(play: Play, saved: Boolean): Boolean {
        val path = "/api/me/follows/play/${play.id}"
        // POST saves and DELETE unsaves. The result is the server's "saved" flag, or the requested
        // state when the reply lacks it.
        val json = if (saved) http.post(path) else http.delete(path)
        return json.optBoolean("saved", saved)
    }

    suspend fun isPlaySaved(play: Play): Boolean {
        val json = http.get("/api/me/follows/play/${play.id}")
        // A reply without "saved" reads as not saved.
        return json.optBoolean("saved")
    }

    suspend fun getFeaturedArchive(offset: Int, limit: Int): FeaturedArchivePage {
        val json = http.get("/api/featured/archive?offset=$offset&limit=$limit")
        // Missing fields fall back in this order: a blank title takes the slug, a blank author
        // takes a localized "Creator", authorId takes authorProfile.id and then 0, and source
        // defaults to "community".
        val editions = json.optJSONArray("editions").objects().map { edition ->
            FeaturedEdition(
                id = edition.optLong("id"),
                volume = edition.optInt("volume"),
                status = edition.optString("status"),
                startsAt = edition.optString("startsAt"),
                endsAt = edition.optString("endsAt"),
                intro = edition.string("intro"),
                items = edition.optJSONArray("items").objects().map { item ->
                    FeaturedEditionItem(
                        projectId = item.optLong("projectId"),
                        position = item.optInt("position"),
                        slug = item.optString("slug"),
                        source = item.optString("source", "community"),
                        title = item.string("title").ifBlank { item.optString("slug") },
                        description = item.string("description"),
                        author = item.optString("author").ifBlank { txt("社区创作者", "Creator") },
                        authorId = item.optLong("authorId", item.optJSONObject("authorProfile")?.optLong("id") ?: 0),
                        authorAvatar = item.optStringOrNull("authorAvatar")?.let(::abs),
                        image = item.optStringOrNull("image")?.let(::abs),
                        downloads = item.optLong("downloads"),
                        hearts = item.optLong("hearts"),
                        commentCount = item.optLong("commentCount")
                    )
                }
            )
        }
        // Absent and JSON-null both map to null, which marks the last page; optInt alone would
        // turn a null into 0.
        val nextOffset = if (json.has("nextOffset") && !json.isNull("nextOffset")) {
            json.optInt("nextOffset")
        } else {
            null
        }
        return FeaturedArchivePage(editions, nextOffset)
    }

    suspend fun downloadFirmware(play: Play, onProgress: ((Int, Long, Long) -> Boolean)?): ByteArray {
        // A play without firmware, or with firmware that is not isUsable, fails with code 404
        // before anything is read or downloaded.
        val firmware = play.firmware ?: throw DeviceErrorException(
            404,
            txt("这个玩法没有可安装的固件", "This app has no firmware to install")
        )
        if (!firmware.isUsable) throw DeviceErrorException(
            404,
            txt("这个玩法的固件格式暂不支持安装", "This app's firmware format can't be installed yet")
        )
        // The cache file is named by the lowercased sha256, so any play pointing at the same
        // firmware reuses the same file.
        val dir = File(app.cacheDir, "firmware").apply { mkdirs() }
        val file = File(dir, "${firmware.sha256.lowercase()}.bin")
        // A cached file is returned only after its bytes hash to the expected value. Otherwise it
        // is deleted and downloaded again.
        if (file.exists()) {
            val bytes = withContext(Dispatchers.IO) { file.readBytes() }
            // Each byte becomes two lowercase hex digits, and the comparison ignores case, so an
            // uppercase sha256 from the server still matches.
            val sha = MessageDigest.getInstance("SHA-256").digest(bytes)
                .joinToString("") { "%02x".format(it) }
            if (sha.equals(firmware.sha256, ignoreCase = true)) return bytes
            file.delete()
        }
        // onProgress is handed straight to downloadFile, so this method does not use its Boolean
        // return value.
        withContext(Dispatchers.IO) { http.downloadFile(firmware.url, file, onProgress) }
        val bytes = withContext(Dispatchers.IO) { file.readBytes() }
        // The length check applies only when firmware.size is positive. For example, size 1048576
        // with 1048000 bytes received skips hashing and goes to the delete-and-throw path below.
        if (firmware.size <= 0L || bytes.size.toLong() == firmware.size) {
            val downloadedSha = MessageDigest.getInstance("SHA-256").digest(bytes)
                .joinToString("") { "%02x".format(it) }
            if (downloadedSha.equals(firmware.sha256, ignoreCase = true)) {
                // Trim the firmware cache to six files.
                dir.listFiles()
                    ?.sortedByDescending { it.lastModified() }
                    ?.drop(6)
                    ?.forEach { it.delete() }
                return bytes
            }
        }
        // Any size or hash mismatch removes the file, so the next call downloads fresh; the error
        // code here is 0, not 404.
        file.delete()
        throw DeviceErrorException(0, txt("固件校验失败，请重新下载", "Firmware check failed. Please download it again."))
    }

    suspend fun setCreatorFollowed(creatorId: Long, followed: Boolean): Boolean {
        val path = "/api/me/follows/creator/$creatorId"
        val json = if (followed) http.post(path) else http.delete(path)
        // Uses the same endpoint as setCreatorFollowedWithCount but drops any count in the reply.
        return json.optBoolean("saved", followed)
    }

    suspend fun setCreatorFollowedWithCount(creatorId: Long, followed: Boolean): Pair<Boolean, Long?> {
        val path = "/api/me/follows/creator/$creatorId"
        val json = if (followed) http.post(path) else http.delete(path)
        val saved = json.optBoolean("saved", followed)
        // The count is null when absent or JSON null, which lets the caller keep its own number
        // instead of showing 0.
        val cnt = if (json.has("count") && !json.isNull("count")) json.optLong("count") else null
        return Pair(saved, cnt)
    }

    suspend fun isCreatorFollowed(creatorId: Long): Boolean {
        val json = http.get("/api/me/follows/creator/$creatorId")
        return json.optBoolean("saved")
    }

    suspend fun setPlayLiked(play: Play, liked: Boolean): Pair<Boolean, Long> {
        // Any source other than "community", including an empty one, is sent under the "official"
        // path segment.
        val source = if (play.source != "community") "official" else "community"
        val path = "/api/engagement/$source/${URLEncoder.encode(play.slug, "UTF-8")}/heart"
        val json = if (liked) http.post(path) else http.delete(path)
        val nextLiked = json.optBoolean("liked", liked)
        // When the reply omits "hearts", the play's existing count is returned unchanged.
        val nextCount = json.optLong("hearts", play.hearts)
        return nextLiked to nextCount
    }

    suspend fun getPlays(
        category: String,
        sort: String,
        query: String,
        offset: Int,
        limit: Int,
        deviceFilter: String = "all"
    ): PlayPage {
        val path = buildString {
            // Sort is always sent. Category and device are sent only when not empty and not "all",
            // and the query is trimmed and cut to 120 characters.
            append("/api/plays?limit=$limit&offset=$offset&sort=${URLEncoder.encode(sort, "UTF-8")}")
            if (category.isNotEmpty() && category != "all") {
                append("&category=${URLEncoder.encode(category, "UTF-8")}")
            }
            if (deviceFilter.isNotEmpty() && deviceFilter != "all") {
                append("&device=${URLEncoder.encode(deviceFilter, "UTF-8")}")
            }
            if (query.isNotBlank()) append("&q=${URLEncoder.encode(query.trim().take(120), "UTF-8")}")
        }
        val json = http.get(path)
        var plays = json.optJSONArray("plays").objects().map { Play.toPlay(it, ::abs) }
        // Device filtering counts as server-side if the reply has deviceCounts or any play carries
        // device data; only otherwise is the page filtered locally below.
        val hasDeviceFilterSupport = json.has("deviceCounts") ||
            plays.any { it.supportedDevices.isNotEmpty() || it.motionOnly }
        // Without device data from the server, filter this page locally.
        if (deviceFilter != "all" && !hasDeviceFilterSupport) {
            // For "standard", a play is kept when it is not motionOnly and either lists no devices
            // or lists "p10" or "standard" in any case. Any other filter value leaves the page as
            // the server sent it.
            when (deviceFilter) {
                "motion" -> {
                    val localMotion = plays.filter { it.isMotionDevice }
                    // The name search runs only on an unfiltered first page with no local hits. It
                    // merges up to 20 results for each term, deduplicates by slug, and lets either
                    // failed search count as empty.
                    plays = if (localMotion.isNotEmpty() || offset > 0 || query.isNotBlank()) {
                        localMotion
                    } else {
                        // Nothing matched on the first page: search for motion plays by name.
                        val englishHits = runCatching {
                            http.get("/api/plays?limit=20&offset=0&q=${URLEncoder.encode("Motion", "UTF-8")}")
                                .optJSONArray("plays").objects().map { Play.toPlay(it, ::abs) }
                        }.getOrDefault(emptyList())
                        val chineseHits = runCatching {
                            http.get("/api/plays?limit=20&offset=0&q=${URLEncoder.encode("体感", "UTF-8")}")
                                .optJSONArray("plays").objects().map { Play.toPlay(it, ::abs) }
                        }.getOrDefault(emptyList())
                        (englishHits + chineseHits).distinctBy { it.slug }
                    }
                }
                "standard" -> plays = plays.filter { play ->
                    !play.motionOnly && (
                        play.supportedDevices.isEmpty() ||
                            play.supportedDevices.any {
                                it.equals("p10", true) || it.equals("standard", true)
                            }
                        )
                }
            }
        }
        val pagination = json.optJSONObject("pagination")
        val counts = json.optJSONObject("categoryCounts")
        // Every category from CategoryList is listed, with its count taken from categoryCounts or
        // 0 when absent.
        val categories = CategoryList.all().map { (id, name) ->
            Category(counts?.optInt(id) ?: 0, id, name)
        }
        return PlayPage(
            plays = plays,
            total = if ((deviceFilter != "all" && !hasDeviceFilterSupport) || pagination == null) {
                // After local filtering, or without pagination data, the total is just this page's
                // size, not a server-wide count.
                plays.size
            } else {
                pagination.optInt("total")
            },
            hasMore = if ((deviceFilter == "motion" && !hasDeviceFilterSupport) || pagination == null) {
                // Local motion filtering always reports no more pages, while local "standard"
                // filtering keeps the server's hasMore, so later pages are fetched and filtered
                // too.
                false
            } else {
                pagination.optBoolean("hasMore")
            },
            categories = categories
        )
    }

    suspend fun getRecommendations(): List<Play> {
        val json = http.get("/api/plays/recommendations")
        return json.optJSONArray("plays").objects().map { Play.toPlay(it, ::abs) }.take(8)
    }

    suspend fun recordPlayView(play: Play) {
        // Counting a view is best effort; any failure is ignored.
        runCatching {
            // Uses the same official/community mapping as setPlayLiked.
            val source = if (play.source != "community") "official" else "community"
            val path = "/api/engagement/$source/${URLEncoder.encode(play.slug, "UTF-8")}/view"
            http.request(path, null)
        }
    }
}
