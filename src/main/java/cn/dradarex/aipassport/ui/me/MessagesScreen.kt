package cn.dradarex.aipassport.ui.me

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import cn.dradarex.aipassport.core.tr
import cn.dradarex.aipassport.data.Notice
import cn.dradarex.aipassport.graph
import cn.dradarex.aipassport.ui.Routes
import cn.dradarex.aipassport.ui.components.Banner
import cn.dradarex.aipassport.ui.components.Empty
import cn.dradarex.aipassport.ui.components.Loading
import cn.dradarex.aipassport.ui.components.PassportCard
import cn.dradarex.aipassport.ui.components.Pill
import cn.dradarex.aipassport.ui.components.SecondaryButton
import cn.dradarex.aipassport.ui.components.Tone
import cn.dradarex.aipassport.ui.components.TopBar
import cn.dradarex.aipassport.ui.components.pagePadding
import cn.dradarex.aipassport.ui.theme.Passport
import kotlinx.coroutines.launch

/** My notifications, newest first, 30 a page; opening one marks it read and opens its play. */
@Composable
fun MessagesScreen(onBack: () -> Unit, nav: NavHostController) {
    val me = graph(LocalContext.current).me
    val scope = rememberCoroutineScope()
    val notices = remember { mutableStateListOf<Notice>() }
    var unread by remember { mutableIntStateOf(0) }
    var more by remember { mutableStateOf(false) }
    var loading by remember { mutableStateOf(true) }
    var error by remember { mutableStateOf<String?>(null) }
    fun load() {
        loading = true
        error = null
        scope.launch {
            runCatching { me.notifications(beforeId = notices.lastOrNull()?.id) }
                .onSuccess { notices += it.items; unread = it.unread; more = it.hasMore }
                .onFailure { error = it.message ?: tr("加载失败", "Couldn't load.") }
            loading = false
        }
    }
    LaunchedEffect(Unit) { load() }

    Column(Modifier.fillMaxSize()) {
        TopBar(tr("消息通知", "Notifications"), onBack)
        Column(
            Modifier.verticalScroll(rememberScrollState()).padding(pagePadding).padding(bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(tr("$unread 条未读", "$unread unread"), color = Passport.muted, modifier = Modifier.weight(1f))
                TextButton(onClick = {
                    scope.launch {
                        runCatching { me.markAllRead() }
                            .onSuccess {
                                notices.indices.forEach { notices[it] = notices[it].copy(read = true) }
                                unread = 0
                            }
                            .onFailure { error = it.message ?: tr("操作失败", "Something went wrong.") }
                    }
                }, enabled = unread > 0) { Text(tr("全部已读", "Mark all read")) }
            }
            notices.forEachIndexed { i, n ->
                PassportCard(onClick = {
                    // Marking read runs on its own; the play opens at once.
                    if (!n.read) {
                        scope.launch { runCatching { me.markRead(n.id) } }
                        notices[i] = n.copy(read = true)
                        unread = (unread - 1).coerceAtLeast(0)
                    }
                    n.playSlug?.let { nav.navigate(Routes.play(it)) }
                }) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(n.title, style = MaterialTheme.typography.titleSmall, modifier = Modifier.weight(1f))
                        if (!n.read) Pill(tr("未读", "Unread"))
                    }
                    if (n.body.isNotBlank()) Text(n.body, style = MaterialTheme.typography.bodyMedium, color = Passport.muted)
                    Text(n.createdAt.take(10), style = MaterialTheme.typography.bodySmall, color = Passport.muted)
                }
            }
            when {
                loading -> Loading()
                error != null -> {
                    Banner(error!!, Tone.WARN)
                    SecondaryButton(tr("重试", "Retry")) { load() }
                }
                notices.isEmpty() -> Empty(tr("暂无消息", "No notifications yet"))
                more -> SecondaryButton(tr("加载更多", "Load more")) { load() }
            }
        }
    }
}
