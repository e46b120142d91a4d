/*
 * Wraps the comment endpoints of one play, addressed by its slug, over the shared ApiClient:
 * listing, posting, liking and deleting all build their paths from base. JSON replies are cast to
 * JSONObject and handed to CommentThread.parse or PlayComment.parse along with api::url. The
 * companion holds input limits and a relative-time formatter.
 */
package cn.dradarex.aipassport.data

import cn.dradarex.aipassport.core.tr
import cn.dradarex.aipassport.data.net.ApiClient
import java.net.URLEncoder
import java.time.Duration
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import org.json.JSONObject

/**
 * 作品评论 / 评分仓库。
 *
 * - 有图片时走 multipart（字段 images），否则直接 POST JSON。
 */
class CommentRepository(private val api: ApiClient) {

    /**
     * The slug is URL-encoded as UTF-8 before it is joined into the path, so a slash or space in
     * it cannot split the path segment.
     */
    private fun base(slug: String) =
        "/api/plays/" + URLEncoder.encode(slug, "UTF-8") + "/comments"

    /** 拉评论列表（含 summary）。 */
    suspend fun list(slug: String, sort: String = "default"): CommentThread {
        // The reply is cast to JSONObject, so any other JSON shape throws ClassCastException.
        val j = api.get("${base(slug)}?sort=$sort") as JSONObject
        return CommentThread.parse(j, api::url)
    }

    /**
     * 发评论。
     * @param rating 评分；有父评论时不传。
     * @param parentId 回复目标父评论 id；null = 顶层。
     * @param images 有图走 multipart，字段名 images。
     */
    suspend fun post(
        slug: String,
        body: String,
        rating: Int?,
        parentId: Long?,
        images: List<CommentUpload>
    ): PlayComment {
        val fields = mutableMapOf("body" to body.trim())
        // kind：review = 顶层评分评价，其余为 suggestion
        fields["kind"] = if (rating != null && parentId == null) "review" else "suggestion"
        // Exactly one extra field is added: a reply gets parentCommentId and drops any rating, a
        // top-level rated comment gets rating, and an unrated top-level comment gets category
        // experience.
        if (parentId != null) fields["parentCommentId"] = parentId.toString()
        else if (rating != null) fields["rating"] = rating.toString()
        else fields["category"] = "experience"
        val resp: JSONObject = if (images.isEmpty()) {
            api.post(base(slug), JSONObject(fields as Map<String, Any?>)) as JSONObject
        } else {
            api.multipart(base(slug), fields,
                images.map { ApiClient.Part("images", it.name, it.mime, it.bytes) }
            ) as JSONObject
        }
        return PlayComment.parse(resp.getJSONObject("comment"), api::url)
    }

    /** 点 / 取消点赞。返回 (liked, 最新点赞数)。 */
    suspend fun like(slug: String, commentId: Long, on: Boolean): Pair<Boolean, Long> {
        val path = "${base(slug)}/$commentId/like"
        val j = (if (on) api.put(path) else api.delete(path)) as JSONObject
        // If the reply omits liked, the requested state is assumed, and a missing likes count
        // becomes 0.
        return j.optBoolean("liked", on) to j.optLong("likes")
    }

    /** 删除评论 / 回复。 */
    suspend fun delete(slug: String, commentId: Long) {
        api.delete("${base(slug)}/$commentId")
    }

    companion object {
        const val MAX_CHARS = 800
        const val MAX_IMAGES = 5

        /** 简易相对时间（x 分钟/小时/天前，30 天以上显示日期）。 */
        fun ago(iso: String, now: OffsetDateTime = OffsetDateTime.now()): String {
            val t = runCatching { OffsetDateTime.parse(iso) }.getOrNull() ?: return ""
            val d = Duration.between(t, now)
            // An unparsable timestamp has already returned an empty string. Example: 90 minutes
            // ago gives toMinutes 90 and toHours 1, so the first two branches fail and toDays 0
            // yields "1 h ago".
            return when {
                d.toMinutes() < 1 -> tr("刚刚", "Just now")
                d.toHours() < 1 -> tr("${d.toMinutes()} 分钟前", "${d.toMinutes()} min ago")
                d.toDays() < 1 -> tr("${d.toHours()} 小时前", "${d.toHours()} h ago")
                d.toDays() < 30 -> tr("${d.toDays()} 天前", "${d.toDays()} d ago")
                else -> t.atZoneSameInstant(ZoneId.systemDefault())
                    .format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
            }
        }
    }
}
