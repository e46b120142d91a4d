package cn.dradarex.aipassport.ui.me

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import cn.dradarex.aipassport.core.tr
import cn.dradarex.aipassport.data.Channel
import cn.dradarex.aipassport.data.PhoneCountries
import cn.dradarex.aipassport.graph
import cn.dradarex.aipassport.ui.components.Banner
import cn.dradarex.aipassport.ui.components.Field
import cn.dradarex.aipassport.ui.components.PassportCard
import cn.dradarex.aipassport.ui.components.PrimaryButton
import cn.dradarex.aipassport.ui.components.TopBar
import cn.dradarex.aipassport.ui.components.pagePadding
import kotlinx.coroutines.launch

/** null when [block] succeeds, else its error text (as CodeField's onSend takes it). */
private suspend fun sent(block: suspend () -> Unit): String? =
    runCatching { block() }.exceptionOrNull()?.let { it.message ?: tr("发送失败", "Couldn't send the code.") }

/** A binding page: the form, then the error and the confirm button, which checks the code first. */
@Composable
private fun BindPage(
    title: String,
    onBack: () -> Unit,
    code: String,
    agreed: Boolean,
    verify: suspend () -> Unit,
    form: @Composable ColumnScope.() -> Unit,
) {
    val scope = rememberCoroutineScope()
    var busy by remember { mutableStateOf(false) }
    var error by remember { mutableStateOf<String?>(null) }
    Column(Modifier.fillMaxSize()) {
        TopBar(title, onBack)
        Column(
            Modifier.verticalScroll(rememberScrollState()).padding(pagePadding).padding(bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            PassportCard(content = form)
            error?.let { Banner(it) }
            PrimaryButton(tr("确认", "Confirm"), Modifier.fillMaxWidth(), loading = busy) {
                error = when {
                    code.length != 6 -> tr("请输入 6 位验证码。", "Enter the 6-digit code.")
                    !agreed -> tr("请先阅读并勾选同意用户服务协议和用户隐私协议。", "Please read and agree to the Terms of Service and Privacy Policy first.")
                    else -> null
                }
                if (error != null) return@PrimaryButton
                busy = true
                scope.launch {
                    runCatching { verify() }.onSuccess { onBack() }.onFailure { error = it.message ?: tr("验证失败", "Couldn't verify.") }
                    busy = false
                }
            }
        }
    }
}

/** Links a phone number (or replaces the linked one) with an SMS code. */
@Composable
fun BindPhoneScreen(nav: NavHostController, onBack: () -> Unit) {
    val auth = graph(LocalContext.current).auth
    val user by auth.user.collectAsState()
    var country by remember { mutableStateOf(PhoneCountries.DEFAULT) }
    var number by remember { mutableStateOf("") }
    var code by remember { mutableStateOf("") }
    var agreed by remember { mutableStateOf(false) }
    val phone = accountTarget(Channel.PHONE, country, number)
    val title = if (user?.maskedPhone.isNullOrBlank()) tr("绑定手机号", "Link mobile number") else tr("更换手机号", "Change number")
    BindPage(title, onBack, code, agreed, { auth.verifyPhone(phone!!, code, agreed) }) {
        AccountField(Channel.PHONE, country, { country = it }, number, { number = it })
        CodeField(code, { code = it }, phone != null, tr("短信验证码", "SMS code")) { sent { auth.requestPhoneBindCode(phone!!) } }
        TermsRow(agreed, { agreed = it })
    }
}

/** Links an e-mail address, or changes it (with the current password), with an e-mail code. */
@Composable
fun BindEmailScreen(nav: NavHostController, onBack: () -> Unit) {
    val auth = graph(LocalContext.current).auth
    val user by auth.user.collectAsState()
    val changing = !user?.email.isNullOrBlank()
    var email by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    var code by remember { mutableStateOf("") }
    val target = accountTarget(Channel.EMAIL, PhoneCountries.DEFAULT, email)
    // Only a change sends the current password (and with it operation "change").
    val current: String? = password.takeIf { changing }
    BindPage(if (changing) tr("更换邮箱", "Change email") else tr("绑定邮箱", "Link email"), onBack, code, true, { auth.verifyEmail(target!!, code, current) }) {
        Field(email, { email = it.trim() }, tr("邮箱", "Email"), type = KeyboardType.Email)
        if (changing) Field(password, { password = it }, tr("当前密码", "Current password"), secret = true)
        CodeField(code, { code = it }, target != null, tr("邮箱验证码", "Email code")) { sent { auth.requestEmailCode(target!!, current) } }
    }
}
