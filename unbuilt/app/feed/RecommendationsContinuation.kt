/*
 * Reloads the recommendation list from page 0 into the view model's pending items, then updates
 * the paging state or shows an error message.
 */
package app.feed

import app.core2.LocalizedStrings
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext

private suspend fun FeedViewModel.loadRecommendations(
    appendOnly: Boolean,
    isRefresh: Boolean,
    showLoadingSpinner: Boolean,
) {
    if (appendOnly) {
        // Waits before touching any state, so a job cancelled during the wait changes nothing.
        delay(350)
    }
    if (!isRefresh) {
        // A refresh keeps the current items visible until the new result replaces them.
        pendingItems.clear()
    }
    setLoading(true)
    errorMessage.value = null
    lastError.value = null
    try {
        val result =
            repository.getPlays(
                category = categoryState.value,
                sort = sortState.value,
                query = queryState.value,
                page = 0,
                pageSize = 20,
                filter = getFilter(),
            )
        pendingItems.clear()
        pendingItems.addAll(result.plays)
        total.intValue = result.total
        canLoadMore.value = result.hasMore
        refreshingState.value = result.categories
        if (showLoadingSpinner) {
            scrollPosition.scrollToItem(0)
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown instead of being shown as an error.
        throw e
    } catch (e: Exception) {
        errorMessage.value = e.message ?: LocalizedStrings.pick("加载失败", "Couldn't load")
    } finally {
        // Only the most recent load job resets the loading flags
        if (loadJob == coroutineContext[Job]) {
            // If job A was replaced by job B, A's check fails here and B's flags stay on.
            setLoading(false)
            setRefreshing(false)
        }
    }
}
