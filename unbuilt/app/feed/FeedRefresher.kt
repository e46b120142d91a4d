/*
 * Loads feed data into FeedViewModel state, where kind 0 refreshes the home sections and any other
 * kind appends the next page of plays. A home section is replaced only when its new list is
 * non-empty. The plays path pages by how many items are already held and skips slugs it already
 * has. It ends loading only when the running coroutine's Job is still the view model's filterJob.
 */
package app.feed

import app.core2.LocalizedStrings
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class FeedRefresher(
    private val kind: Int,
    private val scope: CoroutineScope,
    private val viewModel: FeedViewModel,
) {
    suspend fun refresh() {
        if (kind == 0) {
            loadHomeSection()
            return
        }
        loadPlaysSection()
    }

    private suspend fun loadHomeSection() {
        // Failures are ignored; the previous sections stay visible.
        runCatching { viewModel.repository.loadHome() }.onSuccess { home ->
            if (home.recommendations.isNotEmpty()) {
                viewModel.itemsState.value = home.recommendations
            }
            if (home.ranking.isNotEmpty()) {
                viewModel.pagesState.value = home.ranking
            }
            if (home.risingRanking.isNotEmpty()) {
                viewModel.loadingState.value = home.risingRanking
            }
        }
    }

    private suspend fun loadPlaysSection() {
        val target = viewModel.pendingItems
        try {
            // Paging continues from the held count: with 40 items held, this asks for skip 40,
            // limit 20.
            val page =
                viewModel.repository.getPlays(
                    query = viewModel.queryState.value as String,
                    category = viewModel.categoryState.value as String,
                    sort = viewModel.sortState.value as String,
                    skip = target.size,
                    limit = 20,
                    grade = viewModel.getFilter(),
                )
            val existingSlugs = target.map { it.slug }.toHashSet()
            // Plays whose slug is already present are dropped, so overlapping pages add no
            // duplicates.
            target += page.plays.filter { it.slug !in existingSlugs }
            viewModel.total.intValue = page.total
            // Paging stops when the server reports no more or returns an empty page, even if
            // hasMore stays true.
            viewModel.canLoadMore.value = page.hasMore && page.plays.isNotEmpty()
        } catch (error: CancellationException) {
            // Cancellation is rethrown rather than recorded as an error, so the coroutine still
            // cancels.
            throw error
        } catch (failure: Exception) {
            viewModel.lastError.value = failure.message ?: LocalizedStrings.pick("加载失败", "Couldn't load")
        } finally {
            // Only the job that is still current may end the loading state.
            if (viewModel.filterJob == scope.coroutineContext[Job]) {
                viewModel.setLoading(false)
            }
        }
    }
}
