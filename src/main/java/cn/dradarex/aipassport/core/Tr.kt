package cn.dradarex.aipassport.core

/**
 * Picks the text of the current app language: [en] when it is English, otherwise [zh]. Reads
 * [Language.english] on every call, so composables that call it follow a language change.
 */
fun tr(zh: String, en: String): String = if (Language.english) en else zh
