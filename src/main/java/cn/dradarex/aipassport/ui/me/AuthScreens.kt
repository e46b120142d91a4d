/*
 * Builds the Compose sign-in and password-reset screens and the shared form pieces they are made
 * from. Each screen keeps its own remembered state for channel, country, account text and code. On
 * every recomposition it recomputes the normalized target with accountTarget, then hands that
 * target to the auth repository from the graph inside a coroutine launched by a button click.
 * CodeField owns the send cooldown and learns whether a send worked from its onSend lambda.
 * Segments switches between phone and email, and the screens clear dependent fields whenever the
 * channel changes. TermsRow builds its agreement links from the API client's URL helper.
 */
package cn.dradarex.aipassport.ui.me

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp
import cn.dradarex.aipassport.core.Language
import cn.dradarex.aipassport.core.tr
import cn.dradarex.aipassport.data.AuthRepository
import cn.dradarex.aipassport.data.Channel
import cn.dradarex.aipassport.data.PhoneCountries
import cn.dradarex.aipassport.getGraph
import cn.dradarex.aipassport.ui.components.Banner
import cn.dradarex.aipassport.ui.components.PassportCard
import cn.dradarex.aipassport.ui.components.PrimaryButton
import cn.dradarex.aipassport.ui.components.SecondaryButton
import cn.dradarex.aipassport.ui.components.Tone
import cn.dradarex.aipassport.ui.components.TopBar
import cn.dradarex.aipassport.ui.components.pagePadding
import cn.dradarex.aipassport.ui.components.Field
import cn.dradarex.aipassport.ui.components.fieldColors
import cn.dradarex.aipassport.ui.theme.Passport
import kotlinx.coroutines.launch

/** 输入框与发送按钮共用的高度。 */
val FieldHeight = 56.dp

/**
 * Renders one segmented button per option and highlights the one whose value equals selected. A
 * click only reports the value through onSelect, so the caller must store it and pass it back as
 * selected for the highlight to move.
 */
@Composable
fun <T> Segments(options: List<Pair<T, String>>, selected: T, onSelect: (T) -> Unit) {
    SingleChoiceSegmentedButtonRow(Modifier.fillMaxWidth().padding(vertical = 2.dp)) {
        // The index from forEachIndexed feeds itemShape together with options.size, which gives
        // the first and last buttons their rounded outer corners.
        options.forEachIndexed { i, (value, label) ->
            SegmentedButton(
                selected = value == selected,
                onClick = { onSelect(value) },
                shape = SegmentedButtonDefaults.itemShape(i, options.size),
                colors = SegmentedButtonDefaults.colors(
                    activeContainerColor = Passport.greenSoft,
                    activeContentColor = Passport.green,
                    inactiveContainerColor = Passport.surface,
                    inactiveContentColor = Passport.muted,
                ),
                label = { Text(label) },
            )
        }
    }
}

/** 表单字段：标签在上，输入控件在下。 */
@Composable
fun Labeled(label: String, content: @Composable () -> Unit) {
    // The 6dp gap separates the label from whatever control content draws.
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text(label, style = MaterialTheme.typography.bodyMedium, color = Passport.text)
        content()
    }
}

/** 验证码输入 + 发送按钮（带冷却；onSend 返回 null=已发，否则错误文案）。 */
@Composable
fun CodeField(
    code: String,
    onCode: (String) -> Unit,
    canSend: Boolean,
    label: String = tr("验证码", "Verification code"),
    onSend: suspend () -> String?,
) {
    val scope = rememberCoroutineScope()
    // Seconds left before another send is allowed; 0 means the send button may be enabled.
    var cooldown by remember { mutableIntStateOf(0) }
    // True while onSend is running, which disables the button so a second tap cannot start a
    // parallel send.
    var sending by remember { mutableStateOf(false) }
    // Holds either the sent confirmation or the error text returned by onSend; it is shown under
    // the row and cleared at the start of each send.
    var info by remember { mutableStateOf<String?>(null) }
    // The effect is keyed on cooldown, so each change restarts it: it waits one second and
    // decrements once, and that change schedules the next tick. For example, 60 becomes 59 after a
    // second and so on down to 0, where the body does nothing and the countdown stops.
    LaunchedEffect(cooldown) {
        if (cooldown > 0) {
            kotlinx.coroutines.delay(1000)
            cooldown -= 1
        }
    }
    Labeled(label) {
        Row(
            Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Input keeps only digits and at most six of them, so pasting "12-34 5678" yields
            // "123456". The screens' code.length == 6 checks rely on this cap.
            OutlinedTextField(
                value = code,
                onValueChange = { onCode(it.filter { c -> c.isDigit() }.take(6)) },
                modifier = Modifier.weight(1f).height(FieldHeight),
                placeholder = { Text(tr("6 位数字", "6 digits")) },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                shape = RoundedCornerShape(12.dp),
                colors = fieldColors(),
            )
            // The button is enabled only when the caller allows sending, no cooldown is running
            // and no send is in flight.
            OutlinedButton(
                onClick = {
                    sending = true
                    info = null
                    scope.launch {
                        // A null result means the code went out, which starts a 60 second
                        // cooldown. Any other string is shown as info and leaves cooldown at 0, so
                        // the user can retry at once.
                        val err = onSend()
                        // Cleared before branching so that, after a failure, the button becomes
                        // usable again as soon as the call returns.
                        sending = false
                        if (err == null) {
                            cooldown = 60
                            info = tr("验证码已发送，请留意短信或邮件。", "Code sent. Check your SMS or email.")
                        } else {
                            info = err
                        }
                    }
                },
                enabled = canSend && cooldown == 0 && !sending,
                modifier = Modifier.width(116.dp).height(FieldHeight),
                shape = RoundedCornerShape(12.dp),
                colors = androidx.compose.material3.ButtonDefaults.outlinedButtonColors(
                    containerColor = Passport.surface,
                    contentColor = Passport.text,
                ),
                border = BorderStroke(1.dp, Passport.line),
                contentPadding = PaddingValues(horizontal = 8.dp),
            ) {
                // Sending takes precedence over the countdown, and the countdown over the default
                // label; 42 seconds left shows "Resend in 42s".
                val btn = when {
                    sending -> tr("发送中…", "Sending…")
                    cooldown > 0 -> tr("${cooldown}s 后重发", "Resend in ${cooldown}s")
                    else -> tr("发送验证码", "Send code")
                }
                // One unwrapped, clipped line keeps the label inside the fixed 116dp button.
                Text(
                    btn,
                    maxLines = 1,
                    softWrap = false,
                    overflow = TextOverflow.Clip,
                    style = MaterialTheme.typography.titleSmall,
                )
            }
        }
    }
    // Drawn after the labeled column, so the message appears below the whole field and button row.
    info?.let {
        Text(
            it,
            color = Passport.muted,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/** 条款勾选（复选框独立；协议用链接，URL 来自 ApiClient）。 */
@Composable
fun TermsRow(checked: Boolean, onChange: (Boolean) -> Unit, autoCreate: Boolean = false) {
    // The API client comes from the graph looked up through the current Context. Its url helper
    // turns the legal paths into the link targets.
    val api = getGraph(LocalContext.current).api
    val linkStyle = TextLinkStyles(SpanStyle(color = Passport.green))
    Row(verticalAlignment = Alignment.Top) {
        // The checkbox and the text share the same -12dp horizontal offset, so they stay side by
        // side while both shift left.
        Checkbox(
            checked = checked,
            onCheckedChange = onChange,
            modifier = Modifier.offset(x = (-12).dp, y = (-12).dp),
            colors = CheckboxDefaults.colors(checkedColor = Passport.green),
        )
        Text(
            buildAnnotatedString {
                // Language.english picks the sentence. autoCreate adds a clause saying
                // unregistered accounts are created on first sign-in.
                if (!Language.english) {
                    append("我已阅读并同意 ")
                    withLink(LinkAnnotation.Url(api.url("/legal/terms"), linkStyle)) { append("用户服务协议") }
                    append(" 和 ")
                    withLink(LinkAnnotation.Url(api.url("/legal/privacy"), linkStyle)) { append("用户隐私协议") }
                    if (autoCreate) append("，未注册的账号将在首次登录时自动创建")
                } else {
                    append("I have read and agree to the ")
                    withLink(LinkAnnotation.Url(api.url("/legal/terms"), linkStyle)) { append("Terms of Service") }
                    append(" and the ")
                    withLink(LinkAnnotation.Url(api.url("/legal/privacy"), linkStyle)) { append("Privacy Policy") }
                    append(if (autoCreate) ". New accounts are created on first sign-in." else ".")
                }
            },
            color = Passport.muted,
            style = MaterialTheme.typography.bodySmall,
            modifier = Modifier.weight(1f).offset(x = (-12).dp),
        )
    }
}

private fun validEmail(s: String) = s.trim().let { Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$").matches(it) }

/**
 * Returns the value to send to the server, or null when the input is unusable. Phone input goes
 * through PhoneCountries.normalize with the chosen country's ISO code, and email input is trimmed
 * and kept only if validEmail accepts it. A null result drives the invalid-account message and the
 * disabled buttons on both screens.
 */
fun accountTarget(channel: Channel, country: PhoneCountries.Country, value: String): String? =
    if (channel == Channel.PHONE) PhoneCountries.normalize(value, country.iso) else value.trim().takeIf(::validEmail)

@Composable
fun AccountField(
    channel: Channel,
    country: PhoneCountries.Country,
    onCountry: (PhoneCountries.Country) -> Unit,
    value: String,
    onValue: (String) -> Unit,
) {
    // Phone mode shows PhoneField with its country picker. Email mode trims on every keystroke, so
    // spaces never stay in the stored value.
    Labeled(channel.label) {
        if (channel == Channel.PHONE) PhoneField(country, onCountry, value, onValue)
        else OutlinedTextField(
            value = value,
            onValueChange = { onValue(it.trim()) },
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text("name@example.com") },
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            shape = RoundedCornerShape(12.dp),
            colors = fieldColors(),
        )
    }
}

// ──────────────────────────────── 登录 ────────────────────────────────

/** 登录页：手机号 / 邮箱验证码登录；未注册的账号首次登录时自动创建。 */
@Composable
fun LoginScreen(onBack: () -> Unit, onForgot: () -> Unit, onSuccess: () -> Unit) {
    val g = getGraph(LocalContext.current)
    val scope = rememberCoroutineScope()
    var channel by remember { mutableStateOf(Channel.PHONE) }
    var country by remember { mutableStateOf(PhoneCountries.DEFAULT) }
    var account by remember { mutableStateOf("") }
    var code by remember { mutableStateOf("") }
    var agreed by remember { mutableStateOf(false) }
    // Recomputed from the current channel, country and account on each recomposition, so the
    // lambdas created below capture the value matching what is on screen.
    val target = accountTarget(channel, country, account)
    var busy by remember { mutableStateOf(false) }
    var error by remember { mutableStateOf<String?>(null) }
    // The error text for an unusable account depends on the channel, so phone and email users each
    // get a matching hint.
    val invalidAccount = if (channel == Channel.PHONE) {
        tr("请输入有效手机号。", "Enter a valid mobile number.")
    } else {
        tr("请输入有效的邮箱地址，例如 name@example.com。", "Enter a valid email address, like name@example.com.")
    }

    Column(
        Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TopBar(tr("登录", "Sign in"), onBack = onBack)
        Column(
            Modifier
                .verticalScroll(rememberScrollState())
                .padding(pagePadding)
                .padding(bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(6.dp),
                modifier = Modifier.padding(top = 4.dp),
            ) {
                Text(
                    tr("把创意，", "Turn your ideas"),
                    style = MaterialTheme.typography.headlineMedium,
                )
                Text(
                    tr("变成别人拿在手里的玩法。", "into plays people hold in their hands."),
                    color = Passport.green,
                    style = MaterialTheme.typography.headlineMedium,
                )
                Text(
                    tr(
                        "和网站 site.example 使用同一个账号。",
                        "Same account as the website site.example.",
                    ),
                    style = MaterialTheme.typography.bodyMedium,
                    color = Passport.muted,
                )
            }
            PassportCard {
                Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
                    Segments(
                        listOf(
                            Channel.EMAIL to tr("邮箱登录", "Email"),
                            Channel.PHONE to tr("手机号登录", "Mobile"),
                        ),
                        channel,
                        {
                            // Switching channel clears the account and code, because text typed
                            // for one channel is not valid for the other. Any shown error is
                            // cleared too.
                            channel = it
                            account = ""
                            code = ""
                            error = null
                        },
                    )
                    // Editing the account or changing the country updates state, and an account
                    // edit also hides the last error.
                    AccountField(channel, country, { country = it }, account, {
                        account = it
                        error = null
                    })
                    // For phone, the CodeResult is mapped to null when sent or its message when
                    // failed. For email, the result of requestEmailCode with the LOGIN purpose is
                    // returned as is, as onSend's String? type requires.
                    CodeField(
                        code = code,
                        onCode = {
                            code = it
                            error = null
                        },
                        canSend = !busy,
                        label = if (channel == Channel.PHONE) tr("短信验证码", "SMS code") else tr("邮箱验证码", "Email code"),
                        onSend = {
                            if (target == null) invalidAccount
                            else if (channel == Channel.PHONE) when (val r = g.auth.requestPhoneCode(target)) {
                                is AuthRepository.CodeResult.Sent -> null
                                is AuthRepository.CodeResult.Failed -> r.message
                            }
                            else g.auth.requestEmailCode(target, AuthRepository.CodePurpose.LOGIN)
                        },
                    )
                    // The banner sits above the sign-in button and shows the latest validation or
                    // server message.
                    error?.let { Banner(it) }
                    PrimaryButton(
                        tr("登录", "Sign in"),
                        loading = busy,
                        onClick = {
                            error = when {
                                // Checks run in order and only the first failure is shown. With a
                                // valid number, a five-digit code and the box unchecked, only the
                                // six-digit code message appears.
                                target == null -> invalidAccount
                                code.length != 6 -> tr("请输入 6 位验证码。", "Enter the 6-digit code.")
                                !agreed -> tr(
                                    "请先阅读并勾选同意用户服务协议和用户隐私协议。",
                                    "Please read and agree to the Terms of Service and Privacy Policy first.",
                                )
                                else -> null
                            }
                            if (error != null) return@PrimaryButton
                            busy = true
                            scope.launch {
                                // target is non-null here because the null case set an error and
                                // returned above. agreed is true at this point, and it is passed
                                // as acceptedTerms.
                                when (val r = g.auth.phoneLogin(target!!, code, acceptedTerms = agreed)) {
                                    is AuthRepository.AuthResult.Success -> onSuccess()
                                    is AuthRepository.AuthResult.Failure -> {
                                        error = r.message
                                        // A phone failure whose message mentions the code, in
                                        // English (any case) or in Chinese, empties the code field
                                        // so the user types a fresh one.
                                        if (channel == Channel.PHONE &&
                                            (r.message.contains("code", true) || r.message.contains("验证码"))
                                        ) code = ""
                                    }
                                }
                                // Reset after either outcome, including after onSuccess returns.
                                busy = false
                            }
                        },
                    )
                    // Toggling the box also clears the error, so the terms prompt disappears once
                    // the user agrees.
                    TermsRow(agreed, { agreed = it; error = null }, autoCreate = true)
                    TextButton(onClick = onForgot) { Text(tr("忘记密码？", "Forgot password?")) }
                }
            }
        }
    }
}

// ──────────────────────────────── 找回密码 ────────────────────────────────

/** 找回密码页：手机验证（验证码 + 新密码）或邮箱链接（发送重置邮件）。 */
@Composable
fun ForgotPasswordScreen(onBack: () -> Unit) {
    val g = getGraph(LocalContext.current)
    val scope = rememberCoroutineScope()
    var channel by remember { mutableStateOf(Channel.PHONE) }
    var country by remember { mutableStateOf(PhoneCountries.DEFAULT) }
    var account by remember { mutableStateOf("") }
    var code by remember { mutableStateOf("") }
    var newPassword by remember { mutableStateOf("") }
    // Recomputed like on the login screen; it gates both the send button and the reset button.
    val target = accountTarget(channel, country, account)
    var busy by remember { mutableStateOf(false) }
    var error by remember { mutableStateOf<String?>(null) }
    // Success message for the finished reset or sent email. It is shown as a green banner and
    // cleared when the channel changes.
    var done by remember { mutableStateOf<String?>(null) }
    Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        TopBar(tr("找回密码", "Reset password"), onBack = onBack)
        Column(
            Modifier.verticalScroll(rememberScrollState()).padding(pagePadding).padding(bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Segments(
                listOf(
                    Channel.PHONE to tr("手机验证", "By mobile"),
                    Channel.EMAIL to tr("邮箱链接", "By email"),
                ),
                channel,
                {
                    // Switching channel clears the account, error and success message.
                    channel = it
                    account = ""
                    error = null
                    done = null
                },
            )
            // Unlike the login screen, editing the account here leaves any shown error in place.
            AccountField(channel, country, { country = it }, account, { account = it })
            if (channel == Channel.PHONE) {
                // The send button is enabled only when target is non-null, which is the condition
                // the !! in onSend relies on. Only the phone path asks for a code and a new
                // password.
                CodeField(code, { code = it }, target != null, onSend = { g.auth.requestPhoneReset(target!!) })
                // Input is capped at 128 characters. The 8-character minimum is enforced by the
                // reset button's enabled check, not here.
                Field(newPassword, { newPassword = it.take(128) }, tr("新密码", "New password"), secret = true, hint = tr("8–128 位", "8–128 characters"))
            }
            error?.let { Banner(it) }
            done?.let { Banner(it, tone = Tone.GREEN) }
            // Email mode needs only a valid target. Phone mode also needs a six-digit code and a
            // password of at least eight characters, so a five-digit code keeps the button
            // disabled.
            PrimaryButton(
                if (channel == Channel.PHONE) tr("重置密码", "Reset password") else tr("发送重置邮件", "Send reset email"),
                enabled = target != null && (channel == Channel.EMAIL || code.length == 6 && newPassword.length >= 8),
                loading = busy,
                onClick = {
                    busy = true; error = null
                    scope.launch {
                        // The phone path resets the password with the code. The email path asks
                        // the server to send a reset email. Either success fills done, and either
                        // failure fills error.
                        if (channel == Channel.PHONE) when (val r = g.auth.phoneResetPassword(target!!, code, newPassword)) {
                            is AuthRepository.AuthResult.Success -> done = tr("密码已重置，已为你登录。", "Password reset. You are signed in.")
                            is AuthRepository.AuthResult.Failure -> error = r.message
                        } else when (val r = g.auth.forgotPassword(target!!)) {
                            is AuthRepository.ForgotResult.Sent -> done = tr("重置邮件已发送，请检查邮箱。", "Reset email sent. Check your inbox.")
                            is AuthRepository.ForgotResult.Failed -> error = r.message
                        }
                        // Cleared after both branches so the button leaves its loading state
                        // whatever the result.
                        busy = false
                    }
                },
            )
            // Shown only after a phone reset succeeds, offering a way back through onBack.
            if (done != null && channel == Channel.PHONE) SecondaryButton(tr("去登录", "Go to sign in"), onClick = onBack)
        }
    }
}
