/*
 * Decodes the picked image URI on the IO dispatcher, stores the bitmap as the crop source, then
 * opens the avatar or fullscreen sheet based on the current crop kind.
 */
package cn.dradarex.aipassport.ui.device

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import cn.dradarex.aipassport.core.tr
import cn.dradarex.aipassport.passport.PassportImageKind
import cn.dradarex.aipassport.passport.PassportImages
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadPickedImage(
    snackbar: SnackbarHostState,
    context: Context,
    uri: Uri,
    cropSource: MutableState<Bitmap?>,
    cropKind: MutableState<PassportImageKind>,
    sheet: MutableState<Sheet>,
) {
    try {
        val bmp = withContext(Dispatchers.IO) { PassportImages.decode(context, uri) }
        cropSource.value = bmp
        // Any kind other than AVATAR opens the fullscreen sheet; if decoding throws, neither the
        // source nor the sheet changes.
        sheet.value = if (cropKind.value == PassportImageKind.AVATAR) Sheet.AVATAR else Sheet.FULLSCREEN
    } catch (e: Exception) {
        snackbar.showSnackbar(e.message ?: tr("图片读取失败", "Couldn't read the image"))
    }
}
