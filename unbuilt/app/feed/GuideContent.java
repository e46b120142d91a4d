/*
 * Adapter in the Function2 shape a composer calls with itself and an integer; it re-enters
 * GuideViews.guideContent with a fixed set of guide-screen values and callbacks.
 */
package app.feed;

import app.account.api.Play;
import app.core2.GuideViews;
import app.device.CheckResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class GuideContent implements Function2 {

    public final Play play;

    public final boolean expanded;

    public final boolean loading;

    public final boolean connected;

    public final String message;

    public final boolean installed;

    public final CheckResult checkResult;

    /**
     * The five callbacks are passed through untouched; this class never invokes any of them
     * itself.
     */
    public final Function0 onBack;

    public final Function0 onConnect;

    public final Function0 onInstall;

    public final Function0 onRetry;

    public final Function0 onDismiss;

    public GuideContent(Play play, boolean expanded, boolean loading, boolean connected, String message, boolean installed, CheckResult checkResult, Function0 onBack, Function0 onConnect, Function0 onInstall, Function0 onRetry, Function0 onDismiss, int changed) {
        this.play = play;
        this.expanded = expanded;
        this.loading = loading;
        this.connected = connected;
        this.message = message;
        this.installed = installed;
        this.checkResult = checkResult;
        this.onBack = onBack;
        this.onConnect = onConnect;
        this.onInstall = onInstall;
        this.onRetry = onRetry;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to the composer; the second is unboxed and discarded.
        y1.n_2 composer = (y1.n_2) obj;
        ((Number) obj2).intValue();
        // The flags passed on always come from y1.b_2.D(1), whatever integer the caller sent.
        int updatedFlags = y1.b_2.D(1);
        // All twelve captured values are forwarded in constructor order, followed by the composer
        // and flags.
        GuideViews.guideContent(this.play, this.expanded, this.loading, this.connected, this.message, this.installed, this.checkResult, this.onBack, this.onConnect, this.onInstall, this.onRetry, this.onDismiss, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
