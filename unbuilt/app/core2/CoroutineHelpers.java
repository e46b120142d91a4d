/*
 * Holds two helpers. One checks a fromIndex/toIndex sub-range against a size. The other runs a
 * coroutine block directly on the calling thread and feeds its outcome into the scope's completion
 * state, returning either the final value or the suspension marker.
 */
package app.core2;

import app.coroutines.CompletedExceptionally;
import app.coroutines.Coroutines;
import app.functions.ComposeFunction2;
import app.intrinsics.CoroutineSingletons;
import app.scope.ScopeCoroutine;
import app.strings.JsBuilder;
import app.support.ApiPaths;
import app.util2.TypeChecks;

public abstract class CoroutineHelpers {
    public static void checkRange(int fromIndex, int toIndex, int size) {
        // Bounds are checked before order. A negative fromIndex or a toIndex past size gives
        // IndexOutOfBoundsException; fromIndex 5 with toIndex 3 in size 10 gives
        // IllegalArgumentException. An empty range (from == to) passes.
        if (fromIndex < 0 || toIndex > size) {
            throw new IndexOutOfBoundsException(JsBuilder.append("fromIndex: ", fromIndex, ", toIndex: ", toIndex, ", size: ").append(size).toString());
        }
        if (fromIndex > toIndex) {
            throw new IllegalArgumentException(ApiPaths.joinInts(fromIndex, toIndex, "fromIndex: ", " > toIndex: "));
        }
    }

    public static final Object startUndispatched(ScopeCoroutine scope, ScopeCoroutine receiver, ComposeFunction2 block) {
        try {
            Object result;
            Object state;
            try {
                TypeChecks.checkArity(2, block);
                result = block.invoke(receiver, scope);
            } catch (Throwable th) {
                // A throw from the block becomes a CompletedExceptionally state instead of
                // escaping, so the scope records it like any other result.
                result = new CompletedExceptionally(th, false);
            }
            Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            // If the block suspended, or makeCompletingOnce reports the scope was already
            // completing, the suspension marker is returned. Otherwise an exceptional state
            // rethrows its cause and a normal one is unboxed to its value.
            if (result != suspended && (state = scope.makeCompletingOnce(result)) != Coroutines.COMPLETING_ALREADY) {
                if (state instanceof CompletedExceptionally) {
                    throw ((CompletedExceptionally) state).cause;
                }
                return Coroutines.unboxState(state);
            }
            return suspended;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
