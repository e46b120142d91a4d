/*
 * Runs as a suspend block that crops a bitmap and encodes it into bytes the device accepts,
 * returning the bytes together with the bitmap to preview. invoke calls k to make a fresh instance
 * bound to the caller's continuation, copying bitmap, crop and classId, and then runs m with Unit.
 * m does all the work synchronously. It builds the PNG by hand, writing raw scanlines into a
 * stored zlib stream, or it retries Bitmap JPEG compression. It then checks the produced bytes
 * again against the size, format and dimension limits. Every rejection is an
 * IllegalArgumentException whose message LocalizedStrings.select picks in Chinese or English.
 */
package app.passport;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.core2.LocalizedStrings;
import app.device2.Crop;
import app.device2.ImageSize;
import app.device2.ImageUtils;
import app.device2.JpegInfo;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;

// Encodes the cropped bitmap as a 96×156 RGB PNG avatar (classId 0) or as a 240×320 baseline JPEG
public final class AvatarImageEncoder extends ea.j_2 implements Function2 {
    public final int classId;
    public final Bitmap bitmap;
    public final Crop fullView;

    /**
     * Both branches do the same thing: make a new instance for the given continuation and resume
     * it with Unit, so m always starts with a non-failure result.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                return ((AvatarImageEncoder) k((Continuation) obj2, (CoroutineScope) obj)).m(Unit.INSTANCE);
            default:
                return ((AvatarImageEncoder) k((Continuation) obj2, (CoroutineScope) obj)).m(Unit.INSTANCE);
        }
    }

    /**
     * The new instance keeps the same classId, so k never switches between the PNG path and the
     * JPEG path.
     */
    @Override
    public final Continuation k(Continuation continuation, Object obj) {
        switch (this.classId) {
            case 0:
                return new AvatarImageEncoder(this.bitmap, this.fullView, continuation, 0);
            default:
                return new AvatarImageEncoder(this.bitmap, this.fullView, continuation, 1);
        }
    }

    public AvatarImageEncoder(Bitmap bitmap, Crop crop, Continuation continuation, int i) {
        super(2, continuation);
        this.classId = i;
        this.bitmap = bitmap;
        this.fullView = crop;
    }

    /**
     * Returns a Pair of the encoded bytes and a Bitmap, or throws. The try block only exists so
     * that sneakyThrow rethrows any failure unchanged.
     */
    @Override
    public final Object m(Object obj) {
        try {
            int i = this.classId;
            Crop crop = this.fullView;
            Bitmap bitmap = this.bitmap;
            switch (i) {
                case 0:
                    // Rethrows straight away if the block was resumed with a failure result,
                    // before any cropping.
                    ResultKt.throwOnFailure(obj);
                    Bitmap bitmapCropToSize = ImageUtils.cropToSize(bitmap, ImageSize.AVATAR, crop);
                    int width = bitmapCropToSize.getWidth();
                    int height = bitmapCropToSize.getHeight();
                    int pixelCount = width * height;
                    int[] pixels = new int[pixelCount];
                    // Bitmap.getPixels fills one ARGB int per pixel, row by row, with the stride
                    // equal to the width, so pixel (row, column) sits at row * width + column.
                    bitmapCropToSize.getPixels(pixels, 0, bitmapCropToSize.getWidth(), 0, 0, bitmapCropToSize.getWidth(), bitmapCropToSize.getHeight());
                    int imageWidth = bitmapCropToSize.getWidth();
                    int imageHeight = bitmapCropToSize.getHeight();
                    // The cropped bitmap must already be exactly 96 by 156; nothing here rescales
                    // it. The pixelCount test also guards the multiplication that sized the array.
                    if (imageWidth != 96 || imageHeight != 156 || pixelCount != imageWidth * imageHeight) {
                        throw new IllegalArgumentException(LocalizedStrings.select("头像像素尺寸必须为 96×156", "The avatar must be 96×156 pixels").toString());
                    }
                    // Each row: one filter byte (0 = none), then the RGB samples
                    int dataSize = (imageWidth * 3 + 1) * imageHeight;
                    byte[] rawData = new byte[dataSize];
                    int offset = 0;
                    // offset points at the filter byte of the current row, and next at the next
                    // free byte. Each pixel advances next by 3, and the inner loop leaves offset
                    // just past the last pixel, ready for the next row's filter byte.
                    for (int row = 0; row < imageHeight; row++) {
                        int next = offset + 1;
                        rawData[offset] = 0;
                        for (int column = 0; column < imageWidth; column++) {
                            int pixel = pixels[(row * imageWidth) + column];
                            int alpha = (pixel >>> 24) & 255;
                            // Shifts 16, 8 and 0 pick the red, green and blue bytes of the ARGB
                            // int, and each one goes through blendChannel together with that
                            // pixel's alpha.
                            byte[] rgb = {(byte) ImageUtils.blendChannel(pixel, alpha, 16), (byte) ImageUtils.blendChannel(pixel, alpha, 8), (byte) ImageUtils.blendChannel(pixel, alpha, 0)};
                            int afterRed = next + 1;
                            rawData[next] = rgb[0];
                            next = afterRed + 1;
                            rawData[afterRed] = rgb[1];
                            offset = next + 1;
                            rawData[next] = rgb[2];
                            next = offset;
                        }
                    }
                    // zlib stream holding one stored deflate block, followed by the Adler-32 checksum
                    ByteBuffer zlibBuffer = ByteBuffer.allocate(dataSize + 11);
                    int inverseSize = dataSize ^ (-1);
                    // 120 and 1 form the zlib header. The next byte 1 marks the final block as
                    // stored (uncompressed). It is followed by LEN, low byte first, and then its
                    // ones' complement NLEN in the same order.
                    zlibBuffer.put(new byte[]{(byte) 120, (byte) 1, (byte) 1, (byte) dataSize, (byte) (dataSize >> 8), (byte) inverseSize, (byte) (inverseSize >> 8)});
                    zlibBuffer.put(rawData);
                    // Adler-32 over the uncompressed scanlines: the first sum starts at 1, the
                    // second at 0, and both are reduced modulo 65521 after every byte.
                    long adlerLow = 1;
                    long adlerHigh = 0;
                    for (byte b : rawData) {
                        int value = b & 0xff;
                        adlerLow = (value + adlerLow) % 65521;
                        adlerHigh = (adlerHigh + adlerLow) % 65521;
                    }
                    // ByteBuffer writes big-endian by default, which puts the second sum in the
                    // high 16 bits first, as zlib requires.
                    zlibBuffer.putInt((int) ((adlerHigh << 16) | adlerLow));
                    // The 13 IHDR bytes are width, height, bit depth 8, colour type 2 (truecolour
                    // RGB), then compression, filter and interlace all 0.
                    byte[] headerData = ByteBuffer.allocate(13).putInt(imageWidth).putInt(imageHeight).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array();
                    ByteArrayOutputStream pngStream = new ByteArrayOutputStream();
                    // The eight-byte PNG file signature defined by the PNG standard.
                    pngStream.write(new byte[]{(byte) -119, (byte) 80, (byte) 78, (byte) 71, (byte) 13, (byte) 10, (byte) 26, (byte) 10});
                    pngStream.write(ImageUtils.buildPngChunk("IHDR", headerData));
                    byte[] zlibData = zlibBuffer.array();
                    pngStream.write(ImageUtils.buildPngChunk("IDAT", zlibData));
                    pngStream.write(ImageUtils.buildPngChunk("IEND", new byte[0]));
                    byte[] png = pngStream.toByteArray();
                    // From here on, the finished bytes are checked again as if they came from
                    // outside, so a change to the builder above fails here rather than on the
                    // device.
                    if (png.length == 0) {
                        throw new IllegalArgumentException(LocalizedStrings.select("头像图片为空", "The avatar image is empty").toString());
                    }
                    // 126976 bytes is 124 × 1024, the 124KB limit given in the message.
                    if (png.length > 126976) {
                        throw new IllegalArgumentException(LocalizedStrings.select("头像图片不能超过 124KB", "The avatar image can't be larger than 124KB").toString());
                    }
                    byte[] pngSignature = {-119, 80, 78, 71};
                    // 33 bytes is the 8-byte signature plus a 4-byte length, 4-byte type, 13 data
                    // bytes and a 4-byte CRC, the least a standard first IHDR chunk takes.
                    if (png.length < 33 || !Arrays.equals(z9.l_2.z(0, 4, png), pngSignature)) {
                        throw new IllegalArgumentException(LocalizedStrings.select("头像不是 PNG 图片", "The avatar isn't a PNG image").toString());
                    }
                    ByteBuffer pngBuffer = ByteBuffer.wrap(png);
                    // IHDR data starts after the 8-byte signature and the chunk's 4-byte length
                    // and 4-byte type, so width is at offset 16 and height at offset 20.
                    int pngWidth = pngBuffer.getInt(16);
                    int pngHeight = pngBuffer.getInt(20);
                    if (pngWidth != 96 || pngHeight != 156) {
                        throw new IllegalArgumentException(LocalizedStrings.select("PNG 头像尺寸应为 96×156（当前 " + pngWidth + '×' + pngHeight + "）", "The PNG avatar should be 96×156 (now " + pngWidth + '×' + pngHeight + ')').toString());
                    }
                    // Offsets 24, 25 and 28 are the bit depth, colour type and interlace bytes of
                    // IHDR, which must be 8, 2 and 0.
                    if (png[24] != 8 || png[25] != 2 || png[28] != 0) {
                        throw new IllegalArgumentException(LocalizedStrings.select("头像必须是 RGB PNG，请重新选择原图并裁剪", "The avatar must be an RGB PNG. Please pick the original image and crop it again").toString());
                    }
                    // The PNG bytes go out together with the cropped bitmap they were built from.
                    return new Pair(png, bitmapCropToSize);
                default:
                    ResultKt.throwOnFailure(obj);
                    // The JPEG path crops to ImageSize.FULLSCREEN; the frame check below then
                    // requires that crop to be 240 by 320.
                    Bitmap bitmapCropToSize2 = ImageUtils.cropToSize(bitmap, ImageSize.FULLSCREEN, crop);
                    byte[] best = null;
                    // Tries the first four entries of ImageUtils.levels in order. Any validation
                    // failure throws at once instead of moving on to the next quality.
                    for (int attempt = 0; attempt < 4; attempt++) {
                        int quality = ImageUtils.levels[attempt];
                        ByteArrayOutputStream jpegStream = new ByteArrayOutputStream();
                        bitmapCropToSize2.compress(Bitmap.CompressFormat.JPEG, quality, jpegStream);
                        byte[] jpeg = jpegStream.toByteArray();
                        Integer expectedWidth = 240;
                        Integer expectedHeight = 320;
                        // The file must start with the SOI marker 0xFF 0xD8 and be at least 4
                        // bytes long.
                        if (jpeg.length < 4 || (jpeg[0] & 0xff) != 255 || (jpeg[1] & 0xff) != 216) {
                            throw new IllegalArgumentException(LocalizedStrings.select("图片不是有效的 JPEG", "The image isn't a valid JPEG"));
                        }
                        // Walk the marker segments up to the start of scan and check the frame header
                        int position = 2;
                        JpegInfo frameInfo = null;
                        // The bound leaves room to read a marker and its two length bytes. A file
                        // that ends early leaves the loop with no frame found.
                        while (position + 3 < jpeg.length) {
                            // Stray bytes between segments are skipped one at a time until an 0xFF
                            // marker prefix is found.
                            if ((jpeg[position] & 0xff) != 255) {
                                position++;
                                continue;
                            }
                            // Runs of 0xFF fill bytes are skipped so that position lands on the
                            // marker code.
                            while (position < jpeg.length && (jpeg[position] & 0xff) == 255) {
                                position++;
                            }
                            if (position >= jpeg.length) {
                                break;
                            }
                            // segmentEnd starts just past the marker byte. For markers without a
                            // length, the next search begins right there.
                            int segmentEnd = position + 1;
                            int marker = jpeg[position] & 0xff;
                            // 217 is EOI and 218 is SOS. The scan data after SOS is not parsed, so
                            // the frame header has to come before it.
                            if (marker == 217 || marker == 218) {
                                break;
                            }
                            // TEM and RST0..RST7 carry no length field
                            if (marker != 1 && (208 > marker || marker >= 216)) {
                                int lengthLowIndex = position + 2;
                                if (lengthLowIndex >= jpeg.length) {
                                    break;
                                }
                                int lengthHigh = (jpeg[segmentEnd] & 0xff) << 8;
                                // The big-endian length counts its own two bytes but not the
                                // marker. For a marker at p with length 17, the segment ends at p
                                // + 1 + 17.
                                int segmentLength = jpeg[lengthLowIndex] & 0xff | lengthHigh;
                                // A length below 2 or a segment past the end of the data stops the
                                // walk, and the missing frame header is then reported below.
                                if (segmentLength < 2) {
                                    break;
                                }
                                segmentEnd += segmentLength;
                                if (segmentEnd > jpeg.length) {
                                    break;
                                }
                                // 194 is SOF2, the progressive frame marker. It is rejected at
                                // once rather than tried at another quality.
                                if (marker == 194) {
                                    throw new IllegalArgumentException(LocalizedStrings.select("设备不支持渐进式 JPEG，请重新编码",
                                            "The device doesn't support progressive JPEG. Please re-encode it"));
                                }
                                // These are the other non-baseline start-of-frame codes: extended,
                                // lossless, hierarchical and arithmetic-coded variants.
                                if (z9.b0_2.b(new Integer[]{193, 195, 197, 198, 199, 201, 202, 203, 205, 206,
                                        207}).contains(marker)) {
                                    throw new IllegalArgumentException(LocalizedStrings.select("设备只支持基线 JPEG",
                                            "The device only supports baseline JPEG"));
                                }
                                // 192 is SOF0. Its segment holds precision at p + 3, then height
                                // at p + 4..5 and width at p + 6..7, height coming before width. A
                                // length of at least 8 covers these fields.
                                if (marker == 192) {
                                    if (segmentLength < 8 || (jpeg[position + 3] & 0xff) != 8) {
                                        throw new IllegalArgumentException(LocalizedStrings.select("JPEG 必须使用 8 位基线编码",
                                                "The JPEG must use 8-bit baseline encoding"));
                                    }
                                    int frameHeight = (jpeg[position + 4] & 0xff) << 8 | jpeg[position + 5] & 0xff;
                                    int frameWidth = (jpeg[position + 6] & 0xff) << 8 | jpeg[position + 7] & 0xff;
                                    if (frameWidth != 240 || frameHeight != 320) {
                                        throw new IllegalArgumentException(LocalizedStrings.select("JPEG 尺寸应为 "
                                                + expectedWidth + "×" + expectedHeight + "（当前 " + frameWidth
                                                + "×" + frameHeight + "）",
                                                "The JPEG should be " + expectedWidth + "×" + expectedHeight + " (now "
                                                + frameWidth + "×" + frameHeight + ")"));
                                    }
                                    // Only an SOF0 that passes every check sets frameInfo, so a
                                    // non-null value means a valid baseline 240×320 header was
                                    // found.
                                    frameInfo = new JpegInfo(frameWidth, frameHeight);
                                }
                            }
                            position = segmentEnd;
                        }
                        // Thrown when the walk hit SOS, EOI or a malformed segment before any
                        // SOF0.
                        if (frameInfo == null) {
                            throw new IllegalArgumentException(LocalizedStrings.select("JPEG 缺少基线帧头",
                                    "The JPEG has no baseline frame header"));
                        }
                        // Keeps the smallest output seen so far, so if no attempt reaches the
                        // early-stop size, the smallest of the four is used.
                        if (best == null || jpeg.length < best.length) {
                            best = jpeg;
                        }
                        // The first attempt of at most 28672 bytes wins at once, and the lower
                        // qualities are not tried.
                        if (jpeg.length <= 28672) {
                            best = jpeg;
                            break;
                        }
                    }
                    // The result must still fit the 124KB limit. The JPEG is decoded for the
                    // preview, and if decoding returns null the cropped bitmap is shown instead.
                    if (best != null && best.length <= 126976) {
                        Bitmap decoded = BitmapFactory.decodeByteArray(best, 0, best.length);
                        return new Pair(best, decoded != null ? decoded : bitmapCropToSize2);
                    }
                    throw new IllegalArgumentException(LocalizedStrings.select("裁剪后的图片超过 124KB，请换一张更简单的图片", "The cropped image is over 124KB. Please try a simpler image").toString());
            }
        } catch (Throwable th) {
            // sneakyThrow rethrows th as it is, so callers see the original
            // IllegalArgumentException or other error without a wrapper.
            throw sneakyThrow(th);
        }
    }

    /**
     * The cast to T is erased at runtime, so any Throwable, checked or not, is thrown without
     * being declared. The RuntimeException return type only lets the call site write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }
}
