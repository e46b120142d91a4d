/*
 * Asks ImageDecoder to shrink an image while decoding so its longest side does not exceed maxSize,
 * keeping the aspect ratio.
 */
package app.device2;

import android.graphics.ImageDecoder;
import android.util.Size;

import kotlin.jvm.internal.Intrinsics;

public final class DownsampleListener implements android.graphics.ImageDecoder.OnHeaderDecodedListener {
    public final int maxSize;

    public DownsampleListener(int maxSize) {
        this.maxSize = maxSize;
    }

    @Override // android.graphics.ImageDecoder.OnHeaderDecodedListener
    public final void onHeaderDecoded(android.graphics.ImageDecoder imageDecoder, android.graphics.ImageDecoder.ImageInfo imageInfo, android.graphics.ImageDecoder.Source source) {
        int i = this.maxSize;
        Intrinsics.checkNotNullParameter(imageDecoder, "dec");
        Intrinsics.checkNotNullParameter(imageInfo, "info");
        Intrinsics.checkNotNullParameter(source, "<unused var>");
        Size size = imageInfo.getSize();
        Intrinsics.checkNotNullExpressionValue(size, "getSize(...)");
        int longestSide = Math.max(size.getWidth(), size.getHeight());
        // Scale is at least 1, so images never grow. A 4000x3000 image with maxSize 1000 gives
        // scale 4.0 and a 1000x750 target, while an 800x600 one keeps its size.
        float scale = Math.max(1.0f, (float) longestSide / i);
        int width = (int) (size.getWidth() / scale);
        // Integer truncation can reach zero for very thin images, so each side is clamped to at
        // least 1 pixel.
        if (width < 1) {
            width = 1;
        }
        int height = (int) (size.getHeight() / scale);
        imageDecoder.setTargetSize(width, height >= 1 ? height : 1);
    }
}
