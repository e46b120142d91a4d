/*
 * Wraps account endpoints on ApiClient (code and password sign-in, registration, password reset,
 * phone and e-mail binding, profile and avatar) and keeps the signed-in user in a StateFlow. Most
 * state-changing calls follow one path: build a JSON body, post it, pass the response to signedIn,
 * which stores any "user" object, then call refresh, which reloads /api/me and replaces the user
 * with that result. The sealed result types and the failure helper let the sign-in screens get
 * ApiException messages as values instead of catching them. logout and onUnauthorized clear the
 * session and the user.
 */
package cn.dradarex.aipassport.data

import android.content.Context
import android.net.Uri

import cn.dradarex.aipassport.core.tr
import cn.dradarex.aipassport.data.net.ApiClient
import cn.dradarex.aipassport.data.net.ApiException

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import org.json.JSONObject

/**
 * Account authentication and profile operations; holds the signed-in user state.
 */
class AuthRepository(private val api: ApiClient) {

    /**
     * null while nothing is loaded or nobody is signed in; only refresh, signedIn, logout and
     * onUnauthorized write it.
     */
    private val _user = MutableStateFlow<User?>(null)
    val user: StateFlow<User?> = _user

    /**
     * Turns true once a refresh call finishes; nothing here sets it back to false, so logout
     * leaves it true.
     */
    private val _loaded = MutableStateFlow(false)
    val loaded: StateFlow<Boolean> = _loaded

    /**
     * Passed to User.parse as a function reference so that it can map paths through api.url.
     */
    private fun abs(path: String): String = api.url(path)

    // ── The forms the sign-in screens call: the methods below, with failures as results ──

    sealed interface CodeResult { data object Sent : CodeResult; data class Failed(val message: String) : CodeResult }
    sealed interface AuthResult { data object Success : AuthResult; data class Failure(val message: String) : AuthResult }
    sealed interface ForgotResult { data object Sent : ForgotResult; data class Failed(val message: String) : ForgotResult }
    enum class CodePurpose { LOGIN }

    /** null when [block] succeeds, else its error text. */
    private suspend fun failure(block: suspend () -> Unit): String? =
        try { block(); null } catch (e: ApiException) { e.message.orEmpty() }

    /**
     * A thrown ApiException("Too many requests") becomes Failed("Too many requests"); a null from
     * failure falls through the elvis to Sent.
     */
    suspend fun requestPhoneCode(phone: String): CodeResult =
        failure { requestLoginCode(Channel.PHONE, phone) }?.let { CodeResult.Failed(it) } ?: CodeResult.Sent

    /**
     * A null second argument resolves to the String? overload further down, which calls the
     * binding endpoint; purpose does not change the request.
     */
    suspend fun requestEmailCode(email: String, purpose: CodePurpose): String? =
        failure { requestLoginCode(Channel.EMAIL, email) }

    /** Both tabs call this; an e-mail target signs in through the e-mail channel. */
    suspend fun phoneLogin(target: String, code: String, acceptedTerms: Boolean): AuthResult =
        failure { codeLogin(if ('@' in target) Channel.EMAIL else Channel.PHONE, target, code, acceptedTerms) }
            ?.let { AuthResult.Failure(it) } ?: AuthResult.Success

    /**
     * On success confirmPhoneReset has already stored the signed-in user, so Success means the
     * account is signed in.
     */
    suspend fun phoneResetPassword(phone: String, code: String, newPassword: String): AuthResult =
        failure { confirmPhoneReset(phone, code, newPassword) }?.let { AuthResult.Failure(it) } ?: AuthResult.Success

    suspend fun forgotPassword(email: String): ForgotResult =
        failure { requestEmailReset(email) }?.let { ForgotResult.Failed(it) } ?: ForgotResult.Sent

    /**
     * Any ApiException from the GET propagates before either flow changes. A response without a
     * "user" object sets the user to null.
     */
    suspend fun refresh(): User? {
        val data = api.get("/api/me")
        val user = data.optJSONObject("user")?.let { User.parse(it, ::abs) }
        _user.value = user
        _loaded.value = true
        return user
    }

    /**
     * Unlike refresh, a response with no "user" keeps the current value rather than clearing it.
     */
    private fun signedIn(data: JSONObject): User? {
        val user = data.optJSONObject("user")?.let { User.parse(it, ::abs) }
        if (user != null) _user.value = user
        return user
    }

    // ── Login (code / password) ───────────────────────────

    private fun target(channel: Channel, value: String): JSONObject =
        JSONObject().put(channel.key, value.trim())

    /**
     * channel.key names both the target field and the "channel" value, and the value is trimmed.
     * The server's message is returned, or the localized default when the response has none.
     */
    suspend fun requestLoginCode(channel: Channel, value: String): String {
        val body = target(channel, value).put("channel", channel.key).put("locale", "zh")
        val data = api.post("/api/auth/code-login/verification-code/request", body)
        return data.optString("message", tr("验证码已发送", "Code sent"))
    }

    /** Returns whether the account was newly created. */
    suspend fun codeLogin(
        channel: Channel, value: String, code: String, termsAccepted: Boolean,
    ): Boolean {
        val body = target(channel, value)
            .put("channel", channel.key)
            .put("verification_code", code.trim())
            .put("terms_accepted", termsAccepted)
            .put("locale", "zh")
        // refresh runs after signedIn and overwrites its user with the /api/me result, which makes
        // /api/me the final state.
        val data = api.post("/api/auth/code-login", body)
        signedIn(data)
        refresh()
        // Reads as false when the response has no "created" field.
        return data.optBoolean("created")
    }

    suspend fun passwordLogin(account: String, password: String) {
        // The account text is always sent in the "email" field, whatever its format.
        val body = JSONObject().put("email", account.trim()).put("password", password)
        val data = api.post("/api/auth/login", body)
        signedIn(data)
        refresh()
    }

    // ── Registration ──────────────────────────────────────

    suspend fun requestRegisterCode(channel: Channel, value: String): String {
        // Only the e-mail request carries "locale"; the phone request sends just the target.
        val data = if (channel == Channel.EMAIL)
            api.post("/api/auth/verification-code/request",
                target(channel, value).put("locale", "zh"))
        else
            api.post("/api/auth/phone-registration/verification-code/request", target(channel, value))
        return data.optString("message", tr("验证码已发送", "Code sent"))
    }

    suspend fun register(
        channel: Channel, value: String, code: String, name: String,
        password: String, terms: Boolean, ageConfirmed: Boolean,
    ) {
        val body = target(channel, value)
            .put("verification_code", code.trim())
            .put("name", name.trim())
            .put("password", password)
            .put("terms_accepted", terms)
            .put("age_confirmed", ageConfirmed)
        // The endpoint is chosen the same way as in requestRegisterCode, so the code must come
        // from the same channel.
        val path = if (channel == Channel.EMAIL)
            "/api/auth/register" else "/api/auth/phone-register"
        val data = api.post(path, body)
        signedIn(data)
        refresh()
    }

    // ── Password reset ────────────────────────────────────

    /** null when the code was sent, else the error text (as CodeField takes it). */
    suspend fun requestPhoneReset(phone: String): String? = failure {
        // The response is discarded; this method only reports success as null or failure as the
        // exception's text.
        val body = JSONObject().put("phone", phone.trim()).put("locale", "zh")
        api.post("/api/auth/password-reset/phone/request", body)
    }

    suspend fun confirmPhoneReset(phone: String, code: String, newPassword: String) {
        // The server signs the account in with the new password, as a code sign-in does.
        signedIn(api.post("/api/auth/password-reset/phone/confirm", JSONObject()
            .put("phone", phone.trim())
            .put("code", code.trim())
            .put("new_password", newPassword)))
        // Repeats the usual signedIn-then-refresh path after the reset.
        refresh()
    }

    suspend fun requestEmailReset(email: String): String {
        val body = JSONObject().put("email", email.trim()).put("locale", "zh")
        val data = api.post("/api/auth/password-reset/request", body)
        return data.optString("message", tr("重置邮件已发送", "Reset email sent"))
    }

    // ── Phone / email binding ─────────────────────────────

    suspend fun requestPhoneBindCode(phone: String): String {
        // Unlike the sign-in bodies, the phone number is not trimmed here.
        val data = api.post("/api/auth/phone/verification-code/request", JSONObject().put("phone", phone))
        return data.optString("message",
            tr("验证码已发送，10 分钟内有效。", "Code sent. It's valid for 10 minutes."))
    }

    suspend fun verifyPhone(phone: String, code: String, consent: Boolean) {
        // The single consent flag is sent as both terms_accepted and age_confirmed.
        val body = JSONObject().put("phone", phone)
            .put("code", code.trim())
            .put("terms_accepted", consent)
            .put("age_confirmed", consent)
        val data = api.post("/api/auth/phone/verify", body)
        signedIn(data)
        refresh()
    }

    /**
     * Takes no target; the unbind code is requested for the account of the current session.
     */
    suspend fun requestPhoneUnbindCode() {
        api.post("/api/auth/phone/unbind-code/request", JSONObject())
    }

    suspend fun unbindPhone(code: String) {
        val data = api.post("/api/auth/phone/unbind", JSONObject().put("code", code.trim()))
        signedIn(data)
        refresh()
    }

    /**
     * Without a current password the body requests a plain bind. With one, "operation":"change"
     * and "current_password" are added inside apply, and verifyEmail reuses the same body.
     */
    private fun emailBody(email: String, currentPassword: String?): JSONObject =
        JSONObject().put("email", email.trim()).put("locale", "zh").apply {
            if (currentPassword != null) put("operation", "change")
                .put("current_password", currentPassword)
        }

    suspend fun requestEmailCode(email: String, currentPassword: String?): String {
        val data = api.post("/api/auth/email/verification-code/request",
            emailBody(email, currentPassword))
        return data.optString("message",
            tr("验证码已发送，10 分钟内有效。", "Code sent. It's valid for 10 minutes."))
    }

    suspend fun verifyEmail(email: String, code: String, currentPassword: String?) {
        val body = emailBody(email, currentPassword).put("code", code.trim())
        val data = api.post("/api/auth/email/verify", body)
        signedIn(data)
        refresh()
    }

    // ── Profile / password / avatar ───────────────────────

    suspend fun changePassword(current: String, newPassword: String) {
        // The user state is not touched; the profile is unchanged by a password change.
        api.post("/api/auth/change-password", JSONObject()
            .put("current_password", current)
            .put("new_password", newPassword))
    }

    /**
     * The key "profileUrl" is camelCase, while the other bodies use snake_case keys.
     */
    suspend fun updateProfile(name: String, bio: String, profileUrl: String) {
        val body = JSONObject()
            .put("name", name.trim())
            .put("bio", bio.trim())
            .put("profileUrl", profileUrl.trim())
        val data = api.patch("/api/me/profile", body)
        signedIn(data)
        refresh()
    }

    suspend fun uploadAvatar(context: Context, uri: Uri) {
        // Content-resolver reads and the file copy run on Dispatchers.IO. Example: a "image/webp"
        // type gives avatar-upload.webp, and an unknown type falls back to image/jpeg and .jpg.
        val (file, mime) = withContext(Dispatchers.IO) {
            val mime = context.contentResolver.getType(uri) ?: "image/jpeg"
            val ext = when {
                mime.contains("png") -> "png"
                mime.contains("webp") -> "webp"
                else -> "jpg"
            }
            // A fixed name, so each upload overwrites the previous cached copy.
            val out = File(context.cacheDir, "avatar-upload.$ext")
            // If the resolver returns no stream, !! throws NullPointerException, which is not an
            // ApiException.
            context.contentResolver.openInputStream(uri)!!.use { input ->
                FileOutputStream(out).use { output -> input.copyTo(output) }
            }
            out to mime
        }
        // The limit is 5 × 1024 × 1024 = 5,242,880 bytes, checked after the copy. Throwing
        // ApiException lets callers handle it like a server-side 400.
        if (file.length() > 5L * 1024L * 1024L) {
            throw ApiException(
                400, tr("头像图片不能超过 5 MB", "The avatar image must be 5 MB or smaller")
            )
        }
        val data = api.upload("/api/me/avatar", "image", file, mime)
        signedIn(data)
        refresh()
    }

    /**
     * The DELETE response is not parsed; the updated user comes only from refresh.
     */
    suspend fun removeAvatar() {
        api.delete("/api/me/avatar")
        refresh()
    }

    suspend fun logout() {
        // A failed server logout is ignored so that the local session is still cleared.
        runCatching { api.post("/api/auth/logout") }
        api.clearSession()
        _user.value = null
    }

    /** Clears the session and the signed-in user. */
    fun onUnauthorized() {
        // No network call and not suspend, so it can run directly from a 401 handler.
        api.clearSession()
        _user.value = null
    }
}
