/*
 * Renders the comment form for one play and posts what is entered. CommentsSectionContent draws
 * the form from state objects that its caller owns, so the text, rating, reply target and picked
 * pictures survive recomposition and are shared with submitComment. Posting runs in the given
 * coroutine scope. The pictures are read through the content resolver by upload on the IO
 * dispatcher, the comment goes to CommentRepository, and the thread is then refreshed. The form is
 * cleared only after a successful post, while posting and notice carry progress and outcome back
 * to the screen.
 */
package cn.dradarex.aipassport.ui.plays

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.Star
import androidx.compose.material.icons.outlined.StarBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import cn.dradarex.aipassport.core.tr
import cn.dradarex.aipassport.data.CommentRepository
import cn.dradarex.aipassport.data.CommentThread
import cn.dradarex.aipassport.data.CommentUpload
import cn.dradarex.aipassport.data.PlayComment
import cn.dradarex.aipassport.ui.components.PrimaryButton
import cn.dradarex.aipassport.ui.components.SecondaryButton
import cn.dradarex.aipassport.ui.components.Field
import cn.dradarex.aipassport.ui.components.Tone
import cn.dradarex.aipassport.ui.theme.Passport
import coil.compose.AsyncImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds no state of its own. Each MutableState and list passed in is read during composition and
 * written by the form's handlers and by submitComment, so the caller must keep the same instances
 * across recompositions for edits to persist.
 */
internal class CommentsSectionContent(
    private val signedIn: Boolean,
    private val onLogin: () -> Unit,
    private val picked: SnapshotStateList<Picked>,
    private val replyTo: MutableState<PlayComment?>,
    private val rating: MutableState<Int?>,
    private val body: MutableState<String>,
    private val pick: ManagedActivityResultLauncher<PickVisualMediaRequest, List<@JvmSuppressWildcards Uri>>,
    private val scope: CoroutineScope,
    private val context: Context,
    private val repository: CommentRepository,
    private val slug: String,
    private val posting: MutableState<Boolean>,
    private val notice: MutableState<Pair<String, Tone>?>,
    private val thread: MutableState<CommentThread?>
) {
    /**
     * As an operator, an instance is called like a composable function inside the caller's column.
     */
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // Signed-out users see only a prompt and a button that hands over to onLogin, and no form
        // fields are shown.
        if (!signedIn) {
            Text(
                tr("登录后可以发表评论、回复和给评论点赞。", "Sign in to comment, reply and like comments."),
                color = Passport.muted,
                style = MaterialTheme.typography.bodyMedium,
            )
            SecondaryButton(
                text = tr("登录后发表评论", "Sign in to comment"),
                onClick = onLogin,
            )
        } else {
            // Shown only while a reply target is set. Closing it clears replyTo, which brings back
            // the rating row and the Post label on the next composition.
            replyTo.value?.let { target ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        tr("回复 @${target.authorName}", "Replying to @${target.authorName}"),
                        color = Passport.green,
                        style = MaterialTheme.typography.bodyMedium,
                        modifier = Modifier.weight(1f),
                    )
                    IconButton(onClick = { replyTo.value = null }) {
                        Icon(
                            Icons.Outlined.Close,
                            contentDescription = tr("取消回复", "Cancel reply"),
                            tint = Passport.inkSoft,
                        )
                    }
                }
            }
            // Ratings apply only to top-level comments, which matches submitComment sending a null
            // rating for replies.
            if (replyTo.value == null) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        tr("打分（可不选）", "Rating (optional)"),
                        color = Passport.muted,
                        style = MaterialTheme.typography.bodySmall,
                        modifier = Modifier.padding(end = 6.dp),
                    )
                    repeat(5) { index ->
                        val star = index + 1
                        // A null rating counts as zero, so no star is filled. With rating 3, stars
                        // 1 to 3 are filled and stars 4 and 5 show only borders.
                        val filled = (rating.value ?: 0) >= star
                        Icon(
                            imageVector = if (filled) Icons.Outlined.Star else Icons.Outlined.StarBorder,
                            contentDescription = tr("${star} 星", "${star} stars"),
                            tint = if (filled) Passport.warn else Passport.muted,
                            modifier = Modifier
                                .size(34.dp)
                                .clip(CircleShape)
                                .clickable {
                                    // Tapping the selected star again clears the rating.
                                    rating.value = if (rating.value == star) null else star
                                }
                                .padding(5.dp),
                        )
                    }
                }
            }

            val commentSnapshot = body.value

            Field(
                commentSnapshot,
                { if (it.length <= 800) body.value = it },
                if (replyTo.value == null) tr("说说你的使用感受或建议", "Share how it went or a suggestion")
                else tr("写下你的回复", "Write your reply"),
                singleLine = false,
                supportingText = "${body.value.length}/800",
            )

            // Picked compares by uri, so each thumbnail's close button removes the first equal
            // entry. If the same picture was picked twice, one tap removes only one of them.
            if (picked.isNotEmpty()) {
                Row(
                    modifier = Modifier.horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    for (image in picked) {
                        Box {
                            AsyncImage(
                                model = image.uri,
                                contentDescription = null,
                                modifier = Modifier
                                    .size(72.dp)
                                    .clip(RoundedCornerShape(10.dp))
                                    .background(Passport.raised),
                                contentScale = ContentScale.Crop,
                            )
                            Icon(
                                Icons.Outlined.Close,
                                contentDescription = tr("移除图片", "Remove picture"),
                                tint = Color.White,
                                modifier = Modifier
                                    .align(Alignment.TopEnd)
                                    .padding(3.dp)
                                    .size(22.dp)
                                    .clip(CircleShape)
                                    .background(Color.Black.copy(alpha = 0.6f))
                                    .clickable { picked.remove(image) }
                                    .padding(3.dp),
                            )
                        }
                    }
                }
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The picker is disabled once five pictures are picked or while a post is running.
                // The chosen Uris arrive through the launcher's result callback, not through this
                // click.
                TextButton(
                    onClick = {
                        pick.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                    },
                    enabled = picked.size < 5 && !posting.value,
                ) { CommentsSectionPickContent(picked) }
                // This empty weighted box pushes the post button to the far end of the row.
                Box(modifier = Modifier.weight(1f))
                // Blank or whitespace-only text keeps the button disabled, and busy follows the
                // posting state.
                PrimaryButton(
                    text = if (replyTo.value == null) tr("发表", "Post") else tr("回复", "Reply"),
                    enabled = body.value.isNotBlank(),
                    busy = posting.value,
                ) {
                    submitComment(scope, body, posting, notice, replyTo, repository, slug, picked, context, rating, thread)
                }
            }
            Text(
                tr("评论会先经过审核，通过后其他人才能看到。", "Comments are reviewed before others can see them."),
                color = Passport.muted,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

/** A picture picked for a comment; its name, type and bytes are read when the comment is posted. */
internal data class Picked(val uri: Uri)

/** Label of the "add pictures" button, with how many of the allowed pictures are picked. */
@Composable
internal fun CommentsSectionPickContent(picked: List<Picked>) {
    /**
     * The count follows picked as it changes, because the list's size is read during composition.
     */
    Text(tr("添加图片（${picked.size}/${CommentRepository.MAX_IMAGES}）", "Add pictures (${picked.size}/${CommentRepository.MAX_IMAGES})"))
}

/**
 * Posts the comment (or the reply to [replyTo]) with the picked pictures read as uploads. On
 * success the thread is read back (or, failing that, the new comment joins the loaded one) and the
 * form is reset; on failure the text and pictures stay for another try. Either way a notice tells
 * what happened.
 */
internal fun submitComment(
    scope: CoroutineScope,
    body: MutableState<String>,
    posting: MutableState<Boolean>,
    notice: MutableState<Pair<String, Tone>?>,
    replyTo: MutableState<PlayComment?>,
    repository: CommentRepository,
    slug: String,
    picked: SnapshotStateList<Picked>,
    context: Context,
    rating: MutableState<Int?>,
    thread: MutableState<CommentThread?>,
) {
    // The reply target is captured here, before the coroutine starts, so cancelling the reply
    // mid-post does not change where this post goes. Body and rating are read later, when the
    // request is made.
    val target = replyTo.value
    // This is set before launching, so the picker and the post button show the busy state straight
    // away.
    posting.value = true
    scope.launch {
        runCatching {
            // All pictures are read on the IO dispatcher in picked order. If any one fails, the
            // whole attempt fails before post is called, so nothing is sent.
            val images = withContext(Dispatchers.IO) { picked.toList().map { upload(context, it.uri) } }
            // Replies carry the target's id as parent and never a rating.
            repository.post(slug, body.value, if (target == null) rating.value else null, target?.id, images)
        }.onSuccess { created ->
            // The thread is read back, so its rating summary is the server's too. If that fails the
            // new comment joins the loaded one: a reply under its thread's top comment, a new comment
            // on top.
            val top = target?.let { it.parentId ?: it.id }
            // If the refresh fails and no thread was loaded, thread stays null. Otherwise total
            // grows by one, and the other comments keep their order.
            thread.value = runCatching { repository.list(slug) }.getOrElse {
                thread.value?.let { t ->
                    if (top == null) t.copy(comments = listOf(created) + t.comments, total = t.total + 1)
                    else t.copy(comments = t.comments.map { if (it.id == top) it.copy(replies = it.replies + created) else it }, total = t.total + 1)
                }
            }
            // Together these resets return the form to a new top-level comment with no rating, no
            // reply target and no pictures.
            body.value = ""
            rating.value = null
            replyTo.value = null
            picked.clear()
            notice.value = tr("已提交，审核通过后其他人就能看到。", "Posted. Visible after review.") to Tone.GREEN
        }.onFailure {
            // The thrown exception's message is shown as is, such as the one from upload when a
            // picture can't be opened. The fallback text appears only when the exception has no
            // message.
            notice.value = (it.message ?: tr("发表失败，请稍后重试", "Couldn't post. Please try again later.")) to Tone.DANGER
        }
        // Runs after either branch, so the busy state ends once the attempt finishes.
        posting.value = false
    }
}

/** Reads a picked picture through the content resolver: its display name, MIME type and bytes. */
private fun upload(context: Context, uri: Uri): CommentUpload {
    val resolver = context.contentResolver
    // The name falls back from the provider's display name to the Uri's last path segment, and
    // then to the fixed "image". The cursor is closed by use whether or not a row exists.
    val name = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
        ?.use { if (it.moveToFirst()) it.getString(0) else null } ?: uri.lastPathSegment ?: "image"
    // The whole picture is read into memory. A null stream throws, with a message that
    // submitComment then shows as its notice.
    val bytes = resolver.openInputStream(uri)?.use { it.readBytes() } ?: error(tr("读取图片失败", "Couldn't read the picture"))
    // A provider that reports no type is sent as image/jpeg.
    return CommentUpload(name, resolver.getType(uri) ?: "image/jpeg", bytes)
}
