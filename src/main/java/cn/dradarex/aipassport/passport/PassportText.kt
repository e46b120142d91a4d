/*
 * Holds the defaults and size limits for passport fields, plus validators that check trimmed
 * values against them. Byte limits count UTF-8 bytes, so a CJK character uses three of the 84
 * intro bytes.
 */
package cn.dradarex.aipassport.passport

/** Text defaults and limits for the optional passport fields. */
object PassportText {
    const val DEFAULT_TITLE = "NETRUNNER"
    const val DEFAULT_INTRO = "探索 AI 的无限可能"
    const val SCORE_MAX_BYTES = 1024
    const val NAME_MAX_BYTES = 47
    const val TITLE_MAX_BYTES = 47
    const val INTRO_MAX_CHARS = 28
    const val INTRO_MAX_BYTES = 84
    const val DEFAULT_SCORE = "passport:d=4,o=5,b=120:c,e,g,c6"

    fun utf8(value: String) = value.toByteArray(Charsets.UTF_8).size
    /**
     * Counts code points, so a surrogate pair counts as one of the 28 intro characters.
     */
    fun chars(value: String) = value.codePointCount(0, value.length)
    /**
     * The byte limit applies to the trimmed name, while charset.error receives the name as given
     * and must return null.
     */
    fun nameValid(name: String, charset: PassportCharset) = name.trim().let { it.isNotEmpty() && utf8(it) <= NAME_MAX_BYTES && charset.error(name) == null }
    fun profileValid(title: String, intro: String, charset: PassportCharset) = charset.error(title) == null && charset.error(intro) == null && title.trim().let { it.isNotEmpty() && utf8(it) <= TITLE_MAX_BYTES } && intro.trim().let { it.isNotEmpty() && chars(it) <= INTRO_MAX_CHARS && utf8(it) <= INTRO_MAX_BYTES }
    /**
     * Sleep accepts any non-negative integer and volume accepts 0 to 100, so "abc" and "-1" both
     * fail.
     */
    fun settingsValid(sleep: String, volume: String) = sleep.trim().toIntOrNull()?.let { it >= 0 } == true && volume.trim().toIntOrNull()?.let { it in 0..100 } == true
    fun scoreValid(score: String) = score.trim().let { it.isNotEmpty() && utf8(it) <= SCORE_MAX_BYTES }
    /**
     * Allows 1 to 15 lowercase letters, digits, underscores or hyphens, so "my_bot" passes and
     * "MyBot" fails.
     */
    fun traeAvatarValid(name: String) = Regex("^[a-z0-9_-]{1,15}$").matches(name)
}
