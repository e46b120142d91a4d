/*
 * Posts a comment or reply with attachments read from the cached URIs, then reports the outcome
 * through the shared Compose state. On success the created comment is merged into the loaded
 * thread, the compose inputs are reset and a green notice is shown. On failure only an error
 * notice is set, so the typed text and attachments stay in place. After either outcome, submit()
 * clears the submitting flag.
 */
package app.feed

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.account.api.CommentApi
import app.account.api.CommentThread
import app.account.api.PlayComment
import app.camera2.BadgeTone
import app.core2.LocalizedStrings
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PostCommentSubmitter(
    private val repository: CommentApi,
    private val body: String,
    private val target: String,
    private val comment: PlayComment?,
    private val threadId: Long?,
    private val cache: SnapshotStateList<Uri>,
    private val context: Context,
    private val commentCount: MutableState<Int?>,
    private val commentsState: MutableState<CommentThread?>,
    private val inputText: MutableState<String>,
    private val replyTarget: MutableState<PlayComment?>,
    private val messageState: MutableState<Pair<String, BadgeTone>?>,
    private val submitting: MutableState<Boolean>,
) {
    suspend fun submit() {
        val result = runCatching {
            // Attachments are prepared off the main thread before posting.
            val attachments = withContext(Dispatchers.IO) {
                readAttachments(cache, context)
            }
            // The count is sent only for a top-level comment (comment == null), and a reply sends
            // null. runCatching wraps both reading the attachments and posting, so a failure in
            // either lands in onFailure.
            repository.postComment(body, target, commentCount.value.takeIf { comment == null }, threadId, attachments)
        }
        result.onSuccess { created ->
            val current = commentsState.value
            // If no thread is loaded yet, the new comment is not merged, but the inputs are still
            // reset below.
            if (current != null) {
                val comments = current.comments
                commentsState.value =
                    if (threadId == null) {
                        current.copy(comments = listOf(created) + comments)
                    } else {
                        current.copy(
                            comments =
                                comments.map { candidate ->
                                    if (candidate.commentId == threadId) {
                                        candidate.copy(replies = candidate.replies + created)
                                    } else {
                                        candidate
                                    }
                                },
                        )
                    }
            }
            inputText.value = ""
            commentCount.value = null
            replyTarget.value = null
            // The cache is cleared only on success, so a failed post keeps its attachments for
            // another try.
            cache.clear()
            messageState.value =
                LocalizedStrings.pick("已提交，审核通过后其他人就能看到。", "Posted. Visible after review.") to BadgeTone.GREEN
        }
        result.onFailure { failure ->
            if (failure is CancellationException) throw failure
            messageState.value =
                (failure.message ?: LocalizedStrings.pick("发表失败，请稍后重试", "Couldn't post. Please try again later.")) to
                    BadgeTone.DANGER
        }
        // This runs after both branches.
        submitting.value = false
    }
}
