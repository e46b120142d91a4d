package cn.dradarex.aipassport.passport

import android.content.Context
import cn.dradarex.aipassport.core.tr
import java.io.IOException

/**
 * The set of characters the device can render, loaded from the bundled
 * passport/charset.txt asset. Outgoing text can be checked against it before sending.
 */
class PassportCharset(chars: String) {
    /**
     * Kept as code points rather than chars, so characters outside the BMP, such as emoji, are
     * checked as one unit instead of two surrogates.
     */
    private val supported: Set<Int> =
        chars.codePoints().toArray().toHashSet()

    /** Distinct characters in [value] the device can't render. Order of first appearance. */
    fun unsupported(value: String): List<String> =
        value.codePoints().toArray()
            .filterNot { it in supported }
            .distinct()
            .map { String(Character.toChars(it)) }

    /** Null when every character is supported; otherwise a user-facing message naming the offenders. */
    fun error(value: String): String? {
        val bad = unsupported(value)
        if (bad.isEmpty()) return null
        val sep = tr("、", ", ")
        // Invisible characters are named, since printed raw they would show as nothing.
        val list = bad.joinToString(separator = sep) { label(it) ?: it }
        // Only full-width punctuation with a known half-width form gets a hint; other characters
        // are just listed.
        val hints = bad.mapNotNull { c ->
            REPLACEMENTS[c]?.let { "$c → $it" }
        }
        return if (hints.isEmpty()) {
            tr(
                "设备暂不支持以下字符：$list，请修改后再发送。",
                "The device can't show these characters: $list. Please change them and try again.",
            )
        } else {
            tr(
                "设备暂不支持以下字符：$list，请修改后再发送。可替换为英文标点：" +
                    hints.joinToString(sep) + "。",
                "The device can't show these characters: $list. Please change them and try again. " +
                    "Use English punctuation instead: " + hints.joinToString(sep) + ".",
            )
        }
    }

    companion object {
        // 常见全角标点及其半角替代。
        private val REPLACEMENTS = mapOf(
            "，" to ",", "？" to "?", "：" to ":", "；" to ";",
            "“" to "\"", "”" to "\"", "‘" to "'", "’" to "'",
        )

        private fun label(c: String): String? = when (c) {
            "\n" -> tr("换行", "line break")
            "\t" -> tr("制表符", "tab")
            "\r" -> tr("回车", "carriage return")
            "\u200b" -> tr("零宽空格", "zero-width space")
            "\u00A0" -> tr("不换行空格", "non-breaking space")
            else -> null
        }

        @Volatile private var cached: PassportCharset? = null

        @Throws(IOException::class)
        fun get(context: Context): PassportCharset = cached ?: synchronized(this) {
            // Rechecked under the lock so racing threads read the asset once. If reading throws,
            // cached stays null and the next call retries.
            cached ?: PassportCharset(
                context.assets.open("passport/charset.txt")
                    .bufferedReader(Charsets.UTF_8).use { it.readText() },
            ).also { cached = it }
        }
    }
}
