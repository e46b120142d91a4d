/*
 * Turns a comment JSON object and its nested replies into a tree of PlayComment values, and the
 * caller's abs is applied to every avatar and image URL.
 */
package cn.dradarex.aipassport.data

import cn.dradarex.aipassport.core.tr

import org.json.JSONObject

data class PlayComment(
    val id: Long,
    val body: String,
    val rating: Int?,
    val status: String,
    val authorId: Long,
    val authorName: String,
    val avatarUrl: String?,
    val createdAt: String,
    val parentId: Long?,
    val isAuthor: Boolean,
    val isPinned: Boolean,
    val canDelete: Boolean,
    val likes: Long,
    val liked: Boolean,
    val images: List<CommentImage>,
    val replies: List<PlayComment>
) {
    /**
     * Status defaults to approved when absent, so only an explicit "pending" value makes this
     * true.
     */
    val pending get() = status == "pending"
    companion object {
        /**
         * Replies are parsed recursively with the same abs. A rating outside 1..5 and a
         * parentCommentId of zero or below both become null, and media entries without a url are
         * skipped. For example, rating 0 gives null and rating 4 stays 4.
         */
        fun parse(o: JSONObject, abs: (String) -> String): PlayComment = PlayComment(
            id = o.optLong("id"),
            body = o.optString("body"),
            rating = if (o.isNull("rating")) null else o.optInt("rating").takeIf { it in 1..5 },
            status = o.optString("status", "approved"),
            authorId = o.optLong("creatorId"),
            authorName = o.optString("authorName").ifBlank { tr("用户", "User") },
            avatarUrl = o.str("avatarUrl")?.let(abs),
            createdAt = o.optString("createdAt"),
            parentId = if (o.isNull("parentCommentId")) null else o.optLong("parentCommentId").takeIf { it > 0 },
            isAuthor = o.optBoolean("isAuthor"),
            isPinned = o.optBoolean("isPinned"),
            canDelete = o.optBoolean("canDelete"),
            likes = o.optLong("likes"),
            liked = o.optBoolean("liked"),
            images = o.optJSONArray("media").objects().mapNotNull { media -> media.str("url")?.let { CommentImage(media.optString("name"), abs(it)) } },
            replies = o.optJSONArray("replies").objects().map { parse(it, abs) }
        )
    }
}
