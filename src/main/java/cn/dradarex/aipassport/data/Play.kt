/*
 * Builds a Play from a loosely shaped catalog JSON object, reading each field from one or more
 * alternative keys with fallbacks so that differing response shapes give the same model. The parse
 * method is the only entry point. Every media path it reads (image, thumbnail, gallery entries,
 * avatar, firmware url) goes through the caller's abs resolver. Firmware data comes from a nested
 * object, or is built from top-level keys when none is present. kind and webPath are recomputed on
 * each access from source, id and slug.
 */
package cn.dradarex.aipassport.data

import org.json.JSONObject

/**
 * A catalog project normalized from its JSON object. The public website uses
 * `/plays/<id>/` for community projects and `/plays/<slug>/` for official ones.
 */
data class Play(
    val id: Long,
    val slug: String,
    val source: String,
    val revisionId: Long,
    val title: String,
    val description: String,
    val instructions: String,
    val changelog: String,
    val category: String,
    val image: String?,
    val thumbnail: String?,
    val images: List<String>,
    val author: String,
    val authorAvatar: String?,
    val authorOfficial: Boolean,
    val authorId: Long = 0L,
    val authorBio: String = "",
    val authorFollowers: Long = 0L,
    val authorPlays: Long = 0L,
    val views: Long,
    val downloads: Long,
    val hearts: Long,
    val favorites: Long,
    val liked: Boolean,
    val publishedAt: String,
    val firmware: Firmware?,
    val githubUrl: String?,
    val isOfficial: Boolean,
    val tags: List<String>,
) {
    /** "community" → /plays/<id>/; otherwise /plays/<slug>/. */
    val kind: String get() = if (source == "community") "community" else "official"
    /**
     * Example: source "community" with id 42 gives "/plays/42/", and source "official" with slug
     * "robot" gives "/plays/robot/". Any source other than exactly "community" takes the slug
     * branch.
     */
    val webPath: String get() = "/plays/" + (if (kind == "community") id.toString() else slug) + "/"

    /**
     * The org.json opt readers return defaults (0, false, "") for missing keys instead of
     * throwing, so parse accepts partial objects.
     */
    companion object {
        /** @param abs resolves a possibly-relative media path to an absolute URL. */
        fun parse(o: JSONObject, abs: (String) -> String): Play {
            // The "firmware" key wins over "ota". When both are absent, fw is null and the
            // top-level keys are used below.
            val fw = o.optJSONObject("firmware") ?: o.optJSONObject("ota")
            val slug = o.optString("slug")
            // A missing source defaults to "official". It is later compared exactly with
            // "community" here and in the derived download path.
            val source = o.optString("source", "official")
            // There are three outcomes. A nested object gives a Firmware whose size and hash fall
            // back to the top-level keys. Otherwise, a top-level firmwareSha256 gives a Firmware
            // with a derived URL; for example, source "community" and slug "x" resolve
            // "/api/download/community/x". Otherwise firmware is null.
            val firmware: Firmware? = when {
                fw != null -> Firmware(
                    available = fw.optBoolean("available", true),
                    size = fw.optLong("size", o.optLong("firmwareSize")),
                    sha256 = fw.optString("sha256", o.optString("firmwareSha256")),
                    url = fw.str("url")?.let { abs(it) } ?: "",
                    format = fw.optString("format"),
                )
                else -> o.str("firmwareSha256")?.let { sha ->
                    Firmware(
                        available = true,
                        size = o.optLong("firmwareSize"),
                        sha256 = sha,
                        // Without a firmware object the download is served
                        // from /api/download/<type>/<slug>, derive it.
                        url = abs("/api/download/${if (source == "community") "community" else "official"}/$slug"),
                        format = "",
                    )
                }
            }
            // When authorProfile is absent, the author fields fall back to 0, false, empty or
            // null. The author name then comes from the top-level "author" key.
            val authorProfile = o.optJSONObject("authorProfile")
            // Several fields have fallbacks. id falls back to projectId, a blank title to the
            // slug, and a blank description to summary. thumbnail falls back to image, and empty
            // gallery entries are dropped, though empty tags are kept. liked is true if either the
            // top-level or viewerState flag is set.
            return Play(
                id = o.optLong("id", o.optLong("projectId")),
                slug = slug,
                source = source,
                revisionId = o.optLong("revisionId"),
                title = o.text("title").ifBlank { slug },
                description = o.text("description").ifBlank { o.text("summary") },
                instructions = o.text("instructions"),
                changelog = o.text("changelog"),
                category = o.optString("categoryKey").ifBlank { o.optString("category") },
                image = o.str("image")?.let { abs(it) },
                thumbnail = (o.str("thumbnail") ?: o.str("image"))?.let { abs(it) },
                images = o.optJSONArray("images")?.let { arr ->
                    (0 until arr.length()).mapNotNull { i -> arr.optString(i).takeIf { it.isNotEmpty() }?.let { abs(it) } }
                } ?: emptyList(),
                author = authorProfile?.optString("name")?.takeIf { it.isNotEmpty() } ?: o.optString("author"),
                authorAvatar = authorProfile?.str("avatarUrl")?.let { abs(it) },
                authorOfficial = authorProfile?.optBoolean("isOfficial") ?: false,
                authorId = authorProfile?.optLong("id") ?: 0L,
                authorBio = authorProfile?.text("bio").orEmpty(),
                authorFollowers = authorProfile?.optLong("followers") ?: 0L,
                authorPlays = authorProfile?.optLong("publishedProjects") ?: 0L,
                views = o.optLong("views"),
                downloads = o.optLong("downloads"),
                hearts = o.optLong("hearts"),
                favorites = o.optLong("favorites"),
                liked = o.optBoolean("liked") || (o.optJSONObject("viewerState")?.optBoolean("liked") ?: false),
                publishedAt = o.optString("publishedAt"),
                firmware = firmware,
                githubUrl = o.str("githubUrl"),
                isOfficial = o.optBoolean("isOfficial"),
                tags = o.optJSONArray("tags")?.let { a -> (0 until a.length()).map { a.optString(it) } } ?: emptyList(),
            )
        }
    }
}
