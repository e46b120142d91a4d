/*
 * Wraps the account and sign-in HTTP calls of ApiClient and holds the signed-in user as a
 * StateFlow. Calls whose response can carry a user first apply that user through applyUser. They
 * then reload /api/me through fetchCurrentUser, so the state ends on the server's current profile.
 * Request-only calls return the server's "message" or a localized fallback. logout drops the local
 * session whatever the server answers.
 */
package app.account.api

import android.content.Context
import android.net.Uri
import app.bluetooth.ApiClient
import app.bluetooth.DeviceErrorException
import app.core2.LocalizedStrings
import app.core2.UserMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.util.UUID
import org.json.JSONObject

internal class AuthRepository(private val api: ApiClient) {
    /**
     * Null means no user is known. Only this class writes it; the public view is read-only.
     */
    private val userState = MutableStateFlow<User?>(null)
    val user: StateFlow<User?> = userState
    /**
     * Set to true by every fetchCurrentUser that returns without throwing, even when the response
     * holds no user. logout does not reset it.
     */
    private val loadingFlag = MutableStateFlow(false)
    val loadedFlag: StateFlow<Boolean> = loadingFlag

    suspend fun loginWithCode(type: ContactType, account: String, code: String, terms: Boolean): Boolean {
        // type.value is used both as the key for the account and as the channel. For a type whose
        // value is v, the payload holds {v: account, "channel": v}.
        val payload = JSONObject().put(type.value, account.trim()).put("channel", type.value)
            .put("verification_code", code.trim()).put("terms_accepted", terms).put("locale", "zh")
        val body = api.post("/api/auth/code-login", payload)
        applyUser(body)
        fetchCurrentUser()
        // A response without "created" gives false.
        return body.optBoolean("created")
    }

    suspend fun resetPasswordByPhone(phone: String, code: String, newPassword: String) {
        val payload = JSONObject().put("phone", phone.trim()).put("code", code.trim())
            .put("new_password", newPassword)
        api.post("/api/auth/password-reset/phone/confirm", payload)
    }

    suspend fun logout() {
        // A failed server-side logout still clears the local session
        runCatching { api.post("/api/auth/logout", null) }
        api.clearSession()
        userState.value = null
    }

    suspend fun fetchCurrentUser(): User? {
        val body = api.get("/api/me")
        // A response without a "user" object sets the state to null, so the local user is cleared.
        val parsed = body.optJSONObject("user")?.let { UserMapper.parse(it, ::abs) }
        userState.value = parsed
        // Set after the user is written, so an observer that sees true also sees the fetched user.
        loadingFlag.value = true
        return parsed
    }

    suspend fun removeAvatar() {
        api.delete("/api/me/avatar")
        fetchCurrentUser()
    }

    suspend fun sendEmailCode(email: String, password: String?): String {
        val payload = emailPayload(email, password)
        val body = api.post("/api/auth/email/verification-code/request", payload)
        // optString returns the localized text when the response has no "message".
        return body.optString(
            "message",
            LocalizedStrings.localized("验证码已发送，10 分钟内有效。", "Code sent. It's valid for 10 minutes.")
        )
    }

    suspend fun requestPasswordReset(email: String): String {
        val payload = JSONObject().put("email", email.trim()).put("locale", "zh")
        val body = api.post("/api/auth/password-reset/request", payload)
        return body.optString("message", LocalizedStrings.localized("重置邮件已发送", "Reset email sent"))
    }

    suspend fun requestLoginCode(type: ContactType, account: String): String {
        val payload = JSONObject().put(type.value, account.trim()).put("channel", type.value)
            .put("locale", "zh")
        val body = api.post("/api/auth/code-login/verification-code/request", payload)
        return body.optString("message", LocalizedStrings.localized("验证码已发送", "Code sent"))
    }

    suspend fun requestPhoneCode(phone: String): String {
        val payload = JSONObject().put("phone", phone)
        val body = api.post("/api/auth/phone/verification-code/request", payload)
        return body.optString(
            "message",
            LocalizedStrings.localized("验证码已发送，10 分钟内有效。", "Code sent. It's valid for 10 minutes.")
        )
    }

    suspend fun requestPhonePasswordReset(phone: String): String {
        val payload = JSONObject().put("phone", phone.trim()).put("locale", "zh")
        val body = api.post("/api/auth/password-reset/phone/request", payload)
        return body.optString("message", LocalizedStrings.localized("验证码已发送", "Code sent"))
    }

    private fun applyUser(body: JSONObject) {
        // Unlike fetchCurrentUser, a response without a user leaves the current state untouched.
        body.optJSONObject("user")?.let { UserMapper.parse(it, ::abs) }?.let { userState.value = it }
    }

    private fun emailPayload(email: String, password: String?): JSONObject {
        val payload = JSONObject().put("email", email.trim()).put("locale", "zh")
        // A non-null password turns the request into a change of address that needs the current
        // password. Null asks for a plain verification of the address.
        if (password != null) payload.put("operation", "change").put("current_password", password)
        return payload
    }

    suspend fun unbindPhone(code: String) {
        val payload = JSONObject().put("code", code.trim())
        val body = api.post("/api/auth/phone/unbind", payload)
        // The returned user is shown at once, then replaced by the full profile from /api/me. If
        // that reload throws, the applied user stays.
        applyUser(body)
        fetchCurrentUser()
    }

    suspend fun updateProfile(name: String, bio: String, profileUrl: String) {
        val payload = JSONObject().put("name", name.trim()).put("bio", bio.trim())
            .put("profileUrl", profileUrl.trim())
        val body = api.put("/api/me/profile", payload)
        applyUser(body)
        fetchCurrentUser()
    }

    suspend fun uploadAvatar(context: Context, uri: Uri) {
        // Preparing the image does file work, so it runs on the IO dispatcher. The first element
        // of the pair is the file and the second is its media type string.
        val prepared = withContext(Dispatchers.IO) { AvatarUploadCoroutine(context, uri, null, 0).invokeSuspend(Unit) as Pair<File, String> }
        // The limit is 5 × 1024 × 1024 = 5,242,880 bytes. It is checked before the file is read
        // into memory, and a larger file fails with status 400.
        if (prepared.first.length() > 5 * 1024 * 1024) {
            throw DeviceErrorException(
                400,
                LocalizedStrings.localized("头像图片不能超过 5 MB", "The avatar image must be 5 MB or smaller")
            )
        }
        val (file, mediaType) = prepared
        val boundary = UUID.randomUUID().toString()
        val multipart =
            MultipartBody.Builder(boundary).setType(MultipartBody.FORM).addFormDataPart("image", file.name, file.readBytes().toRequestBody(mediaType.toMediaTypeOrNull()))
                .build()
        val body = api.request("POST", "/api/me/avatar", multipart)
        applyUser(body)
        fetchCurrentUser()
    }

    suspend fun verifyEmail(email: String, code: String, password: String?) {
        val payload = emailPayload(email, password).put("code", code.trim())
        val body = api.post("/api/auth/email/verify", payload)
        applyUser(body)
        fetchCurrentUser()
    }

    suspend fun verifyPhone(phone: String, code: String, terms: Boolean) {
        val payload = JSONObject().put("phone", phone).put("code", code.trim())
            .put("terms_accepted", terms).put("age_confirmed", terms)
        val body = api.post("/api/auth/phone/verify", payload)
        applyUser(body)
        fetchCurrentUser()
    }
}
