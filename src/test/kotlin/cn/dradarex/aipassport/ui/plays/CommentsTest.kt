package cn.dradarex.aipassport.ui.plays

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Base64
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import cn.dradarex.aipassport.AppTest
import java.io.File
import java.net.URL
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standins.api.ApiStandIn

@Config(qualifiers = "w400dp-h2400dp")
class CommentsTest : AppTest() {
    private val slug = "word-a-day"
    private fun comments() = server("/api/plays/$slug/comments").getJSONArray("comments")
    private fun post() = ui.onNode(hasClickAction() and hasText("Post"))

    @Test
    fun reviewWithAPictureIsPostedRepliedToLikedAndDeleted() {
        signIn()
        launch("play/$slug")
        see("Share how it went")
        // A blank comment can't be posted.
        post().assertIsNotEnabled()
        type("Share how it went", "   ")
        post().assertIsNotEnabled()

        ui.onNodeWithContentDescription("4 stars").performClick()
        type("Share how it went", "Clear and short")
        // The photo picker answers with the Uri of a picture (a file here: Robolectric's content
        // streams need reflection the JVM denies).
        val png = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", 0)
        val file = File(context.cacheDir, "shot.png").apply { writeBytes(png) }
        tap("Add pictures (0/5)")
        scenario.onActivity {
            val picker = shadowOf(it).nextStartedActivityForResult
            shadowOf(it).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        }
        see("Add pictures (1/5)")
        tap("Post")
        see("Posted. Visible after review.")
        // The rating summary is the server's after the post.
        see("4.0 · 1 ratings")
        val review = comments().getJSONObject(0)
        assertEquals("Clear and short" to 4, review.getString("body") to review.getInt("rating"))
        val media = review.getJSONArray("media").getJSONObject(0)
        assertEquals("shot.png", media.getString("name"))
        assertArrayEquals(png, URL(ApiStandIn.store.origin + media.getString("url")).readBytes())

        tap("Reply")
        see("Replying to @")
        type("Write your reply", "Thanks for the tip")
        tap("Reply")
        waitUntil("the reply on the server") { comments().getJSONObject(0).getJSONArray("replies").length() == 1 }
        see("Add pictures (0/5)")
        tap("Like 0")
        see("Liked 1")
        assertEquals(1, comments().getJSONObject(0).getInt("likes"))
        tap("Delete")
        see("Delete this comment?")
        // The dialog's own button (its window's nodes come last), by its click action: touches don't reach the dialog's window here.
        ui.onAllNodes(hasClickAction() and hasText("Delete")).onLast().performSemanticsAction(SemanticsActions.OnClick)
        waitUntil("the review deleted") { (0 until comments().length()).none { comments().getJSONObject(it).getLong("id") == review.getLong("id") } }
        waitUntil("the review gone from the page") { !shows("Clear and short") }
    }
}
