package cn.dradarex.aipassport.ui.me

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Description
import androidx.compose.material.icons.outlined.PrivacyTip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.unit.dp
import cn.dradarex.aipassport.BuildConfig
import cn.dradarex.aipassport.core.tr
import cn.dradarex.aipassport.graph
import cn.dradarex.aipassport.ui.components.ListRow
import cn.dradarex.aipassport.ui.components.PassportCard
import cn.dradarex.aipassport.ui.components.TopBar
import cn.dradarex.aipassport.ui.components.pagePadding
import cn.dradarex.aipassport.ui.theme.Passport

/** The app's version and server, and the legal pages (opened in the browser). */
@Composable
fun AboutScreen(onBack: () -> Unit) {
    val api = graph(LocalContext.current).api
    val uri = LocalUriHandler.current
    val server = api.url("").removePrefix("https://")
    Column(Modifier.fillMaxSize()) {
        TopBar(tr("关于", "About"), onBack)
        Column(Modifier.padding(pagePadding), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            PassportCard {
                Text(tr("AI Passport 玩法社区", "AI Passport App Community"), style = MaterialTheme.typography.titleMedium)
                Text(
                    tr("版本 ${BuildConfig.VERSION_NAME} · 服务 $server", "Version ${BuildConfig.VERSION_NAME} · Server $server"),
                    color = Passport.muted,
                )
            }
            PassportCard {
                ListRow(tr("用户服务协议", "Terms of Service"), icon = Icons.Outlined.Description) { uri.openUri(api.url("/legal/terms")) }
                ListRow(tr("用户隐私协议", "Privacy Policy"), icon = Icons.Outlined.PrivacyTip) { uri.openUri(api.url("/legal/privacy")) }
            }
        }
    }
}
