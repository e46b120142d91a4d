/*
 * Runs account coroutines against the repository from AppSettings and reports outcomes through
 * Compose MutableState holders, not return values. Each auth method calls one repository function
 * and writes either a localized message or the exception's message into the given state. It always
 * clears isLoading at the end, and signIn and the verify methods call complete() only on success.
 * runFlow hands a gesture loop to pointerScope and decides whether a cancellation propagates.
 */
package app.auth

import app.account.api.ContactType
import app.core2.LocalizedStrings
import app.pelvitix.ControllerState
import app.settings.AppSettings
import b1.h1_2
import kotlin.coroutines.cancellation.CancellationException
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import x0.m1_2

/**
 * 账号相关的协程流程：重置密码、登录、邮箱/手机验证、保存资料，
 * 以及 runFlow 中的手势循环。
 */
class ResetAndSignInFlow(private val appSettings: AppSettings) {

    /**
     * Custom getter, so appSettings.authRepository is read on every call instead of once at
     * construction.
     */
    private val authRepository get() = appSettings.authRepository

    /** 手机方式用新密码直接重置，其他方式发送重置链接。 */
    suspend fun resetPassword(
        phone: String?,
        phoneState: MutableState<ContactType>,
        code: MutableState<String>,
        newPassword: MutableState<String>,
        error: MutableState<String?>,
        message: MutableState<String?>,
        isLoading: MutableState<Boolean>,
    ) {
        // A null phone makes the !! below throw inside this try, so it ends up as error text like
        // any repository failure.
        try {
            // PHONE resets at once with the SMS code and new password; every other contact type
            // only requests a reset link for the same value.
            if (phoneState.value == ContactType.PHONE) {
                authRepository.resetPasswordByPhone(phone!!, code.value, newPassword.value)
                message.value = LocalizedStrings.pick("密码已重置，请用新密码登录。", "Password updated. Sign in now.")
            } else {
                val sent = authRepository.requestPasswordReset(phone!!)
                // Only the Chinese text embeds the repository's returned string; the English text
                // is fixed.
                message.value = LocalizedStrings.pick("$sent。请在 30 分钟内打开邮件中的链接完成重置。", "Reset link sent. Valid for 30 minutes.")
            }
        } catch (e: Exception) {
            // error becomes null when the exception has no message, whereas signIn falls back to a
            // localized default.
            error.value = e.message
        } finally {
            // In finally, so the loading flag clears after success or any caught exception alike.
            isLoading.value = false
        }
    }

    /** 登录，成功后通知 [onDone]。 */
    suspend fun signIn(
        phone: String?,
        phoneState: MutableState<ContactType>,
        code: MutableState<String>,
        rememberMe: MutableState<Boolean>,
        errorState: MutableState<String?>,
        isLoading: MutableState<Boolean>,
        onDone: ControllerState,
    ) {
        try {
            authRepository.loginWithCode(phoneState.value, phone!!, code.value, rememberMe.value)
            onDone.complete()
        } catch (e: Exception) {
            errorState.value = e.message ?: LocalizedStrings.pick("登录失败，请稍后重试", "Sign-in failed. Please try again later.")
        } finally {
            isLoading.value = false
        }
    }

    /** 邮箱验证。 */
    suspend fun verifyEmail(
        phone: String?,
        email: MutableState<String>,
        code: String,
        message: MutableState<String?>,
        isLoading: MutableState<Boolean>,
        onDone: ControllerState,
    ) {
        val result = runCatching {
            authRepository.verifyEmail(phone!!, email.value, code)
        }
        // runCatching never rethrows, so exactly one of complete() or the message update happens
        // before loading clears.
        if (result.isSuccess) onDone.complete()
        result.exceptionOrNull()?.let { message.value = it.message }
        isLoading.value = false
    }

    /** 手机号验证。 */
    suspend fun verifyPhone(
        phone: String?,
        phoneCode: MutableState<String>,
        rememberMe: MutableState<Boolean>,
        message: MutableState<String?>,
        isLoading: MutableState<Boolean>,
        onDone: ControllerState,
    ) {
        val result = runCatching {
            authRepository.verifyPhone(
                phone = phone!!,
                smsCode = phoneCode.value,
                rememberMe = rememberMe.value,
            )
        }
        if (result.isSuccess) onDone.complete()
        result.exceptionOrNull()?.let { message.value = it.message }
        isLoading.value = false
    }

    /** 保存 name/phone/email，成功后提示修改需要审核。 */
    suspend fun updateProfile(
        name: MutableState<String>,
        phone: MutableState<String>,
        email: MutableState<String>,
        success: MutableState<String?>,
        error: MutableState<String?>,
        isLoading: MutableState<Boolean>,
    ) {
        val result = runCatching {
            authRepository.updateProfile(name.value, phone.value, email.value)
        }
        if (result.isSuccess) {
            // Success shows a fixed notice; the repository's return value is ignored.
            success.value = LocalizedStrings.pick("已保存，资料修改需要审核", "Saved. Profile changes need review.")
        }
        result.exceptionOrNull()?.let { error.value = it.message }
        isLoading.value = false
    }

    /**
     * 在 [pointerScope] 上运行手势循环；被取消时向 [node] 的通道发送取消事件，
     * 只有 [coroutineScope] 已不再活跃时才重新抛出。
     */
    suspend fun runFlow(
        coroutineScope: CoroutineScope,
        node: x0.d0_2,
        pointerScope: d3.x_2,
        tracker: d4.a_2,
        handler: h1_2,
        primaryCallback: x0.y_2,
        secondaryCallback: x0.y_2,
        listener: b1.v,
    ) {
        // A fresh ma.u_2 is created per run and passed, with both callbacks, node.a0, tracker,
        // listener and handler, into the value given to m1_2.d with pointerScope.
        try {
            val captured = ma.u_2()
            m1_2.d(
                pointerScope,
                x0.v(secondaryCallback, captured, node.a0, tracker, listener, primaryCallback, handler, null),
            )
        } catch (e: CancellationException) {
            // On cancellation, node.e0, if non-null, receives x0.l_2.a before deciding whether to
            // propagate.
            node.e0?.j(x0.l_2.a)
            // Rethrows only when the outer scope itself is cancelled; if only the inner loop was
            // cancelled while coroutineScope stays active, runFlow returns normally.
            if (!coroutineScope.isActive) throw e
        }
    }
}
