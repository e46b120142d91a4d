/*
 * Suspends until the wrapped deferred completes; variant 1 discards the Boolean and returns Unit,
 * and every other variant returns it.
 */
package firmware

import kotlinx.coroutines.CompletableDeferred

class PermissionTimeoutCoroutine(
    private val deferred: CompletableDeferred<Boolean>,
    private val variant: Int
) {
    suspend fun execute(): Any = when (variant) {
        0 -> deferred.await()
        1 -> {
            deferred.await()
            Unit
        }
        else -> deferred.await()
    }
}
