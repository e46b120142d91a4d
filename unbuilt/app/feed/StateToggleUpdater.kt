/*
 * Flips one boolean flag of a play item through the repository and writes the reply into Compose
 * state owned by the caller. The single run call picks a branch by variant and always sends the
 * negation of the current flag. States change only after the suspend call returns or throws, and
 * runCatching turns a thrown error into a message instead of letting it leave run.
 */
package app.feed

import androidx.compose.runtime.MutableState
import app.account.api.Play
import app.settings.AppSettings

/**
 * Asks the repository for the opposite of [flagState] and stores the reply.
 *
 * Variant 0 calls setCreatorFollowed for the item's author. There [countState] takes the
 * failure message and [errorState] is set to false at the end.
 * Variant 1 calls setPlayLiked, and any other variant calls setPlaySaved. Both update
 * [countState] and put a failure message in [errorState].
 */
class StateToggleUpdater(
    private val app: AppSettings,
    private val item: Play,
    private val flagState: MutableState<Boolean>,
    private val countState: MutableState<Any?>,
    private val errorState: MutableState<Any?>,
    private val variant: Int,
) {
    suspend fun run() {
        when (variant) {
            0 -> {
                // The author id, not the item, is sent, and on success the returned boolean
                // becomes the new flag unchanged.
                val result = runCatching { app.playRepository.setCreatorFollowed(item.authorId, !flagState.value) }
                if (result.isSuccess) {
                    flagState.value = result.getOrThrow()
                }
                result.exceptionOrNull()?.let { countState.value = it.message }
                errorState.value = false
            }
            1 -> {
                val result = runCatching { app.playRepository.setPlayLiked(item, !flagState.value) }
                if (result.isSuccess) {
                    // The pair carries the new liked flag and a count, and both are stored exactly
                    // as returned.
                    val pair = result.getOrThrow()
                    flagState.value = pair.first
                    countState.value = pair.second
                }
                result.exceptionOrNull()?.let { errorState.value = it.message }
            }
            else -> {
                val result = runCatching { app.playRepository.setPlaySaved(item, !flagState.value) }
                if (result.isSuccess) {
                    val saved = result.getOrThrow()
                    // The count moves only when the flag really flips. For example, count 3 with
                    // saved true over false gives 4, and count 0 with saved false stays 0 through
                    // maxOf.
                    if (saved != flagState.value) {
                        // countState must hold a Number here, since the cast runs outside
                        // runCatching.
                        val count = (countState.value as Number).toLong()
                        countState.value = maxOf(count + if (saved) 1 else -1, 0L)
                    }
                    // The flag is written after the comparison so that the check above sees the
                    // old value.
                    flagState.value = saved
                }
                result.exceptionOrNull()?.let { errorState.value = it.message }
            }
        }
    }
}
