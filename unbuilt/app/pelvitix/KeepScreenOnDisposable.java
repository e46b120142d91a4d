/*
 * Cleanup for a disposable effect: detaches the session through DeviceConnector.detach with the
 * loading and cache state, then clears flag 128 on the window if one is present.
 */
package app.pelvitix;

import android.view.Window;

import app.ble2.BleWebBridge;
import app.core2.DeviceConnector;

import y1.d0_2;
import y1.u0_2;

public final class KeepScreenOnDisposable implements d0_2 {

    public final Window window;
    public final BleWebBridge session;
    public final u0_2 loadingState;
    public final u0_2 cacheState;

    public KeepScreenOnDisposable(Window window, BleWebBridge session, u0_2 loadingState, u0_2 cacheState) {
        this.window = window;
        this.session = session;
        this.loadingState = loadingState;
        this.cacheState = cacheState;
    }

    @Override
    public final void a() {
        // The detach runs even when window is null.
        DeviceConnector.detach(session, loadingState, cacheState);
        if (window != null) {
            // 128 = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            window.clearFlags(128);
        }
    }
}
