/*
 * Pointer-input handler that builds a ZoomPanUpdater on each invocation from the given density and
 * its captured state, container size and bitmap. It then hands that updater to m1_2.d wrapped in
 * g2_2.
 */
package app.camera2;

import android.graphics.Bitmap;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import x0.g2_2;
import x0.m1_2;

public final class ZoomPanPointerHandler implements PointerInputEventHandler {
    public final boolean enabled;
    public final y1.u0_2 transformState;
    public final float containerSize;
    public final Bitmap bitmap;

    public ZoomPanPointerHandler(boolean enabled, y1.u0_2 transformState, float containerSize, Bitmap bitmap) {
        this.enabled = enabled;
        this.transformState = transformState;
        this.containerSize = containerSize;
        this.bitmap = bitmap;
    }

    @Override
    public final Object invoke(d3.x_2 density, ca.c_2 continuation) {
        ZoomPanUpdater zoomPanUpdater = new ZoomPanUpdater(this.enabled, density, this.transformState, this.containerSize, this.bitmap);
        Object result = m1_2.d(density, new g2_2(zoomPanUpdater, null), continuation);
        y9.o_2 unit = y9.o_2.a;
        da.a_2 suspended = da.a_2.COROUTINE_SUSPENDED;
        // Any result other than the suspended marker is replaced by unit, so callers only ever see
        // unit or COROUTINE_SUSPENDED.
        if (result != suspended) {
            result = unit;
        }
        return result == suspended ? result : unit;
    }
}
