package cn.dradarex.aipassport.core

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LanguageTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun setSwitchesTrAndIsRemembered() {
        Language.set(context, AppLanguage.EN)
        assertEquals("English", tr("中文", "English"))
        assertEquals(AppLanguage.EN, Language.choice(context))

        Language.set(context, AppLanguage.ZH)
        assertEquals("中文", tr("中文", "English"))
        assertEquals(AppLanguage.ZH, Language.choice(context))
    }

    @Test
    @Config(qualifiers = "en")
    fun systemFollowsTheSystemLanguage() {
        Language.set(context, AppLanguage.SYSTEM)
        assertEquals(AppLanguage.SYSTEM, Language.choice(context))
        assertEquals("English", tr("中文", "English"))
    }
}
