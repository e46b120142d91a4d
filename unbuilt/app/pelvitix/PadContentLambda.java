/*
 * Forwards the captured pad settings to DeviceConnector.render whenever it is invoked with a
 * composer. All eight values come from the constructor and are passed unchanged and in order,
 * followed by the composer and the result of y1.b_2.D(1). The second invoke argument is ignored.
 */
package app.pelvitix;

import app.ble2.MotionGameSpec;

import app.core2.DeviceConnector;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import y1.n_2;

public final class PadContentLambda implements Function2 {
    public final MotionGameSpec config;
    public final String url;
    public final int padIndex;
    public final boolean enabled;
    public final boolean visible;
    public final boolean expanded;
    public final Function0 onConnect;
    public final Function0 onDisconnect;

    /**
     * The trailing int is accepted but never stored.
     */
    public PadContentLambda(MotionGameSpec config, String url, int padIndex, boolean enabled, boolean visible, boolean expanded, Function0 onConnect, Function0 onDisconnect, int unused) {
        this.config = config;
        this.url = url;
        this.padIndex = padIndex;
        this.enabled = enabled;
        this.visible = visible;
        this.expanded = expanded;
        this.onConnect = onConnect;
        this.onDisconnect = onDisconnect;
    }

    @Override
    public final Object invoke(Object obj, Object unused) {
        Unit unit;
        n_2 composer = (n_2) obj;
        // Unlike PadActionButton and ToolbarIcon, this has no skip check, so every invoke reaches
        // render.
        DeviceConnector.render(this.config, this.url, this.padIndex, this.enabled, this.visible, this.expanded, this.onConnect, this.onDisconnect, composer, y1.b_2.D(1));
        unit = Unit.INSTANCE;
        return unit;
    }
}
