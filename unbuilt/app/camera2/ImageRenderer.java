/*
 * Replays a CropScreenKt.CropScreen call with the stored bitmap, frame size, flag, action and
 * callback whenever it is invoked with a composer. The int given to the constructor is not kept,
 * and the word handed to CropScreen is always y1.b_2.D(3121).
 */
package app.camera2;

import android.graphics.Bitmap;

import app.core2.CropScreenKt;

public final class ImageRenderer implements la.e_2 {
    public final Bitmap bitmap;
    public final float frameSize;
    public final boolean flag;
    public final la.a_2 action;
    public final la.c_2 callback;

    public ImageRenderer(Bitmap bitmap, float frameSize, boolean flag, la.a_2 action, la.c_2 callback, int changed) {
        this.bitmap = bitmap;
        this.frameSize = frameSize;
        this.flag = flag;
        this.action = action;
        this.callback = callback;
    }

    @Override
    public final java.lang.Object e(java.lang.Object composer, java.lang.Object changedArg) {
        Bitmap bitmap = this.bitmap;
        float frameSize = this.frameSize;
        boolean flag = this.flag;
        la.a_2 action = this.action;
        la.c_2 callback = this.callback;
        CropScreenKt.CropScreen(bitmap, frameSize, flag, action, callback, (y1.n_2) composer, y1.b_2.D(3121));
        return y9.o_2.a;
    }
}
