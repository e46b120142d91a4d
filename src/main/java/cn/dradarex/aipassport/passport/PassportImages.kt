/*
 * Turns a picked image into data for a passport device. It decodes a URI into a bitmap that is
 * bounded in size and upright, then draws it with a user crop into a fixed-size bitmap. That
 * bitmap is encoded either as a 96×156 RGB PNG avatar or as a baseline JPEG fullscreen image. The
 * PNG is built byte by byte with no compression. Each encoder checks its own output with
 * checkAvatarPng or checkBaselineJpeg before returning it, so a bad result throws
 * IllegalArgumentException instead of being handed on.
 */
package cn.dradarex.aipassport.passport

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ImageDecoder
import android.graphics.Matrix
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import androidx.exifinterface.media.ExifInterface
import cn.dradarex.aipassport.core.tr
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.util.zip.CRC32
import kotlin.math.max
import kotlin.math.roundToInt

object PassportImages {
    /**
     * Hard limit of 126976 bytes for both output kinds.
     */
    const val MAX_BYTES: Int = 124 * 1024
    /**
     * Fullscreen encoding stops at the first quality whose output is at most 28672 bytes.
     */
    const val FULLSCREEN_TARGET_BYTES: Int = 28 * 1024

    /**
     * Tried in this order, from highest quality down.
     */
    private val QUALITIES = intArrayOf(68, 58, 48, 40)

    /**
     * scale multiplies the cover-fit scale in render. Offsets are fractions of the output size, so
     * offsetX 0.5 shifts the image right by half the output width.
     */
    data class Crop(
        val scale: Float = 1f,
        val offsetX: Float = 0f,
        val offsetY: Float = 0f,
    )
    data class JpegInfo(val width: Int, val height: Int)

    fun encodeAvatarPng(
        rgb: IntArray,
        width: Int = 96,
        height: Int = 156,
    ): ByteArray {
        // Only 96×156 is accepted, even though the size is passed in as parameters.
        require(width == 96 &&
            height == 156 &&
            rgb.size == width * height) { tr("头像像素尺寸必须为 96×156", "The avatar must be 96×156 pixels") }
        // Each scanline is one filter byte (0, meaning None) plus 3 bytes per pixel: (96·3+1)·156
        // = 45084 bytes.
        val raw = ByteBuffer.allocate((width * 3 + 1) * height)
        for (y in 0 until height) {
            raw.put(0)
            for (x in 0 until width) {
                val color = rgb[y * width + x]
                val alpha = color ushr 24 and 0xFF
                raw.put(channel(color, alpha, 16))
                raw.put(channel(color, alpha, 8))
                raw.put(channel(color, alpha, 0))
            }
        }
        // zlib stream holding one stored (uncompressed) deflate block, followed by the Adler-32 checksum
        val adler = ByteBuffer.allocate(raw.array().size + 11)
            .put(0x78.toByte())
            .put(1.toByte())
        // A stored deflate block holds at most 65535 bytes, and 45084 fits in one. LEN and its
        // one's complement NLEN follow, each little-endian.
        val rawLength = raw.array().size
        // Header byte 1 sets BFINAL with BTYPE 00, which marks this as the last block and as
        // stored.
        adler.put(1.toByte())
            .put((rawLength and 255).toByte())
            .put((rawLength ushr 8).toByte())
            .put(((rawLength xor 65535) and 255).toByte())
            .put((((rawLength xor 65535) ushr 8) and 255).toByte())
            .put(raw.array())
        // Adler-32 over the uncompressed scanlines, modulo 65521. putInt writes it big-endian, as
        // zlib requires.
        var s1 = 1L
        var s2 = 0L
        for (value in raw.array()) {
            s1 = ((value.toInt() and 255) + s1) % 65521
            s2 = (s2 + s1) % 65521
        }
        adler.putInt(((s2 shl 16) or s1).toInt())
        // Bit depth 8, colour type 2 (truecolour RGB), and compression, filter and interlace all
        // 0.
        val ihdr = ByteBuffer.allocate(13)
            .putInt(width).putInt(height)
            .put(8.toByte()).put(2.toByte()).put(0.toByte()).put(0.toByte()).put(0.toByte())
            .array()
        // Total size is 8 + 25 + 45107 + 12 = 45152 bytes, well under MAX_BYTES.
        return ByteArrayOutputStream().apply {
            write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), '\r'.code.toByte(), '\n'.code.toByte(), 26.toByte(), '\n'.code.toByte()))
            write(pngChunk("IHDR", ihdr))
            write(pngChunk("IDAT", adler.array()))
            write(pngChunk("IEND", ByteArray(0)))
        }.toByteArray()
    }

    /**
     * Blends the channel over a white background using alpha. For example, value 0 with alpha 128
     * gives 255·(1−128/255) = 127.
     */
    private fun channel(color: Int, alpha: Int, shift: Int): Byte {
        val value = (color shr shift) and 255
        return if (alpha == 255) {
            value.toByte()
        } else {
            (value * alpha / 255.0 + 255 * (1 - alpha / 255.0)).roundToInt().toByte()
        }
    }

    /**
     * Chunk layout is length, type, data, then a CRC-32 over type plus data.
     */
    private fun pngChunk(type: String, data: ByteArray): ByteArray {
        val typeBytes = type.toByteArray(Charsets.US_ASCII)
        val crc = CRC32().apply { update(typeBytes + data) }
        return ByteBuffer.allocate(12 + data.size)
            .putInt(data.size)
            .put(typeBytes)
            .put(data)
            .putInt(crc.value.toInt())
            .array()
    }

    /**
     * Reads IHDR at fixed offsets. Its data starts at 16 (8 signature + 4 length + 4 type), and 33
     * bytes are needed to cover the signature and the whole IHDR chunk. Only the first four
     * signature bytes are compared.
     */
    fun checkAvatarPng(b: ByteArray) {
        require(b.isNotEmpty()) { tr("头像图片为空", "The avatar image is empty") }
        require(b.size <= MAX_BYTES) { tr("头像图片不能超过 124KB", "The avatar image can't be larger than 124KB") }
        val signature = byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte())
        require(b.size >= 33 && b.copyOfRange(0, 4).contentEquals(signature)) { tr("头像不是 PNG 图片", "The avatar isn't a PNG image") }
        val buffer = ByteBuffer.wrap(b)
        fun int(offset: Int) = buffer.getInt(offset)
        val width = int(16); val height = int(20)
        require(width == 96 && height == 156) { tr("PNG 头像尺寸应为 96×156（当前 $width×$height）", "The PNG avatar should be 96×156 (now $width×$height)") }
        // Byte 24 is bit depth, 25 is colour type and 28 is interlace method.
        require(b[24].toInt() == 8 && b[25].toInt() == 2 && b[28].toInt() == 0) {
            tr("头像必须是 RGB PNG，请重新选择原图并裁剪", "The avatar must be an RGB PNG. Please pick the original image and crop it again")
        }
    }

    private fun readUnsignedByte(bytes: ByteArray, index: Int) = bytes[index].toInt() and 0xFF

    /**
     * Walks JPEG marker segments after SOI and rejects any SOF type other than SOF0. It returns
     * the size from the last SOF0 seen, or throws if none was found.
     */
    fun checkBaselineJpeg(
        b: ByteArray,
        expectWidth: Int? = null,
        expectHeight: Int? = null,
    ): JpegInfo {
        require(b.size >= 4 &&
            readUnsignedByte(b, 0) == 0xFF &&
            readUnsignedByte(b, 1) == 0xD8) { tr("图片不是有效的 JPEG", "The image isn't a valid JPEG") }
        var offset = 2
        var frame: JpegInfo? = null
        val unsupported = setOf(0xC1, 0xC2, 0xC3, 0xC5, 0xC6, 0xC7, 0xC9, 0xCA, 0xCB, 0xCD, 0xCE, 0xCF)
        // Walk the marker segments up to the start of scan
        while (offset + 3 < b.size) {
            // Bytes outside a marker are skipped one at a time. Repeated 0xFF fill bytes are then
            // consumed.
            if (readUnsignedByte(b, offset) != 0xFF) { offset++; continue }
            while (offset < b.size && readUnsignedByte(b, offset) == 0xFF) offset++
            if (offset >= b.size) break
            val marker = readUnsignedByte(b, offset++)
            // Scanning stops at EOI or SOS, so frame headers placed after the first scan are never
            // seen.
            if (marker == 0xD9 || marker == 0xDA) break
            // TEM and RST markers have no length field.
            if (marker == 0x01 || marker in 0xD0..0xD7) continue
            if (offset + 1 >= b.size) break
            val length = (readUnsignedByte(b, offset) shl 8) or readUnsignedByte(b, offset + 1)
            // A malformed length ends the scan without an error. If no SOF0 was seen by then, the
            // throw at the end still applies.
            if (length < 2 || offset + length > b.size) break
            // 0xC2 is checked before the general set so that progressive files get their own
            // message.
            require(marker != 0xC2) { tr("设备不支持渐进式 JPEG，请重新编码", "The device doesn't support progressive JPEG. Please re-encode it") }
            require(marker !in unsupported) { tr("设备只支持基线 JPEG", "The device only supports baseline JPEG") }
            if (marker == 0xC0) {
                // The length counts its own two bytes. Next come precision at offset+2, then
                // height and width as big-endian 16-bit values.
                require(length >= 8 && readUnsignedByte(b, offset + 2) == 8) {
                    tr("JPEG 必须使用 8 位基线编码", "The JPEG must use 8-bit baseline encoding")
                }
                val height = (readUnsignedByte(b, offset + 3) shl 8) or readUnsignedByte(b, offset + 4)
                val width = (readUnsignedByte(b, offset + 5) shl 8) or readUnsignedByte(b, offset + 6)
                // Dimensions are checked only when both expected values are given.
                if (expectWidth != null && expectHeight != null) {
                    require(width == expectWidth && height == expectHeight) {
                        tr(
                            "JPEG 尺寸应为 $expectWidth×$expectHeight（当前 $width×$height）",
                            "The JPEG should be $expectWidth×$expectHeight (now $width×$height)",
                        )
                    }
                }
                frame = JpegInfo(width, height)
            }
            offset += length
        }
        return frame ?: throw IllegalArgumentException(tr("JPEG 缺少基线帧头", "The JPEG has no baseline frame header"))
    }

    /** Decodes the image downscaled by [maxSide]; on older APIs it is also rotated by its EXIF orientation. */
    fun decode(context: Context, uri: Uri, maxSide: Int = 2048): Bitmap {
        // The scale is the longer side divided by maxSide, never below 1, so images are never
        // upscaled. For example, 4000×3000 with maxSide 2048 gives a scale of about 1.95 and a
        // target of 2048×1536. The software allocator keeps pixels readable by getPixels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val source = ImageDecoder.createSource(context.contentResolver, uri)
            return ImageDecoder.decodeBitmap(source) { decoder, info, _ ->
                val scale = (max(info.size.width, info.size.height).toFloat() / maxSide).coerceAtLeast(1f)
                decoder.setTargetSize((info.size.width / scale).toInt().coerceAtLeast(1), (info.size.height / scale).toInt().coerceAtLeast(1))
                decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
            }
        }
        var sampleSize = 1
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        // Doubles only while a further halving would still be at least maxSide. For example, an
        // 8000-pixel side ends at sample size 2 and decodes to 4000, so this path can return up to
        // almost twice maxSide.
        while (max(bounds.outWidth, bounds.outHeight) / (sampleSize * 2) >= maxSide) sampleSize *= 2
        val bitmap = context.contentResolver.openInputStream(uri)?.use {
            BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sampleSize })
        } ?: throw IllegalArgumentException(tr("无法读取这张图片", "Can't read this image"))
        // The URI is opened a third time to read EXIF. Only pure rotations are handled; flipped
        // orientations fall through to 0.
        val degrees = context.contentResolver.openInputStream(uri)?.use {
            when (ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90f
                ExifInterface.ORIENTATION_ROTATE_180 -> 180f
                ExifInterface.ORIENTATION_ROTATE_270 -> 270f
                else -> 0f
            }
        } ?: 0f
        return if (degrees == 0f) bitmap
        else Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, Matrix().apply { postRotate(degrees) }, true)
    }

    /**
     * The base scale is the larger of the two size ratios, so the source covers the whole output
     * (cover fit). For example, 1000×500 into 96×156 gives base 0.312 and a draw size of 312×156,
     * centred at x = −108. White shows wherever a zoom-out or an offset uncovers the output.
     */
    fun render(source: Bitmap, kind: PassportImageKind, crop: Crop): Bitmap {
        val result = Bitmap.createBitmap(kind.width, kind.height, Bitmap.Config.ARGB_8888)
        Canvas(result).apply {
            drawColor(android.graphics.Color.WHITE)
            val base = max(kind.width.toFloat() / source.width, kind.height.toFloat() / source.height)
            val scale = base * crop.scale
            val drawWidth = source.width * scale
            val drawHeight = source.height * scale
            val x = (kind.width - drawWidth) / 2f + crop.offsetX * kind.width
            val y = (kind.height - drawHeight) / 2f + crop.offsetY * kind.height
            val matrix = Matrix().apply { postScale(scale, scale); postTranslate(x, y) }
            drawBitmap(source, matrix, Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG))
        }
        return result
    }

    fun avatarPng(bitmap: Bitmap): ByteArray {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        // Only a 96×156 bitmap passes encodeAvatarPng's requirement.
        return encodeAvatarPng(pixels, bitmap.width, bitmap.height).also(::checkAvatarPng)
    }

    /**
     * The bitmap must already match PassportImageKind.FULLSCREEN, because every attempt is checked
     * against that size.
     */
    fun fullscreenJpeg(bitmap: Bitmap): ByteArray {
        var smallest: ByteArray? = null
        for (quality in QUALITIES) {
            val buffer = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, buffer)
            val bytes = buffer.toByteArray()
            checkBaselineJpeg(bytes, PassportImageKind.FULLSCREEN.width, PassportImageKind.FULLSCREEN.height)
            // Keeps the smallest output in case no quality reaches the target.
            if ((smallest?.size ?: Int.MAX_VALUE) > bytes.size) smallest = bytes
            if (bytes.size <= FULLSCREEN_TARGET_BYTES) return bytes
        }
        // If even the smallest output is over MAX_BYTES, the image is rejected.
        return smallest?.takeIf { it.size <= MAX_BYTES }
            ?: throw IllegalArgumentException(tr("裁剪后的图片超过 124KB，请换一张更简单的图片", "The cropped image is over 124KB. Please try a simpler image"))
    }
}
