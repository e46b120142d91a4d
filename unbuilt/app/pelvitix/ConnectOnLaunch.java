/*
 * A no-argument callback that starts a FactoryRestoreTask for the configured game unless
 * alreadyConnected is true, in which case it does nothing. All nine values it uses are captured at
 * construction and never recomputed per call. The task receives the client, url, config, context,
 * status holder, counter and enabled flag, and is passed to a0_2.r together with the scope.
 */
package app.pelvitix;

import android.content.Context;

import app.ble2.MotionCache;
import app.ble2.MotionGameSpec;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import wa.a0_2;
import wa.y_2;

import y1.a1_2;
import y1.u0_2;

public final class ConnectOnLaunch implements Function0 {
    public final boolean alreadyConnected;
    public final MotionGameSpec config;
    public final y_2 scope;
    public final u0_2 statusState;
    public final MotionCache client;
    public final String url;
    public final Context context;
    public final a1_2 counter;
    public final boolean enabled;

    public ConnectOnLaunch(boolean alreadyConnected, MotionGameSpec config, y_2 scope, u0_2 statusState, MotionCache client, String url, Context context, a1_2 counter, boolean enabled) {
        this.alreadyConnected = alreadyConnected;
        this.config = config;
        this.scope = scope;
        this.statusState = statusState;
        this.client = client;
        this.url = url;
        this.context = context;
        this.counter = counter;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke() {
        boolean alreadyConnected = this.alreadyConnected;
        if (!alreadyConnected) {
            // The game id is written before a0_2.r is called, so the holder already carries it
            // when the task receives statusState.
            this.statusState.setValue(this.config.gameId);
            a0_2.r(this.scope, null, new FactoryRestoreTask(this.client, this.url, this.config, this.context, this.statusState, this.counter, this.enabled, null), 3);
        }
        return Unit.INSTANCE;
    }
}
