package cn.dradarex.aipassport.ui.plays

import android.app.Application
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import cn.dradarex.aipassport.getGraph
import cn.dradarex.aipassport.core.tr
import cn.dradarex.aipassport.data.Category
import cn.dradarex.aipassport.data.Play
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

/** State and actions for the plays list: a debounced search, category and sort filters, paging, and a recommendations strip. Each reload cancels the previous reload and any pending page load. */
class PlaysViewModel(app: Application) : AndroidViewModel(app) {
    private val repo = getGraph(app).plays

    var query by mutableStateOf("")
        private set
    var category by mutableStateOf("all")
        private set
    var sort by mutableStateOf("newest")
        private set

    val plays = mutableStateListOf<Play>()
    var featured by mutableStateOf<List<Play>>(emptyList())
        private set
    var categories by mutableStateOf<List<Category>>(emptyList())
        private set
    var total by mutableIntStateOf(0)
        private set
    var hasMore by mutableStateOf(false)
        private set
    var loading by mutableStateOf(false)
        private set
    var refreshing by mutableStateOf(false)
        private set
    /** Set when a reload fails; a failed page load sets [moreError] instead. */
    var error by mutableStateOf<String?>(null)
        private set
    var moreError by mutableStateOf<String?>(null)
        private set

    /** Scroll state of the plays grid. */
    val grid = LazyGridState()

    private var reloadJob: Job? = null
    private var appendJob: Job? = null

    init {
        // No scroll to top on the first load.
        reload(scrollTop = false)
        loadFeatured()
    }

    fun search(q: String) {
        if (q == query) return
        query = q
        // Debounce typing; clearing the query reloads at once.
        reload(debounce = q.isNotEmpty())
    }

    fun pickCategory(c: String) {
        if (c == category) return
        category = c
        reload()
    }

    fun pickSort(s: String) {
        if (s == sort) return
        sort = s
        reload()
    }

    /** Reloads in place, keeping items and scroll position, and refetches the recommendations. */
    fun refresh() {
        refreshing = true
        reload(keepItems = true, scrollTop = false)
        loadFeatured()
    }

    fun retryMore() {
        // Cleared first because loadMore refuses to run while it is set.
        moreError = null
        loadMore()
    }

    private fun reload(debounce: Boolean = false, keepItems: Boolean = false, scrollTop: Boolean = true) {
        // Both jobs are cancelled so a late page from the old filter or query can't land in the
        // new list.
        val prevFresh = reloadJob
        val prevMore = appendJob
        prevFresh?.cancel()
        prevMore?.cancel()
        val job = viewModelScope.launch {
            // Each keystroke cancels this job during the delay, so typing three letters 100 ms
            // apart sends one request, 350 ms after the last.
            if (debounce) delay(350)
            // A page load started during the delay used the old list size as its offset.
            appendJob?.cancel()
            appendJob = null
            if (!keepItems) plays.clear()
            loading = true
            error = null
            moreError = null
            try {
                val page = repo.list(category, sort, query, 0)
                // Cleared again because with keepItems the old rows stay visible until the new
                // first page replaces them.
                plays.clear()
                plays.addAll(page.plays)
                total = page.total
                hasMore = page.hasMore
                categories = page.categories
                if (scrollTop) grid.scrollToItem(0)
            } catch (e: CancellationException) {
                // Rethrown so a superseded request ends without setting an error.
                throw e
            } catch (e: Exception) {
                error = e.message ?: tr("加载失败", "Couldn't load")
            } finally {
                // Clear the spinner only if this job is still the latest request — a superseded one finishing late must not flip it off while its replacement runs.
                if (reloadJob === coroutineContext[Job]) {
                    loading = false
                    refreshing = false
                }
            }
        }
        // The finally blocks compare against these fields to decide whether they may clear the
        // spinner.
        reloadJob = job
        appendJob = null
    }

    /** Recommended strip. A failed or empty fetch keeps the current [featured] list. */
    private fun loadFeatured() {
        viewModelScope.launch {
            val recs = runCatching { repo.recommendations() }.getOrNull()
            if (!recs.isNullOrEmpty()) featured = recs
        }
    }

    fun loadMore() {
        // No paging while any load runs, after a failed page until retryMore clears the error, or
        // before a first page exists.
        if (loading || !hasMore || moreError != null || plays.isEmpty()) return
        loading = true
        appendJob = viewModelScope.launch {
            try {
                // The offset is the number of rows already held: with 20 listed, the next page
                // starts at 20.
                val page = repo.list(category, sort, query, plays.size)
                // Dedupe by slug against what's already listed.
                val seen = plays.mapTo(HashSet()) { it.slug }
                plays.addAll(page.plays.filter { it.slug !in seen })
                // An empty page ends paging even if the server reports more.
                total = page.total
                hasMore = page.hasMore && page.plays.isNotEmpty()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                moreError = e.message ?: tr("加载失败", "Couldn't load")
            } finally {
                // reload nulls appendJob, so a page load it cancelled leaves loading to the reload
                // that replaced it.
                if (appendJob === coroutineContext[Job]) loading = false
            }
        }
    }
}
