package cn.dradarex.aipassport.data

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CommentRepositoryTest {
    @Test
    fun reviewWithImageReplyLikeAndDelete() = runBlocking {
        val api = newApi()
        AuthRepository(api).signInNew()
        val comments = CommentRepository(api)
        val slug = "word-a-day"
        val png = CommentUpload("a.png", "image/png", byteArrayOf(-119, 80, 78, 71))
        val review = comments.post(slug, " Great ", 4, null, listOf(png))
        assertEquals("Great" to 4, review.body to review.rating)
        assertTrue(review.images.single().url.startsWith(api.origin))
        val reply = comments.post(slug, "Thanks", null, review.id, emptyList())
        assertEquals(true to 1L, comments.like(slug, reply.id, true))

        val thread = comments.list(slug)
        val top = thread.comments.first { it.id == review.id }
        assertEquals(listOf(reply.id), top.replies.map { it.id })
        assertTrue(top.canDelete && top.replies.single().liked)
        comments.delete(slug, review.id)
        val after = comments.list(slug)
        assertTrue(after.comments.none { it.id == review.id })
        assertEquals(thread.total - 2, after.total)
        assertEquals(thread.ratingCount - 1, after.ratingCount)
    }
}
