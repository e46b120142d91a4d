/*
 * Holds the state of a suspended fetchPackages call and resumes it by calling fetchPackages again
 * with itself as the continuation.
 */
package app.ble2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation of {@link MotionCache#fetchPackages}: stores the resumed value, marks the call as resumed and re-enters it. */
public final class SuspendingCall extends ContinuationImpl {
    public final MotionCache cache; public int label; public Object result;

    public SuspendingCall(MotionCache cache, ContinuationImpl completion) {
        super(completion); this.cache = cache; }

    @Override public final Object invokeSuspend(Object value) {
        // The high bit of label flags a resumed call; the suspension marker is passed back as is,
        // and any other result is wrapped in y9.j_2.
        result = value; label |= Integer.MIN_VALUE;
        Object r = cache.fetchPackages(null, null, this);
        if (r == CoroutineSingletons.COROUTINE_SUSPENDED) return r;
        return new y9.j_2(r);
    }
}
