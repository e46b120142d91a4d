/*
 * Turns one pan/zoom gesture step into a new Crop in the shared transformState;
 * ZoomPanPointerHandler creates one of these for each pointer-input run. Each call multiplies the
 * stored scale by the step's zoom, converts the pan from pixels into viewport fractions, and
 * bounds the offsets by how far the scaled bitmap extends past the container.
 */
package app.camera2;

import android.graphics.Bitmap;

import app.device2.Crop;

public final class ZoomPanUpdater implements la.g_2 {
    public final boolean enabled;
    public final d3.x_2 viewport;
    public final y1.u0_2 transformState;
    public final float containerSize;
    public final Bitmap bitmap;

    public ZoomPanUpdater(boolean enabled, d3.x_2 viewport, y1.u0_2 transformState, float containerSize, Bitmap bitmap) {
        this.enabled = enabled;
        this.viewport = viewport;
        this.transformState = transformState;
        this.containerSize = containerSize;
        this.bitmap = bitmap;
    }

    @Override
    public final Object i(Object obj, Object obj2, Object obj3, Object obj4) {
        q2.b_2 pan = (q2.b_2) obj2;
        float zoom = (Float) obj3;
        // The state is written only when enabled is false; otherwise the step is ignored and only
        // the unit value is returned.
        if (!this.enabled) {
            y1.u0_2 mutableState = this.transformState;
            float scale = ((Crop) mutableState.getValue()).scale * zoom;
            float offsetX = ((Crop) mutableState.getValue()).offsetX;
            // pan.a packs two floats: the high 32 bits hold x and the low 32 bits hold y.
            float panX = Float.intBitsToFloat((int) (pan.a >> 32));
            d3.k0_2 node = (d3.k0_2) this.viewport;
            // Dividing by the viewport width in pixels turns the pan into a fraction: a 50 px drag
            // on a 500 px wide viewport adds 0.1 to offsetX.
            float x = panX / (int) (node.h0 >> 32) + offsetX;
            float offsetY = ((Crop) mutableState.getValue()).offsetY;
            float y = Float.intBitsToFloat((int) (pan.a & 0xffffffffL)) / (int) (node.h0 & 0xffffffffL) + offsetY;
            float clampedScale = q8.v.b(scale, 1.0F, 4.0F);
            // Keep the scaled image covering the viewport when panning.
            float width = this.bitmap.getWidth();
            float fit = Math.max(this.containerSize / width, this.containerSize / this.bitmap.getHeight());
            float scaledWidth = this.bitmap.getWidth() * fit * clampedScale / this.containerSize;
            float scaledHeight = this.bitmap.getHeight() * fit * clampedScale / this.containerSize;
            // Example: a 1000 px wide bitmap in a 500 container gives fit 0.5, so at scale 2
            // scaledWidth is 2 and offsetX may range from -0.5 to 0.5.
            float maxOffsetX = (scaledWidth - 1.0F) / 2.0F;
            float maxOffsetY = (scaledHeight - 1.0F) / 2.0F;
            mutableState.setValue(new Crop(clampedScale, q8.v.b(x, -maxOffsetX, maxOffsetX), q8.v.b(y, -maxOffsetY, maxOffsetY)));
        }
        return y9.o_2.a;
    }
}
