/*
 * Lets the user choose a crop of a bitmap inside a frame whose width-to-height ratio is aspect,
 * and returns it as a PassportImages.Crop. The crop state is a zoom scale plus offsets measured as
 * fractions of the frame's width and height. Pinch gestures and the zoom buttons both build a
 * candidate state and pass it through constrain before storing it, and the Canvas redraws the
 * bitmap from the stored state. Confirm hands the current state to onConfirm, while cancel only
 * calls onCancel.
 */
package cn.dradarex.aipassport.ui.components

import android.graphics.Bitmap
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import cn.dradarex.aipassport.core.tr
import cn.dradarex.aipassport.passport.PassportImages
import cn.dradarex.aipassport.ui.theme.Passport
import kotlin.math.roundToInt

/**
 * 照片裁剪编辑器：在目标证件照比例的框内，手势缩放+拖动调整裁剪区域。
 * 底部“缩小/放大”→“取消/使用裁剪”。
 */

private const val MIN_SCALE = 1f
/**
 * Zoom ceiling relative to the cover fit; constrain clamps to it and the zoom-in button is
 * disabled once it is reached.
 */
private const val MAX_SCALE = 4f

@Composable
fun CropEditor(
    source: Bitmap,
    aspect: Float,
    busy: Boolean,
    onCancel: () -> Unit,
    onConfirm: (PassportImages.Crop) -> Unit,
) {
    // Because remember is keyed on source, passing a different bitmap resets the crop to the
    // default Crop.
    var crop by remember(source) { mutableStateOf(PassportImages.Crop()) }
    val imageBitmap = remember(source) { source.asImageBitmap() }
    // Frames narrower than 0.7 of their height get a smaller width cap, which also limits the
    // height that aspectRatio derives from it.
    val maxFrameWidth = if (aspect < 0.7f) 220.dp else 280.dp

    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // 裁剪框
        Canvas(
            modifier = Modifier
                .widthIn(max = maxFrameWidth)
                .fillMaxWidth()
                .aspectRatio(aspect)
                .clipToBounds()
                .border(2.dp, Passport.green)
                .pointerInput(source, busy) {
                    // Pan arrives in pixels and is divided by the frame size, so offsets are
                    // stored as frame fractions that do not depend on screen size; zoom multiplies
                    // the current scale.
                    detectTransformGestures { _, pan, zoom, _ ->
                        if (busy) return@detectTransformGestures
                        val ns = crop.scale * zoom
                        val next = crop.copy(
                            scale = ns,
                            offsetX = crop.offsetX + pan.x / size.width,
                            offsetY = crop.offsetY + pan.y / size.height,
                        )
                        // Every gesture step is clamped, so dragging past the limit just pins the
                        // offset at the limit.
                        crop = constrain(aspect, source, next)
                    }
                },
        ) {
            drawRect(Color.White)
            val w = size.width
            val h = size.height
            // At scale 1 this is a cover fit: the larger ratio makes the bitmap fill both sides
            // and overflow one of them. A 1000x1000 bitmap in a 300x400 frame gives baseScale 0.4
            // and is drawn at 400x400.
            val baseScale = maxOf(w / source.width, h / source.height)
            val factor = baseScale * crop.scale
            val dw = source.width * factor
            val dh = source.height * factor
            // The image is centred first, then shifted by the offset fractions multiplied by the
            // frame size.
            val x = (w - dw) / 2f + crop.offsetX * w
            val y = (h - dh) / 2f + crop.offsetY * h
            drawImage(
                image = imageBitmap,
                dstOffset = IntOffset(x.roundToInt(), y.roundToInt()),
                dstSize = IntSize(dw.roundToInt(), dh.roundToInt()),
                filterQuality = FilterQuality.Medium,
            )
        }

        Text(
            text = tr("双指缩放，拖动调整位置", "Pinch to zoom, drag to move"),
            color = Passport.muted,
            style = MaterialTheme.typography.bodySmall,
        )

        // Each button steps by 0.25 through constrain, which also re-clamps the offsets because a
        // smaller scale shrinks the allowed pan range.
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.Top) {
            SecondaryButton(
                text = tr("缩小", "Zoom out"),
                modifier = Modifier.weight(1f),
                enabled = !busy && crop.scale > 1f,
                onClick = { crop = constrain(aspect, source, crop.copy(scale = crop.scale - 0.25f)) },
            )
            SecondaryButton(
                text = tr("放大", "Zoom in"),
                modifier = Modifier.weight(1f),
                enabled = !busy && crop.scale < MAX_SCALE,
                onClick = { crop = constrain(aspect, source, crop.copy(scale = crop.scale + 0.25f)) },
            )
        }
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.Top) {
            SecondaryButton(
                text = tr("取消", "Cancel"),
                modifier = Modifier.weight(1f),
                enabled = !busy,
                onClick = onCancel,
            )
            // The value passed on holds the same scale and frame-fraction offsets that the Canvas
            // draws from.
            PrimaryButton(
                title = tr("使用裁剪", "Use crop"),
                modifier = Modifier.weight(1f),
                busy = busy,
                onClick = { onConfirm(crop) },
            )
        }
    }
}

/** 保证裁剪框始终被图片完全覆盖（不留白边）。 */
private fun constrain(aspect: Float, source: Bitmap, c: PassportImages.Crop): PassportImages.Crop {
    val s = c.scale.coerceIn(MIN_SCALE, MAX_SCALE)
    // This matches the Canvas's baseScale for a frame of height 1 and width aspect, so the result
    // does not depend on the on-screen size.
    val cover = maxOf(aspect / source.width, 1f / source.height)
    // qwFrac and qhFrac give the drawn image's width and height as multiples of the frame's width
    // and height.
    val qwFrac = source.width * cover * s / aspect
    val qhFrac = source.height * cover * s
    // The offset limit is half the overflow, which keeps each image edge from crossing the frame
    // edge. With aspect 0.75, a 1000x1000 bitmap and scale 2, qwFrac is 2.667 and qhFrac is 2, so
    // mx is about 0.833 and my is 0.5. At scale 1, my is 0.
    val mx = (qwFrac - 1f) / 2f
    val my = (qhFrac - 1f) / 2f
    return PassportImages.Crop(
        scale = s,
        offsetX = c.offsetX.coerceIn(-mx, mx),
        offsetY = c.offsetY.coerceIn(-my, my),
    )
}
