/*
 * Wraps the comment endpoints of one play. Each method builds its URL from commentsUrl, sends one
 * request through the shared client, and reads the JSON reply. The reply becomes a like state, a
 * CommentThread or a Comment, and the last two are built by CommentMapper with client::url passed
 * in. postComment sends JSON when there are no images and a multipart body otherwise.
 */
package app.account.api

import app.api.ApiPaths
import app.bluetooth.ApiClient
import app.bluetooth.FilePart
import app.core2.CommentMapper
import app.core2.JsonUtils
import java.net.URLEncoder
import java.util.UUID
import org.json.JSONObject
import app.core2.dc
import app.core2.fc
import app.core2.hc

class CommentApi(private val client: ApiClient) {

    companion object {
        @JvmStatic
        fun commentsUrl(playId: String) = ApiPaths.joinPath("/api/plays/", URLEncoder.encode(playId, "UTF-8"), "/comments")
    }

    suspend fun setLiked(playId: String, commentId: Long, like: Boolean): Pair<Boolean, Long> {
        val url = commentsUrl(playId) + "/" + commentId + "/like"
        // Like and unlike use the same /like URL and differ only in the verb.
        val response = if (like) {
            client.post(url)
        } else {
            client.delete(url)
        }
        // If the reply omits "liked", the requested state is returned; a missing "likes" count
        // comes back as 0.
        val liked = response.optBoolean("liked", like)
        val likes = response.optLong("likes")
        return Pair(liked, likes)
    }

    suspend fun getComments(playId: String, sort: String): CommentThread {
        val url = ApiPaths.withQuery(commentsUrl(playId), "?sort=", sort)
        val data = client.get(url)
        val summary = data.optJSONObject("summary")
        val comments = JsonUtils.objects(data.optJSONArray("comments")).map {
            CommentMapper.parse(
                it,
                client::url
            )
        }
        // Without a summary both counts are 0. averageRating is null when the summary or the field
        // is null, and a NaN from a non-numeric value also becomes null.
        return CommentThread(
            comments,
            summary?.optInt("total") ?: 0,
            summary?.optInt("ratingCount") ?: 0,
            if (summary == null || summary.isNull("averageRating"))
                null
            else summary.optDouble("averageRating").takeIf { !it.isNaN() },
        )
    }

    suspend fun postComment(
        playId: String,
        text: String,
        rating: Int?,
        parentCommentId: Long?,
        images: List<PendingFile>,
    ): Comment {
        val fields = mutableMapOf<String, String>()
        fields.put("body", text.trim())
        // Only a rated top-level post is a "review". Rating 4 with no parent sends kind "review"
        // and rating "4". A reply to parent 7 is a "suggestion" with parentCommentId "7", and its
        // rating is dropped. With neither, category "experience" is sent.
        val kind = if (rating != null && parentCommentId == null) "review" else "suggestion"
        fields.put("kind", kind)
        if (parentCommentId != null) {
            fields.put("parentCommentId", parentCommentId.toString())
        } else if (rating != null) {
            fields.put("rating", rating.toString())
        } else {
            fields.put("category", "experience")
        }
        val url = commentsUrl(playId)
        val data = if (images.isEmpty()) {
            client.postJson(url, JSONObject(fields.toMap()))
        } else {
            val files = images.map { FilePart(it.name, it.data) }
            val boundary = UUID.randomUUID().toString()
            val boundaryBytes = o8.u_2.j(boundary)
            val type = fb.v.e
            // The body is refused with IllegalArgumentException before any part is built.
            if (type.b != "multipart") {
                throw IllegalArgumentException("multipart != $type")
            }
            // Text fields first, then every image as a JPEG part named "images"
            val parts = buildList {
                fields.forEach { (key, value) -> add(fc.a(key, null, hc.a(value, null))) }
                files.forEach { file ->
                    val name = file.name
                    val bytes = file.bytes
                    val mediaType = dc.a("image/jpeg")
                    val length = bytes.size
                    gb.b_2.c(bytes.size, 0, length)
                    add(fc.a("images", name, fb.a0_2(mediaType, length, bytes)))
                }
            }
            if (parts.isEmpty()) {
                throw IllegalStateException("Multipart body must have at least one part.")
            }
            client.request("POST", url, fb.v(boundaryBytes, type, gb.b_2.w(parts)))
        }
        // getJSONObject throws a JSONException if the reply has no "comment" object.
        return CommentMapper.parse(data.getJSONObject("comment"), client::url)
    }
}
