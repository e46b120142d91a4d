/*
 * Bundles four untyped operands and a kind code so that one Runnable class can carry a cache
 * fetch, a surface release or a forwarded capture callback to another thread. run casts the
 * operands to the types that kind expects, so a caller must pair each kind with operands in the
 * matching order.
 */
package app.ble2;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.view.Surface;

/** Runnable that performs one of several deferred calls on its stored operands, chosen by {@code kind}. */
public final class DispatchTask implements Runnable {
    /**
     * The constructor's parameter names fit only some kinds; each case in run decides what first
     * to fourth hold.
     */
    public final Object first, second, third, fourth; public final int kind;
    public DispatchTask(Object target, Object method, Object streamBase, Object streamLength, int kind) {
        this.kind = kind; first = target; second = method; third = streamBase; fourth = streamLength; }
    @Override public final void run() {
        switch (kind) {
            case 0:
                MotionCache cache = (MotionCache) first;
                String url = (String) second;
                String filename = (String) third;
                java.io.File cacheDirectory = (java.io.File) fourth;
                try {
                    cache.fetchResource(url, filename, cacheDirectory);
                } catch (Throwable ignored) {
                    core.FailureReporter.reportFailure(ignored);
                }
                break;
case 1:
                    n0.u_2 textureViewImpl = (n0.u_2) first;
                    Surface surface = (Surface) second;
                    l4.l_2 releaseFuture = (l4.l_2) third;
                    x.j1_2 setPlaySavedContinuation = (x.j1_2) fourth;
                    q8.pa_2.a("TextureViewImpl", "Safe to release surface.");
                    // The listener is called once and then cleared, so a second release cannot
                    // notify it again.
                    n0.f_2 listener = textureViewImpl.l;
                    if (listener != null) {
                        listener.a();
                        textureViewImpl.l = null;
                    }
                    surface.release();
                    // g and h are cleared only if they still hold the objects captured with this
                    // task; a newer value stored in the meantime is left in place.
                    if (textureViewImpl.g == releaseFuture) {
                        textureViewImpl.g = null;
                    }
                    if (textureViewImpl.h == setPlaySavedContinuation) {
                        textureViewImpl.h = null;
                    }
                    break;
case 2:
                    ((CameraCaptureSession.CaptureCallback) ((q.h) first).b).onCaptureCompleted((CameraCaptureSession) second, (CaptureRequest) third, (TotalCaptureResult) fourth);
                    break;
case 3:
                    ((CameraCaptureSession.CaptureCallback) ((q.h) first).b).onCaptureProgressed((CameraCaptureSession) second, (CaptureRequest) third, (CaptureResult) fourth);
                    break;
// Every kind other than 0 to 3 lands here, so an unknown code is treated as a capture failure.
default:
                    ((CameraCaptureSession.CaptureCallback) ((q.h) first).b).onCaptureFailed((CameraCaptureSession) second, (CaptureRequest) third, (CaptureFailure) fourth);
                    break; } } }
