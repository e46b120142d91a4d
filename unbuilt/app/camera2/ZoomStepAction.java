/*
 * Changes the crop scale by one fixed step of 0.25, down for kind 0 and up otherwise. The stepped
 * crop is run through CropScreenKt.clampCropTransform with frameSize and the bitmap, and the
 * result is stored back into cropState.
 */
package app.camera2;

import android.graphics.Bitmap;

import app.core2.CropScreenKt;
import app.device2.Crop;

public final class ZoomStepAction implements la.a_2 {
    public final int kind;
    public final y1.u0_2 cropState;
    public final float frameSize;
    public final Bitmap bitmap;

    public ZoomStepAction(y1.u0_2 cropState, float frameSize, Bitmap bitmap, int kind) {
        this.kind = kind;
        this.cropState = cropState;
        this.frameSize = frameSize;
        this.bitmap = bitmap;
    }

    @Override
    public final java.lang.Object b() {
        int kind = this.kind;
        y1.u0_2 cropState = this.cropState;
        float frameSize = this.frameSize;
        Bitmap bitmap = this.bitmap;
        switch (kind) {
            case 0:
                // Example: a scale of 1.0 is offered to the clamp as 0.75, and cropState keeps
                // whatever the clamp returns, not 0.75 itself.
                cropState.setValue(CropScreenKt.clampCropTransform(frameSize, bitmap, Crop.withScale((Crop) cropState.getValue(), ((Crop) cropState.getValue()).scale - 0.25f)));
                break;
            default:
                cropState.setValue(CropScreenKt.clampCropTransform(frameSize, bitmap, Crop.withScale((Crop) cropState.getValue(), ((Crop) cropState.getValue()).scale + 0.25f)));
                break;
        }
        return y9.o_2.a;
    }
}
