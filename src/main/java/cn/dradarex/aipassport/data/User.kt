/*
 * Builds a user profile from a JSON object; parse reads each field with the lenient opt getters
 * and converts the avatar value through the caller's abs function.
 */
package cn.dradarex.aipassport.data

import org.json.JSONObject

data class User(
    val id: Long,
    val name: String,
    val email: String,
    val maskedPhone: String,
    val phoneVerified: Boolean,
    val avatarUrl: String?,
    val bio: String,
    val profileUrl: String,
    val role: String,
    val isOfficial: Boolean,
    val pendingReview: Boolean,
    val points: Long?,
    val followersCount: Long,
) {
    /** 账号：脱敏手机号 > 邮箱 */
    val account: String get() = maskedPhone.ifBlank { email }

    companion object {
        /**
         * abs is applied only to avatarUrl; other URL fields are stored as received.
         */
        fun parse(o: JSONObject, abs: (String) -> String): User {
            val pts = o.optJSONObject("points")
            // 仅当 points.visible 为 true 时才取余额
            val points = pts?.let {
                // The balance may arrive as a number or a string; it is parsed as a double and
                // truncated, so "12.9" gives 12, and unparsable text gives null.
                if (it.optBoolean("visible")) it.opt("balance")?.toString()?.toDoubleOrNull()?.toLong()
                else null
            }
            // Missing keys fall back to optLong 0, optString "" and optBoolean false;
            // pendingReview reads "hasLocalProfileChanges".
            return User(
                id = o.optLong("id"),
                name = o.optString("name"),
                email = o.optString("email"),
                maskedPhone = o.optString("maskedPhone"),
                phoneVerified = o.optBoolean("phoneVerified"),
                avatarUrl = o.str("avatarUrl")?.let(abs),
                bio = o.optString("bio"),
                profileUrl = o.optString("profileUrl"),
                role = o.optString("role"),
                isOfficial = o.optBoolean("isOfficial"),
                pendingReview = o.optBoolean("hasLocalProfileChanges"),
                points = points,
                followersCount = o.optLong("followersCount"),
            )
        }
    }
}
