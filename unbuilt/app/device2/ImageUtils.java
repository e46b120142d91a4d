/*
 * Static image helpers. loadBitmap loads a downsampled, upright bitmap from a content Uri, and
 * cropToSize fits a bitmap onto a white canvas of a fixed ImageSize using a Crop. The rest blend a
 * colour channel over white, frame bytes as a PNG chunk and measure UTF-8 length. The methods
 * share no state and can be called in any order.
 */
package app.device2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ImageDecoder;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.zip.CRC32;

import app.core2.CloseableUtils;
import app.core2.LocalizedStrings;

import exif.ExifReader;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public abstract class ImageUtils {

    public static final int[] levels = {68, 58, 48, 40};

    /**
     * Returns a bitmap whose longest side is limited by maxDimension. On API 28 and up the decoder
     * resizes exactly through DownsampleListener. Older releases use power-of-two sampling, which
     * leaves the longest side under twice maxDimension, followed by manual EXIF rotation.
     */
    public static Bitmap loadBitmap(Context context, Uri uri, int maxDimension) throws IOException {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(uri, "uri");
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 28) {
            android.graphics.ImageDecoder.Source source = android.graphics.ImageDecoder.createSource(context.getContentResolver(), uri);
            Intrinsics.checkNotNullExpressionValue(source, "createSource(...)");
            android.graphics.ImageDecoder.OnHeaderDecodedListener listener = new DownsampleListener(maxDimension);
            Bitmap decoded = android.graphics.ImageDecoder.decodeBitmap(source, listener);
            Intrinsics.checkNotNullExpressionValue(decoded, "decodeBitmap(...)");
            return decoded;
        }
        // First pass only reads the image bounds.
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds only outWidth and outHeight are filled and no pixels are
        // allocated, so the size is known before the real decode.
        options.inJustDecodeBounds = true;
        InputStream boundsStream = context.getContentResolver().openInputStream(uri);
        if (boundsStream != null) {
            try {
                BitmapFactory.decodeStream(boundsStream, null, options);
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    CloseableUtils.closeFinally(boundsStream, th);
                }
            }
            boundsStream.close();
        }
        // Largest power-of-two sample size that keeps the longest side at least maxDimension.
        int sampleSize = 1;
        // Example: a 4000-pixel longest side with maxDimension 1000 tries 2 (2000), then 4 (1000),
        // and stops at 8 (500), giving sampleSize 4.
        while (true) {
            int longestSide = Math.max(options.outWidth, options.outHeight);
            int doubled = sampleSize * 2;
            if (longestSide / doubled < maxDimension) {
                break;
            }
            sampleSize = doubled;
        }
        // The stream is reopened because the bounds pass consumed the first one.
        InputStream sampledStream = context.getContentResolver().openInputStream(uri);
        if (sampledStream != null) {
            Bitmap sampled;
            try {
                BitmapFactory.Options sampleOptions = new BitmapFactory.Options();
                sampleOptions.inSampleSize = sampleSize;
                sampled = BitmapFactory.decodeStream(sampledStream, null, sampleOptions);
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    CloseableUtils.closeFinally(sampledStream, th);
                }
            }
            sampledStream.close();
            if (sampled != null) {
                float rotation = 0.0f;
                InputStream exifStream = context.getContentResolver().openInputStream(uri);
                if (exifStream != null) {
                    int orientation;
                    try {
                        orientation = new ExifReader(exifStream).readInt(1, "Orientation");
                    } catch (Throwable th) {
                        try {
                            throw th;
                        } finally {
                            CloseableUtils.closeFinally(exifStream, th);
                        }
                    }
                    // Orientation 3, 6 and 8 map to 180, 90 and 270 degrees; every other value,
                    // including the mirrored ones, leaves the bitmap unrotated.
                    if (orientation != 3) {
                        if (orientation != 6) {
                            if (orientation == 8) {
                                rotation = 270.0f;
                            }
                        } else {
                            rotation = 90.0f;
                        }
                    } else {
                        rotation = 180.0f;
                    }
                    exifStream.close();
                }
                if (rotation == 0.0f) {
                    return sampled;
                }
                int width = sampled.getWidth();
                int height = sampled.getHeight();
                Matrix matrix = new Matrix();
                matrix.postRotate(rotation);
                // Rotating by 90 or 270 swaps width and height in the result; filtering is enabled
                // for smoother sampling.
                Bitmap rotated = Bitmap.createBitmap(sampled, 0, 0, width, height, matrix, true);
                Intrinsics.checkNotNullExpressionValue(rotated, "createBitmap(...)");
                return rotated;
            }
        }
        // Reached when a stream cannot be opened or the sampled decode returns null on the pre-28
        // path.
        throw new IllegalArgumentException(LocalizedStrings.pick("无法读取这张图片", "Can't read this image"));
    }

    // Blends one color channel over white using the given alpha.
    public static final byte blendChannel(int color, int alpha, int shift) {
        int channel = (color >> shift) & 255;
        if (alpha == 255) {
            return (byte) channel;
        }
        double d = channel * alpha;
        double d2 = 255;
        // Alpha-composites over white as white*(1-a) + channel*a. For channel 200 and alpha 51
        // this is 204 + 40 = 244; the byte cast keeps the low eight bits, so values above 127 read
        // as negative.
        return (byte) Math.round(((1 - (alpha / d2)) * d2) + (d / d2));
    }

    /**
     * Lays out a PNG chunk in big-endian order: a 4-byte data length, then the type, the data, and
     * a CRC-32 over type and data. The 12 extra bytes assume a 4-character type.
     */
    public static byte[] buildPngChunk(String type, byte[] data) {
        byte[] bytes = type.getBytes(Charsets.US_ASCII);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        byte[] typeAndData = ArraysKt.plus(bytes, data);
        CRC32 crc32 = new CRC32();
        crc32.update(typeAndData);
        int value = (int) crc32.getValue();
        byte[] chunk = ByteBuffer.allocate(data.length + 12).putInt(data.length).put(typeAndData).putInt(value).array();
        Intrinsics.checkNotNullExpressionValue(chunk, "array(...)");
        return chunk;
    }

    public static Bitmap cropToSize(Bitmap bitmap, ImageSize imageSize, Crop crop) {
        Intrinsics.checkNotNullParameter(crop, "crop");
        float targetWidth = imageSize.width;
        float targetHeight = imageSize.height;
        Bitmap result = Bitmap.createBitmap((int) targetWidth, (int) targetHeight, Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(result, "createBitmap(...)");
        Canvas canvas = new Canvas(result);
        // -1 is opaque white, so areas the scaled image does not cover stay white.
        canvas.drawColor(-1);
        // Cover fit: the larger ratio fills both sides, then crop.scale zooms further. A 600x640
        // source into 240x320 gives max(0.4, 0.5) = 0.5, a 300x320 image centred at x = -30;
        // offsetX 0.1 adds 24, so x = -6.
        float scale = crop.scale * Math.max(targetWidth / bitmap.getWidth(), targetHeight / bitmap.getHeight());
        float width = bitmap.getWidth() * scale;
        float height = bitmap.getHeight() * scale;
        float f = (targetWidth - width) / 2.0f;
        float f2 = crop.offsetX;
        float f3 = (targetHeight - height) / 2.0f;
        float f4 = crop.offsetY;
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postTranslate(f + (f2 * targetWidth), f3 + (f4 * targetHeight));
        // Paint flags 3 enable anti-aliasing and bitmap filtering.
        canvas.drawBitmap(bitmap, matrix, new Paint(3));
        return result;
    }

    /**
     * Counts encoded bytes, not chars: "a" plus one CJK character is 1 + 3 = 4.
     */
    public static int utf8Length(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        byte[] bytes = value.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        return bytes.length;
    }
}
