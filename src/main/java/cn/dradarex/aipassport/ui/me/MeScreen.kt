package cn.dradarex.aipassport.ui.me

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.Login
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import cn.dradarex.aipassport.core.tr
import cn.dradarex.aipassport.graph
import cn.dradarex.aipassport.ui.Routes
import cn.dradarex.aipassport.ui.components.ListRow
import cn.dradarex.aipassport.ui.components.PageHero
import cn.dradarex.aipassport.ui.components.PassportCard
import cn.dradarex.aipassport.ui.components.Pill
import cn.dradarex.aipassport.ui.components.SectionLabel
import cn.dradarex.aipassport.ui.components.Tone
import cn.dradarex.aipassport.ui.components.pagePadding
import cn.dradarex.aipassport.ui.theme.Passport
import coil.compose.AsyncImage

/** The Me tab: the account summary (or a sign-in row) and the entries to the account pages. */
@Composable
fun MeScreen(nav: NavHostController) {
    val g = graph(LocalContext.current)
    val user by g.auth.user.collectAsState()
    var unread by remember { mutableIntStateOf(0) }
    // The account is read again each time the tab shows, so changes made elsewhere appear.
    LaunchedEffect(Unit) { runCatching { g.auth.refresh() } }
    LaunchedEffect(user) { unread = if (user == null) 0 else runCatching { g.me.notifications().unread }.getOrDefault(0) }

    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(pagePadding).padding(bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        PageHero(tr("我的", "Me"))
        val u = user
        if (u == null) {
            PassportCard {
                ListRow(
                    tr("登录 / 注册", "Sign in or sign up"),
                    tr("用手机号或邮箱验证码登录", "With a code sent to your phone or email"),
                    Icons.AutoMirrored.Outlined.Login,
                ) { nav.navigate("auth/login") }
            }
        } else {
            PassportCard(onClick = { nav.navigate("me/profile") }) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    AsyncImage(
                        model = u.avatarUrl,
                        contentDescription = tr("头像", "Avatar"),
                        modifier = Modifier.size(56.dp).clip(CircleShape).background(Passport.raised),
                        contentScale = ContentScale.Crop,
                    )
                    Column(Modifier.weight(1f).padding(start = 14.dp)) {
                        Text(u.name, style = MaterialTheme.typography.titleMedium)
                        Text(u.account, style = MaterialTheme.typography.bodySmall, color = Passport.muted)
                    }
                    if (u.isOfficial) Pill(tr("官方", "Official"))
                }
                Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                    u.points?.let { Text(tr("积分 $it", "$it points"), color = Passport.green) }
                    Text(tr("粉丝 ${u.followersCount}", "${u.followersCount} followers"), color = Passport.muted)
                }
                if (u.pendingReview) Pill(tr("资料审核中", "Profile in review"), Tone.WARN)
            }
            PassportCard {
                ListRow(
                    tr("消息通知", "Notifications"),
                    icon = Icons.Outlined.Notifications,
                    trailing = { if (unread > 0) Pill(tr("$unread 条未读", "$unread unread")) },
                ) { nav.navigate("me/messages") }
            }
            SectionLabel(tr("我的记录", "My activity"))
            PassportCard {
                LIST_KINDS.forEach { kind -> ListRow(listTitle(kind), icon = listIcon(kind)) { nav.navigate(Routes.list(kind)) } }
            }
        }
        SectionLabel(tr("更多", "More"))
        PassportCard {
            ListRow(tr("设置", "Settings"), icon = Icons.Outlined.Settings) { nav.navigate("me/settings") }
            ListRow(tr("关于", "About"), icon = Icons.Outlined.Info) { nav.navigate("me/about") }
        }
    }
}
