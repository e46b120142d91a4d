/*
 * Runs the image encoding off the main thread, then copies the session's current preview draft
 * with the new bytes, preview bitmap and matching dirty flag, and pushes that copy back. On
 * success the three pending flags are cleared together. On any exception, only the spacing flag is
 * reset and a message is shown.
 */
package app.passport

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import app.core2.LocalizedStrings
import app.device2.Crop
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import u1.ErrorPresenter

// Encodes the picked image on a background dispatcher and stores bytes and preview in the draft.
// Payload 0 handles the avatar (PNG), any other value the photo (JPEG).
suspend fun AvatarProcessor(session: AccountState, context: ErrorPresenter, preview: Bitmap, user: Crop, uiState: MutableState<Boolean>, photo: MutableState<Boolean>, spacing: MutableState<Boolean>, payload: Int) {
    try {
        // The encoder runs on Dispatchers.Default and returns a pair that destructures into bytes
        // and a bitmap. This local user shadows the Crop parameter for the rest of the try block.
        val (data, user) = withContext(Dispatchers.Default) {
            AvatarImageEncoder(preview, user, payload)
        }
        if (payload == 0) {
            session.setShowFullscreen(false)
            session.pushPreview(
                session.getPreview().copy(
                    avatarPng = data,
                    avatarPreview = user,
                    avatarDirty = true,
                ),
            )
        } else {
            session.setShowFullscreen(true)
            session.pushPreview(
                session.getPreview().copy(
                    fullscreenJpeg = data,
                    fullscreenPreview = user,
                    imageDirty = true,
                ),
            )
        }
        // Reached only after both encoding and the push succeed, so the flags stay set while work
        // is outstanding.
        clearPendingState(uiState, photo, spacing)
    } catch (exception: Exception) {
        updateFlag(spacing, false)
        // The exception's own message wins; the payload-specific fallback is used only when it is
        // null.
        context.show(
            exception.message ?: if (payload == 0) {
                LocalizedStrings.select("\u5934\u50cf\u5904\u7406\u5931\u8d25", "Couldn't process avatar")
            } else {
                LocalizedStrings.select("\u56fe\u7247\u5904\u7406\u5931\u8d25", "Couldn't process photo")
            },
        )
    }
}
