package cn.dradarex.aipassport.ui.me

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Email
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import cn.dradarex.aipassport.core.tr
import cn.dradarex.aipassport.graph
import cn.dradarex.aipassport.ui.components.Banner
import cn.dradarex.aipassport.ui.components.Field
import cn.dradarex.aipassport.ui.components.ListRow
import cn.dradarex.aipassport.ui.components.PassportCard
import cn.dradarex.aipassport.ui.components.PrimaryButton
import cn.dradarex.aipassport.ui.components.SecondaryButton
import cn.dradarex.aipassport.ui.components.SectionLabel
import cn.dradarex.aipassport.ui.components.Tone
import cn.dradarex.aipassport.ui.components.TopBar
import cn.dradarex.aipassport.ui.components.pagePadding
import cn.dradarex.aipassport.ui.theme.Passport
import kotlinx.coroutines.launch

/** Settings: password, linked phone and e-mail, and sign-out when signed in; the language always. */
@Composable
fun SettingsScreen(nav: NavHostController, onBack: () -> Unit) {
    val g = graph(LocalContext.current)
    val scope = rememberCoroutineScope()
    val user by g.auth.user.collectAsState()
    var current by remember { mutableStateOf("") }
    var newPassword by remember { mutableStateOf("") }
    var error by remember { mutableStateOf<String?>(null) }
    val message = remember { mutableStateOf("") }
    val unbinding = remember { mutableStateOf(false) }
    val unbindCode = remember { mutableStateOf("") }
    val unbindError = remember { mutableStateOf<String?>(null) }
    val busy = remember { mutableStateOf(false) }

    Column(Modifier.fillMaxSize()) {
        TopBar(tr("设置", "Settings"), onBack)
        Column(
            Modifier.verticalScroll(rememberScrollState()).padding(pagePadding).padding(bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            val u = user
            if (u != null) {
                SectionLabel(tr("登录方式", "Sign-in methods"))
                PassportCard {
                    SettingsBindingSection(
                        u.maskedPhone.isNotBlank(), u, u.email.isNotBlank(), g, unbinding, nav,
                        unbindCode, unbindError, busy, scope, message,
                    )
                }
                PassportCard {
                    ListRow(
                        tr("邮箱", "Email"),
                        u.email.ifBlank { tr("未绑定邮箱", "No email linked") },
                        Icons.Outlined.Email,
                        trailing = { Text(if (u.email.isBlank()) tr("绑定", "Link") else tr("更换", "Change"), color = Passport.green) },
                    ) { nav.navigate("me/bind/email") }
                }
                SectionLabel(tr("密码", "Password"))
                PassportCard {
                    Field(current, { current = it }, tr("当前密码", "Current password"), secret = true)
                    Field(newPassword, { newPassword = it.take(128) }, tr("新密码", "New password"), secret = true, hint = tr("8–128 位", "8–128 characters"))
                    PrimaryButton(tr("修改密码", "Change password"), Modifier.fillMaxWidth(), enabled = newPassword.length >= 8, loading = busy.value) {
                        busy.value = true
                        error = null
                        scope.launch {
                            runCatching { g.auth.changePassword(current, newPassword) }
                                .onSuccess { current = ""; newPassword = ""; message.value = tr("密码已修改。", "Password changed.") }
                                .onFailure { error = it.message ?: tr("修改失败", "Couldn't change the password.") }
                            busy.value = false
                        }
                    }
                }
                error?.let { Banner(it) }
                if (message.value.isNotEmpty()) Banner(message.value, Tone.GREEN)
            }
            SectionLabel(tr("通用", "General"))
            PassportCard { LanguageRow() }
            if (u != null) {
                SecondaryButton(tr("退出登录", "Sign out"), Modifier.fillMaxWidth(), danger = true) {
                    scope.launch {
                        g.auth.logout()
                        onBack()
                    }
                }
            }
        }
    }
}
