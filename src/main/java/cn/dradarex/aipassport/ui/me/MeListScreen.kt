package cn.dradarex.aipassport.ui.me

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.BookmarkBorder
import androidx.compose.material.icons.outlined.FavoriteBorder
import androidx.compose.material.icons.outlined.History
import androidx.compose.material.icons.outlined.Publish
import androidx.compose.material.icons.outlined.Stars
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import cn.dradarex.aipassport.core.tr
import cn.dradarex.aipassport.data.ActivityItem
import cn.dradarex.aipassport.data.PointsEntry
import cn.dradarex.aipassport.graph
import cn.dradarex.aipassport.ui.Routes
import cn.dradarex.aipassport.ui.components.Banner
import cn.dradarex.aipassport.ui.components.Empty
import cn.dradarex.aipassport.ui.components.Loading
import cn.dradarex.aipassport.ui.components.PassportCard
import cn.dradarex.aipassport.ui.components.SecondaryButton
import cn.dradarex.aipassport.ui.components.Tone
import cn.dradarex.aipassport.ui.components.TopBar
import cn.dradarex.aipassport.ui.components.pagePadding
import cn.dradarex.aipassport.ui.theme.Passport
import coil.compose.AsyncImage
import kotlinx.coroutines.launch

/** The kinds of me/list/{kind}; the first three are paged. */
const val FAVORITES = "favorites"
const val LIKES = "likes"
const val INSTALLS = "installs"
const val SUBMISSIONS = "submissions"
const val POINTS = "points"
val LIST_KINDS = listOf(FAVORITES, LIKES, INSTALLS, SUBMISSIONS, POINTS)

fun listTitle(kind: String) = when (kind) {
    FAVORITES -> tr("我的收藏", "Favourites")
    LIKES -> tr("我的点赞", "Likes")
    INSTALLS -> tr("安装记录", "Install history")
    SUBMISSIONS -> tr("我的投稿", "Submissions")
    else -> tr("积分明细", "Points")
}

fun listIcon(kind: String) = when (kind) {
    FAVORITES -> Icons.Outlined.BookmarkBorder
    LIKES -> Icons.Outlined.FavoriteBorder
    INSTALLS -> Icons.Outlined.History
    SUBMISSIONS -> Icons.Outlined.Publish
    else -> Icons.Outlined.Stars
}

/** One of my lists; a row with a play opens it. */
@Composable
fun MeListScreen(kind: String, onBack: () -> Unit, nav: NavHostController) {
    val me = graph(LocalContext.current).me
    val scope = rememberCoroutineScope()
    var items by remember { mutableStateOf(listOf<ActivityItem>()) }
    var points by remember { mutableStateOf(listOf<PointsEntry>()) }
    var page by remember { mutableIntStateOf(0) }
    // The server gives no page count: pages are asked for until one comes back empty.
    var more by remember { mutableStateOf(false) }
    var loading by remember { mutableStateOf(true) }
    var error by remember { mutableStateOf<String?>(null) }
    fun load() {
        loading = true
        error = null
        scope.launch {
            runCatching {
                when (kind) {
                    POINTS -> points = me.pointsLedger()
                    SUBMISSIONS -> items = me.submissions()
                    else -> {
                        val next = when (kind) { FAVORITES -> me.favorites(page + 1); LIKES -> me.likes(page + 1); else -> me.installHistory(page + 1) }
                        items = items + next
                        page += 1
                        more = next.isNotEmpty()
                    }
                }
            }.onFailure { error = it.message ?: tr("加载失败", "Couldn't load.") }
            loading = false
        }
    }
    LaunchedEffect(kind) { load() }

    Column(Modifier.fillMaxSize()) {
        TopBar(listTitle(kind), onBack)
        Column(
            Modifier.verticalScroll(rememberScrollState()).padding(pagePadding).padding(bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            items.forEach { item ->
                val play = item.play
                PassportCard(onClick = play?.let { { nav.navigate(Routes.play(it.slug)) } }) { ActivityRow(item) }
            }
            points.forEach { p ->
                PassportCard {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Column(Modifier.weight(1f)) {
                            Text(p.title, style = MaterialTheme.typography.bodyLarge)
                            Text(p.createdAt.take(10), style = MaterialTheme.typography.bodySmall, color = Passport.muted)
                        }
                        Text(if (p.delta > 0) "+${p.delta}" else "${p.delta}", color = if (p.delta > 0) Passport.green else Passport.danger)
                    }
                }
            }
            when {
                loading -> Loading()
                error != null -> {
                    Banner(error!!, Tone.WARN)
                    SecondaryButton(tr("重试", "Retry")) { load() }
                }
                items.isEmpty() && points.isEmpty() -> Empty(tr("这里还没有内容", "Nothing here yet"))
                more -> SecondaryButton(tr("加载更多", "Load more")) { load() }
            }
        }
    }
}

/** Icon, title, then the note ("有新版本" as the update notice) and whether it is still available. */
@Composable
private fun ActivityRow(item: ActivityItem) {
    val play = item.play
    Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
        if (play?.thumbnail != null) {
            AsyncImage(
                model = play.thumbnail,
                contentDescription = null,
                modifier = Modifier.size(52.dp).clip(RoundedCornerShape(10.dp)).background(Passport.raised),
                contentScale = ContentScale.Crop,
            )
        }
        Column(Modifier.weight(1f)) {
            Text(
                play?.title ?: item.note.ifBlank { tr("玩法已下架", "This app was taken down") },
                style = MaterialTheme.typography.bodyLarge,
            )
            val update = item.note == "有新版本"
            if (play != null && item.note.isNotBlank()) {
                Text(
                    if (update) tr("有新版本", "New version available") else item.note,
                    style = MaterialTheme.typography.bodySmall,
                    color = if (update) Passport.green else Passport.muted,
                )
            }
            if (!item.available) {
                Text(tr("已不可用", "No longer available"), style = MaterialTheme.typography.bodySmall, color = Passport.muted)
            }
        }
    }
}
