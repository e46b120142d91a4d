/*
 * Shows a paged grid of plays from PlaysViewModel with pull-to-refresh, plus the tile and card
 * composables that render one play and a formatter that shortens counts. PlaysScreen reads the
 * view model's grid state, play list and its loading, refreshing, hasMore and error flags, then
 * lays out a full-width header, the play tiles and full-width status rows. Two effects call
 * loadMore when the last visible index comes within 6 of the grid's total item count: one reacts
 * to scrolling, the other to each change in list size or loading. Tapping a tile navigates to
 * "play/<slug>".
 */
package cn.dradarex.aipassport.ui.plays

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Download
import androidx.compose.material.icons.outlined.FavoriteBorder
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import cn.dradarex.aipassport.core.tr
import cn.dradarex.aipassport.data.Play
import cn.dradarex.aipassport.data.PlayRepository
import cn.dradarex.aipassport.ui.components.IconText
import cn.dradarex.aipassport.ui.components.Pill
import cn.dradarex.aipassport.ui.theme.Passport
import coil.compose.AsyncImage
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

/**
 * Gallery of plays with pull-to-refresh; more plays are loaded once the grid
 * scrolls close to its last item.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlaysScreen(nav: NavHostController) {
    // The grid state comes from the view model rather than being remembered here, so it lasts as
    // long as the view model does.
    val vm: PlaysViewModel = viewModel()
    val grid = vm.grid
    val plays = vm.plays
    val pullState = rememberPullToRefreshState()

    // Load the next page whenever the last visible item comes within 6 of the end.
    LaunchedEffect(grid) {
        snapshotFlow {
            // The total counts the header and any status rows as well as plays. With a header and
            // 20 plays, the total is 21, so the check trips once the last visible index reaches
            // 15. While nothing is laid out yet, last falls back to 0, so a short list trips it at
            // once.
            val last = grid.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
            last >= grid.layoutInfo.totalItemsCount - 6
        }
            .distinctUntilChanged()
            .filter { it }
            .collect { vm.loadMore() }
    }

    // Re-check after each page or loading change, in case the grid still isn't filled.
    LaunchedEffect(plays.size, vm.loading) {
        // This covers a page that lands while the view is still near the end, where the scroll
        // flow stays true and does not fire again. Skipping the call while loading keeps a second
        // request from starting alongside the current one.
        val last = grid.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
        if (!vm.loading && last >= grid.layoutInfo.totalItemsCount - 6) {
            vm.loadMore()
        }
    }

    // The custom indicator reuses the same pullState and refreshing flag, so it tracks the gesture
    // and the view model's refresh together.
    PullToRefreshBox(
        isRefreshing = vm.refreshing,
        onRefresh = vm::refresh,
        modifier = Modifier.fillMaxSize(),
        state = pullState,
        indicator = {
            PullToRefreshDefaults.Indicator(
                state = pullState,
                isRefreshing = vm.refreshing,
                modifier = Modifier.align(Alignment.TopCenter),
                containerColor = Passport.surface,
                color = Passport.green,
            )
        },
    ) {
        LazyVerticalGrid(
            state = grid,
            columns = GridCells.Adaptive(150.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
        ) {
            // The header spans the whole row and takes index 0, so play items start at index 1.
            item(span = { GridItemSpan(maxLineSpan) }) { PlaysScreenItem(vm, nav) }
            // Keying by slug keeps each tile's identity as pages are appended. Compose lazy grids
            // throw if two items share a key, so duplicate slugs across pages would crash here.
            items(plays, key = { it.slug }) { p -> PlayTile(p) { nav.navigate("play/${p.slug}") } }
            // This footer is hidden during a refresh, since the pull indicator already shows
            // progress then.
            if (vm.loading && !vm.refreshing) {
                item(span = { GridItemSpan(maxLineSpan) }) {
                    Text(
                        tr("正在加载更多…", "Loading more…"),
                        color = Passport.muted,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
            // The retry text calls loadMore directly, without the near-end check.
            vm.moreError?.let { err ->
                item(span = { GridItemSpan(maxLineSpan) }) {
                    Column {
                        Text(err, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
                        Text(
                            tr("点此重试", "Tap to retry"),
                            color = Passport.green,
                            modifier = Modifier.clickable { vm.loadMore() },
                        )
                    }
                }
            }
            // The end marker appears only once paging has stopped cleanly, with plays present and
            // no paging error.
            if (!vm.loading && !vm.hasMore && plays.isNotEmpty() && vm.moreError == null) {
                item(span = { GridItemSpan(maxLineSpan) }) {
                    Text(
                        tr("— 已全部加载 —", "— all plays loaded —"),
                        color = Passport.muted,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
            // The empty message is suppressed while vm.error is set.
            if (!vm.loading && plays.isEmpty() && vm.error == null) {
                item(span = { GridItemSpan(maxLineSpan) }) {
                    Text(
                        tr("暂时还没有玩法，等你发布！", "No plays yet — be the first!"),
                        color = Passport.muted,
                    )
                }
            }
        }
    }
}

/**
 * The card prefers p.image and falls back to p.thumbnail, whereas PlayTile uses only the
 * thumbnail.
 */
@Composable
internal fun FeaturedPlayCard(p: Play, onClick: () -> Unit) {
    Column(
        Modifier
            .width(168.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(Passport.surface)
            .clickable(onClick = onClick),
    ) {
        AsyncImage(
            model = p.image ?: p.thumbnail,
            contentDescription = p.title,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(0.75f)
                .background(Passport.raised),
            contentScale = ContentScale.Crop,
        )
        Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // CATEGORY_NAMES is searched as pairs, with first matched against p.category and
            // second shown as the label. An unknown category shows no label.
            PlayRepository.CATEGORY_NAMES.firstOrNull { it.first == p.category }?.let { category ->
                Text(category.second, color = Passport.green, style = MaterialTheme.typography.bodySmall)
            }
            Text(p.title, style = MaterialTheme.typography.bodyLarge, maxLines = 1, overflow = TextOverflow.Ellipsis)
            // First non-blank line of the description serves as the summary.
            val summary = p.description.lineSequence().map { it.trim() }.firstOrNull { it.isNotEmpty() } ?: ""
            // A blank or whitespace-only description yields "", and the summary row is omitted.
            if (summary.isNotEmpty()) {
                Text(
                    summary,
                    color = Passport.muted,
                    style = MaterialTheme.typography.bodySmall,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            Row(Modifier.padding(top = 2.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                IconText(Icons.Outlined.Download, compact(p.downloads))
                IconText(Icons.Outlined.FavoriteBorder, compact(p.hearts))
            }
        }
    }
}

@Composable
fun PlayTile(p: Play, onClick: () -> Unit) {
    Column(
        Modifier.clip(RoundedCornerShape(14.dp)).clickable(onClick = onClick),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        AsyncImage(
            model = p.thumbnail,
            contentDescription = p.title,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(3f / 4f)
                .clip(RoundedCornerShape(14.dp))
                .background(Passport.raised),
            contentScale = ContentScale.Crop,
        )
        Text(p.title, style = MaterialTheme.typography.bodyLarge, maxLines = 1, overflow = TextOverflow.Ellipsis)
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
            IconText(Icons.Outlined.Download, compact(p.downloads))
            IconText(Icons.Outlined.FavoriteBorder, compact(p.hearts))
            // The Official pill is added only for official plays.
            if (p.isOfficial) Pill(tr("官方", "Official"))
        }
    }
}

/**
 * For example, 999 becomes "999" and 1_500 becomes "1.5k". 9_999 becomes "10.0k" because 9.999
 * rounds to one decimal. For 12_345, tr chooses between "1.2万" and "12k". Negative values fall
 * through to toString. String.format uses the default locale, so the decimal separator may be a
 * comma.
 */
fun compact(n: Long): String = when {
    n >= 10_000 -> tr("${"%.1f".format(n / 10_000.0)}万", "${"%.0f".format(n / 1_000.0)}k")
    n >= 1_000 -> "${"%.1f".format(n / 1_000.0)}k"
    else -> n.toString()
}
