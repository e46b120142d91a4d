/*
 * Function2 that hands the stored e0_2 value, the delay in milliseconds and the incoming Composer
 * to DetailViews.timedContent on every invocation.
 */
package app.feed;

import app.core2.DetailViews;
import la.Function2;
import o5.e0_2;
import y1.Composer;
import y1.b_2;
import y9.Unit;

public final class TimedActionInvoker implements Function2 {
    public final e0_2 timeSource;
    public final long delayMillis;

    /**
     * Both values are fixed at construction, so every invocation passes the same delay.
     */
    public TimedActionInvoker(e0_2 timeSource, long delayMillis, int i) {
        this.timeSource = timeSource;
        this.delayMillis = delayMillis;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        DetailViews.timedContent(this.timeSource, this.delayMillis, composer, b_2.D(1));
        return Unit.a;
    }
}
