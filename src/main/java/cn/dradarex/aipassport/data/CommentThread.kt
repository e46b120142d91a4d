/*
 * Builds a comment list and its summary counts from a list response, parsing each comment with the
 * supplied abs function.
 */
package cn.dradarex.aipassport.data

import org.json.JSONObject

/** 评论列表及汇总。 */
data class CommentThread(
    val comments: List<PlayComment>,
    val total: Int,
    val ratingCount: Int,
    val averageRating: Double?
) {
    companion object {
        fun parse(o: JSONObject, abs: (String) -> String): CommentThread {
            val s = o.optJSONObject("summary")
            // A missing summary gives zero counts, and averageRating is null when the summary is
            // absent, the field is JSON null, or it is not a number.
            return CommentThread(
                comments = o.optJSONArray("comments").objects().map { PlayComment.parse(it, abs) },
                total = s?.optInt("total") ?: 0,
                ratingCount = s?.optInt("ratingCount") ?: 0,
                averageRating = s?.takeIf { !it.isNull("averageRating") }
                    ?.optDouble("averageRating")?.takeIf { !it.isNaN() }
            )
        }
    }
}
