/*
 * Crops the source bitmap on the Default dispatcher, passes the resulting JPEG and bitmap to the
 * view model, then calls closeSheet with the sheet, crop source and busy states.
 */
package cn.dradarex.aipassport.ui.device

import android.graphics.Bitmap
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import cn.dradarex.aipassport.core.tr
import cn.dradarex.aipassport.passport.PassportImages
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun applyFullscreenCrop(
    vm: PassportViewModel,
    snackbar: SnackbarHostState,
    src: Bitmap,
    crop: PassportImages.Crop,
    sheet: MutableState<Sheet>,
    cropSource: MutableState<Bitmap?>,
    cropBusy: MutableState<Boolean>,
) {
    try {
        val (jpeg, bmp) = withContext(Dispatchers.Default) { cropToJpeg(src, crop) }
        vm.applyFullscreen(jpeg, bmp)
        closeSheet(sheet, cropSource, cropBusy)
    } catch (e: Exception) {
        // On failure closeSheet is skipped, so the busy flag is cleared here before the snackbar
        // suspends.
        cropBusy.value = false
        snackbar.showSnackbar(e.message ?: tr("图片处理失败", "Couldn't process the image"))
    }
}
