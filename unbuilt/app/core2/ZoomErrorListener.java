/*
 * Carries the values of one zoom request. On failure it writes a warning that names the requested
 * level and releases AutoZoom's inFlight flag.
 */
package app.core2;

import android.util.Log;

import app.log.TagLogger;

public final class ZoomErrorListener {
    public final float zoomLevel;
    public final ZoomControl zoomController;
    public final float minZoom;
    public final ZoomConfig zoomConfig;
    public final AutoZoom autoZoom;

    public ZoomErrorListener(AutoZoom autoZoom, ZoomControl zoomControl, float minZoom, ZoomConfig zoomConfig, float zoomLevel) {
        this.zoomController = zoomControl;
        this.minZoom = minZoom;
        this.zoomConfig = zoomConfig;
        this.zoomLevel = zoomLevel;
        this.autoZoom = autoZoom;
    }

    public final void onZoomError(Throwable error) {
        TagLogger logger = AutoZoom.logger;
        String message = "Unable to set zoom to " + this.zoomLevel;
        // Level 5 is Log.WARN. The check uses logger.tag, while the write uses the tag "AutoZoom".
        // For zoomLevel 2.5 the message reads "Unable to set zoom to 2.5".
        if (Log.isLoggable((String) logger.tag, 5)) {
            Log.w("AutoZoom", logger.format(message), error);
        }
        // The flag is cleared whether or not the warning was written.
        this.autoZoom.inFlight.set(false);
    }
}
