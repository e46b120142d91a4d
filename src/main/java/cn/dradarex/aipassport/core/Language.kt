package cn.dradarex.aipassport.core

import android.app.LocaleManager
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import java.util.Locale

/** The language choices; a null [tag] follows the system. */
enum class AppLanguage(val tag: String?) {
    SYSTEM(null),
    ZH("zh"),
    EN("en"),
}

/**
 * The app's language: on API 33+ the per-app locale of [LocaleManager], below that the
 * preference `language`/`choice`. [english] is state, so texts read through [tr] recompose when
 * it changes.
 */
object Language {
    private const val PREFS = "language"
    private const val KEY = "choice"

    var english by mutableStateOf(false)
        private set

    fun choice(context: Context): AppLanguage {
        val tag = if (Build.VERSION.SDK_INT >= 33) {
            context.getSystemService(LocaleManager::class.java)?.applicationLocales
                ?.takeIf { !it.isEmpty }?.get(0)?.language
        } else {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, null)
        }
        return AppLanguage.entries.firstOrNull { it.tag != null && it.tag == tag } ?: AppLanguage.SYSTEM
    }

    fun set(context: Context, lang: AppLanguage) {
        if (Build.VERSION.SDK_INT >= 33) {
            context.getSystemService(LocaleManager::class.java)?.applicationLocales =
                LocaleList.forLanguageTags(lang.tag.orEmpty())
        } else {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, lang.tag).apply()
        }
        refresh(context)
    }

    /** Re-reads the choice (the system's language when it follows the system). */
    fun refresh(context: Context) {
        val tag = choice(context).tag
        if (Build.VERSION.SDK_INT < 33) {
            Locale.setDefault(
                if (tag != null) Locale.forLanguageTag(tag)
                else Resources.getSystem().configuration.locales.get(0) ?: Locale.getDefault()
            )
        }
        val language = tag ?: systemLanguage(context)
        english = language != "zh"
    }

    private fun systemLanguage(context: Context): String =
        if (Build.VERSION.SDK_INT >= 33) {
            context.getSystemService(LocaleManager::class.java)?.systemLocales?.get(0)?.language
                ?: Locale.getDefault().language
        } else {
            LocaleList.getDefault().get(0)?.language ?: Locale.getDefault().language
        }
}
