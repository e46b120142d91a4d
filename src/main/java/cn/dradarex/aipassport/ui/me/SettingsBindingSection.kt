/*
 * Renders the mobile-number block of the settings screen in one of two modes, chosen by the
 * caller-owned unbinding flag. The normal mode shows the binding status, links to the bind route
 * and offers unlinking. The unbind mode requests an SMS code, checks its length and calls the auth
 * service. All state arrives as hoisted MutableState, so this section only reads and writes it.
 * While the unbind coroutine runs, busy blocks sending a code and cancelling, and message receives
 * the success text.
 */
package cn.dradarex.aipassport.ui.me

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import cn.dradarex.aipassport.AppGraph
import cn.dradarex.aipassport.core.tr
import cn.dradarex.aipassport.data.User
import cn.dradarex.aipassport.ui.components.Banner
import cn.dradarex.aipassport.ui.components.PrimaryButton
import cn.dradarex.aipassport.ui.components.SecondaryButton
import cn.dradarex.aipassport.ui.components.Tone
import cn.dradarex.aipassport.ui.theme.Passport
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Phone binding cluster: status, change/bind/unbind, SMS unbind confirmation. */
@Composable
internal fun ColumnScope.SettingsBindingSection(
    hasPhone: Boolean, user: User, hasEmail: Boolean,
    graph: AppGraph,
    unbinding: MutableState<Boolean>,
    nav: NavHostController,
    unbindCode: MutableState<String>, unbindError: MutableState<String?>,
    busy: MutableState<Boolean>, scope: CoroutineScope,
    message: MutableState<String>
) {
        Text(tr("手机号", "Mobile number"), style = MaterialTheme.typography.labelSmall, color = Passport.green)
        Text(
            if (hasPhone) tr("已绑定 ${user.maskedPhone}", "Linked: ${user.maskedPhone}") else tr("未绑定手机号", "No mobile number linked"),
            style = MaterialTheme.typography.titleMedium
        )
        Text(
            if (hasPhone) tr("可使用该手机号登录。", "You can sign in with this number.")
            else tr("绑定后可以用手机号登录。", "Link one to sign in with your mobile number."),
            style = MaterialTheme.typography.bodySmall, color = Passport.muted
        )
        // The normal mode shows the action buttons; otherwise the SMS confirmation flow replaces
        // them until it is cancelled or succeeds.
        if (!unbinding.value) {
            Row(
                modifier = Modifier.padding(top = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top
            ) {
                if (hasPhone) {
                    // Changing and linking both navigate to the same route; only the label and
                    // button style depend on hasPhone.
                    SecondaryButton(tr("更换手机号", "Change number"), modifier = Modifier.weight(1f)) {
                        nav.navigate("me/bind/phone")
                    }
                } else {
                    PrimaryButton(tr("绑定手机号", "Link mobile number"), modifier = Modifier.weight(1f)) {
                        nav.navigate("me/bind/phone")
                    }
                }
                // Unlinking is offered only when an email is also linked, so the account always
                // keeps a sign-in method. With a phone but no email, the hint below explains why
                // the button is missing.
                if (hasPhone && hasEmail) {
                    SecondaryButton(
                        tr("解绑手机号", "Unlink number"), modifier = Modifier.weight(1f), danger = true
                    ) {
                        // The code and error are cleared on entry, so input or errors from an
                        // earlier attempt do not reappear.
                        unbinding.value = true
                        unbindCode.value = ""
                        unbindError.value = null
                    }
                }
            }
            if (hasPhone && !hasEmail) {
                Text(
                    tr("手机号是你唯一的登录方式。先绑定邮箱，才能解绑手机号。", "Your mobile number is your only way to sign in. Link an email before unlinking it."),
                    style = MaterialTheme.typography.bodySmall, color = Passport.muted
                )
            }
        } else {
            Banner(
                tr("解绑后不能再用手机号登录；邮箱登录、发布和互动不受影响。", "After unlinking, you can't sign in with this number. Email sign-in, publishing and activity are not affected."),
                tone = Tone.WARN
            )
            // onSend yields null when the code request succeeds. Otherwise it yields the
            // exception's message, or a fallback text when that message is null.
            CodeField(
                code = unbindCode.value,
                onCode = { unbindCode.value = it; unbindError.value = null },
                canSend = !busy.value,
                label = tr("短信验证码（发送到 ${user.maskedPhone}）", "SMS code (sent to ${user.maskedPhone})"),
                onSend = { runCatching { graph.auth.requestPhoneUnbindCode() }.exceptionOrNull()?.let { it.message ?: tr("发送失败", "Couldn't send the code.") } }
            )
            unbindError.value?.let { Banner(it) }
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.Top) {
                // Cancel is disabled while busy, so the user cannot leave this mode during a
                // request.
                SecondaryButton(tr("取消", "Cancel"), modifier = Modifier.weight(1f), enabled = !busy.value) { unbinding.value = false }
                PrimaryButton(tr("确认解绑", "Unlink"), modifier = Modifier.weight(1f), loading = busy.value) {
                    // Only the length is checked locally. For example, a 5-character entry is
                    // rejected without any network call, and the characters themselves are not
                    // validated.
                    if (unbindCode.value.length != 6) {
                        unbindError.value = tr("请输入 6 位短信验证码。", "Enter the 6-digit SMS code.")
                        return@PrimaryButton
                    }
                    // busy is set before launching, which disables the buttons and send until the
                    // coroutine finishes.
                    busy.value = true
                    scope.launch {
                        // On success the section leaves unbind mode and posts the message. On
                        // failure it stays in unbind mode and shows the error, using a fallback
                        // text when the message is null.
                        runCatching { graph.auth.unbindPhone(unbindCode.value) }
                            .onSuccess { unbinding.value = false; message.value = tr("手机号已解绑。", "Mobile number unlinked.") }
                            .onFailure { unbindError.value = it.message ?: tr("解绑失败", "Couldn't unlink.") }
                        // busy is reset after either outcome, because runCatching keeps failures
                        // from skipping this line.
                        busy.value = false
                    }
                }
            }
        }
}
