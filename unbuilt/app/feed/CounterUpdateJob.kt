/*
 * Sets or clears a creator follow through the repository and reconciles the follow flag, the
 * follower count and an error message. Every path, success or failure, ends by setting
 * pendingState to false, so callers can show progress until run returns.
 */
package app.feed

import androidx.compose.runtime.MutableState
import app.account.api.CreatorProfile
import app.settings.AppSettings

/**
 * Calls setCreatorFollowedWithCount with false in variant 0 and true otherwise. When the
 * followed state changes, the count from the reply is used, or else the current count is
 * lowered by one (not below zero) in variant 0 and raised by one otherwise.
 */
class CounterUpdateJob(
    private val app: AppSettings,
    private val item: CreatorProfile,
    private val flagState: MutableState<Boolean>,
    private val countState: MutableState<Long>,
    private val errorState: MutableState<String?>,
    private val pendingState: MutableState<Boolean>,
    private val variant: Int,
) {
    suspend fun run() {
        val result = runCatching {
            app.playRepository.setCreatorFollowedWithCount(item.id, variant != 0)
        }
        if (result.isSuccess) {
            val pair = result.getOrThrow()
            val followed = pair.first
            val count = pair.second
            // A reply equal to the current flag leaves the count alone. For example, unfollowing
            // with count 5 and a null count in the reply gives 4.
            if (followed != flagState.value) {
                countState.value = if (variant == 0) {
                    count ?: maxOf(countState.value - 1L, 0L)
                } else {
                    count ?: (countState.value + 1L)
                }
            }
            flagState.value = followed
        }
        result.exceptionOrNull()?.let { errorState.value = it.message }
        pendingState.value = false
    }
}
