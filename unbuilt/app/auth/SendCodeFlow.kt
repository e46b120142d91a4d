/*
 * Requests a login code for the current contact type and returns the text to show, substituting a
 * localized default when the response is blank.
 */
package app.auth

import app.account.api.ContactType
import app.core2.LocalizedStrings
import app.settings.AppSettings
import androidx.compose.runtime.MutableState

/**
 * 发送验证码；[phone] 为空时以 [missingPhoneMessage] 抛出异常，
 * 接口返回空白内容时使用默认提示。
 */
class SendCodeFlow(
    private val phone: String?,
    private val missingPhoneMessage: String,
    private val appSettings: AppSettings,
    private val contactType: MutableState<ContactType>,
) {

    suspend operator fun invoke(): String {
        // A null phone fails before any repository call, carrying the caller-supplied message.
        val phone = phone ?: throw IllegalArgumentException(missingPhoneMessage)
        return appSettings.authRepository.requestLoginCode(contactType.value, phone)
            .ifBlank { LocalizedStrings.pick("验证码已发送，10 分钟内有效。", "Code sent. It's valid for 10 minutes.") }
    }
}
