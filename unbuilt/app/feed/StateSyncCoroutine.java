/*
 * Suspend lambda that writes a captured boolean into targetState unless flagState currently reads
 * true. invoke first builds a fresh instance bound to the given continuation through k and then
 * runs that copy's body once with Unit. Because value and both states carry over into every copy,
 * repeated invocations always write the same value into the same state.
 */
package app.feed;

import app.core2.ResultKt;
import ca.Continuation;
import ea.SuspendLambda;
import la.Function2;
import wa.CoroutineScope;
import y1.MutableState;
import y9.Unit;

public final class StateSyncCoroutine extends SuspendLambda implements Function2 {
    public final boolean value;
    public final MutableState flagState;
    public final MutableState targetState;

    public StateSyncCoroutine(boolean z, MutableState mutableState, MutableState mutableState2, Continuation continuation) {
        super(2, continuation);
        this.value = z;
        this.flagState = mutableState;
        this.targetState = mutableState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        // k ignores its second argument, the scope, and copies only value and the two states.
        StateSyncCoroutine coroutine = (StateSyncCoroutine) k((Continuation) obj2, coroutineScope);
        Unit unit = Unit.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation k(Continuation completion, Object value) {
        MutableState mutableState = this.flagState;
        MutableState mutableState2 = this.targetState;
        return new StateSyncCoroutine(this.value, mutableState, mutableState2, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown here, before either state is read or written.
        ResultKt.throwOnFailure(result);
        // Only copy the value while the flag is not set
        if (!((Boolean) this.flagState.getValue()).booleanValue()) {
            this.targetState.setValue(Boolean.valueOf(this.value));
        }
        return Unit.a;
    }
}
