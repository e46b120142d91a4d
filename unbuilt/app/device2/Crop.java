/*
 * Immutable crop settings consumed by ImageUtils.cropToSize. scale multiplies the cover-fit scale,
 * and the offsets shift the image by fractions of the target width and height.
 */
package app.device2;

import app.core2.CanvasUtils;

public final class Crop {
    public final float offsetX;
    public final float offsetY;
    public final float scale;

    public Crop(float scale, float offsetX, float offsetY) {
        this.scale = scale;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    /**
     * Returns a copy with a new scale and the same offsets; the original is left unchanged.
     */
    public static Crop withScale(Crop crop, float f) {
        float f2 = crop.offsetX;
        float f3 = crop.offsetY;
        crop.getClass();
        return new Crop(f, f2, f3);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Crop)) {
            return false;
        }
        Crop crop = (Crop) obj;
        return Float.compare(this.scale, crop.scale) == 0 && Float.compare(this.offsetX, crop.offsetX) == 0 && Float.compare(this.offsetY, crop.offsetY) == 0;
    }

    public final int hashCode() {
        // Folds in all three fields that equals compares, so equal crops hash alike.
        return Float.hashCode(this.offsetY) + CanvasUtils.mixHash(this.offsetX, Float.hashCode(this.scale) * 31, 31);
    }

    public final String toString() {
        return "Crop(scale=" + this.scale + ", offsetX=" + this.offsetX + ", offsetY=" + this.offsetY + ")";
    }
}
