package cn.dradarex.aipassport.ui.me

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import cn.dradarex.aipassport.AppTest
import cn.dradarex.aipassport.BuildConfig
import cn.dradarex.aipassport.core.AppLanguage
import cn.dradarex.aipassport.core.Language
import cn.dradarex.aipassport.data.AuthRepository
import cn.dradarex.aipassport.data.CommentRepository
import cn.dradarex.aipassport.data.newApi
import cn.dradarex.aipassport.data.signInNew
import cn.dradarex.aipassport.graph
import java.io.ByteArrayInputStream
import kotlin.random.Random
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standins.api.ApiStandIn

// A tall screen, so that the longest page (settings) needs no scrolling.
@Config(qualifiers = "w360dp-h1400dp")
class MeTabTest : AppTest() {
    private val g get() = context.graph

    /** Taps the clickable element with exactly [text] among its texts, once it is on screen. */
    private fun press(text: String) = click("\"$text\"", 300) { ui.onAllNodes(hasClickAction() and hasText(text)) }

    private fun agree() = click("checkbox", 300) { ui.onAllNodes(isToggleable()) }

    private fun idle() = ui.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo))
        .fetchSemanticsNodes().isEmpty()

    /** Sends a code to [target] from the form shown; returns it. */
    private fun code(target: String): String {
        val before = ApiStandIn.lastCode(target)
        press("Send code")
        waitUntil("a code for $target") { ApiStandIn.lastCode(target).let { it != null && it != before } }
        return ApiStandIn.lastCode(target)!!
    }

    /** Signs a new account in by SMS code from the Me tab, or from where [open] goes (a wrong code first, when asked); returns its number. */
    private fun signIn(wrongCodeFirst: Boolean = false, open: () -> Unit = { launch(); press("Me"); press("Sign in or sign up") }): String {
        val number = "139" + Random.nextInt(10_000_000, 100_000_000)
        open()
        type("Phone", number)
        val code = code("+86$number")
        agree()
        if (wrongCodeFirst) {
            type("6 digits", code.map { '0' + (it - '0' + 1) % 10 }.joinToString(""))
            press("Sign in")
            see("Invalid or expired verification code")
        }
        type("6 digits", code)
        press("Sign in")
        see("****" + number.takeLast(4))
        return "+86$number"
    }

    @Test
    fun signInWithTheIssuedCodeAfterAWrongOneShowsTheAccount() {
        signIn(wrongCodeFirst = true)
        see("100 points")
        see("1 unread")
    }

    @Test
    fun signInByEmailCodeShowsTheAccount() {
        launch(); press("Me"); press("Sign in or sign up")
        press("Email")
        val email = "in${System.nanoTime()}@example.com"
        type("name@example.com", email)
        val code = code(email)
        agree()
        type("6 digits", code)
        press("Sign in")
        see("100 points")
        see(email)
    }

    @Test
    fun signingInFromAPlayOpensMeAndLeavesThePlaysTabToItsCatalogue() {
        signIn { launch(); press("Plays"); press("Pixel Pet"); press("Like") }
        press("Plays")
        see("Search plays")
    }

    @Test
    fun resetThePasswordByCodeThenSignInWithIt() {
        val phone = signIn()
        press("Settings")
        press("Sign out")
        press("Sign in or sign up")
        press("Forgot password?")
        type("Phone", phone.removePrefix("+86"))
        type("6 digits", code(phone))
        type("New password", "reset-pass-1")
        press("Reset password")
        see("Password reset.")
        waitUntil("the app signed in") { g.auth.user.value != null }
        back()
        back()
        see("****" + phone.takeLast(4))
        runBlocking { g.auth.logout(); g.auth.passwordLogin(phone, "reset-pass-1") }
        assertEquals(phone.takeLast(4), g.auth.user.value!!.account.takeLast(4))
    }

    @Test
    fun editTheProfileAndUploadThenRemoveAnAvatar() {
        signIn()
        click("the account card", 300) { ui.onAllNodes(hasClickAction() and hasText("followers", substring = true)) }
        type("Name", "Neo Tester")
        type("Bio", "Hello")
        type("Link", "https://neo.example")
        press("Save")
        see("Saved.")
        val image = Uri.parse("content://picker/avatar.png")
        shadowOf(context.contentResolver).registerInputStream(image, ByteArrayInputStream(ByteArray(64) { it.toByte() }))
        press("Change avatar")
        scenario.onActivity {
            val pick = shadowOf(it).nextStartedActivityForResult
            shadowOf(it).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(image))
        }
        see("Avatar updated.")
        press("Remove avatar")
        see("Avatar removed.")
        back()
        see("Neo Tester")
        assertEquals(null, g.auth.user.value!!.avatarUrl)
    }

    @Test
    fun changeThePasswordThenSignOut() {
        val phone = signIn()
        press("Settings")
        type("New password", "pass-word-1")
        press("Change password")
        see("Password changed.")
        press("Sign out")
        see("Sign in or sign up")
        runBlocking { g.auth.passwordLogin(phone, "pass-word-1") }
        assertEquals(phone.takeLast(4), g.auth.user.value!!.account.takeLast(4))
    }

    @Test
    fun linkAnEmailThenChangeAndUnlinkThePhone() {
        signIn()
        press("Settings")
        press("Email")
        val email = "me${System.nanoTime()}@example.com"
        type("Email", email)
        type("6 digits", code(email))
        press("Confirm")
        see(email)
        press("Change number")
        val number = "137" + Random.nextInt(10_000_000, 100_000_000)
        type("Phone", number)
        type("6 digits", code("+86$number"))
        agree()
        press("Confirm")
        see("Linked: +86137****" + number.takeLast(4))
        press("Unlink number")
        type("6 digits", code("+86$number"))
        press("Unlink")
        see("Mobile number unlinked.")
        see("No mobile number linked")
    }

    @Test
    fun choosingChineseRelabelsTheTabs() {
        launch()
        press("Me")
        press("Settings")
        press("Language")
        try {
            press("中文")
            back()
            see("我的")
            assertFalse(shows("Device"))
            see("设备")
        } finally {
            Language.set(context, AppLanguage.SYSTEM)
        }
    }

    @Test
    fun openingANotificationMarksItReadAndOpensItsPlay() {
        signIn()
        // Someone replies to my review: a second, unread notice, which names the play.
        runBlocking {
            val review = g.comments.post("focus-timer", "Nice", 5, null, emptyList())
            val other = newApi().also { it.clearSession(); AuthRepository(it).signInNew() }
            CommentRepository(other).post("focus-timer", "Agreed", null, review.id, emptyList())
        }
        press("Notifications")
        see("2 unread")
        click("the reply", 300) { ui.onAllNodes(hasClickAction() and hasText("New reply")) }
        waitUntil("the reply read on the server") { runBlocking { g.me.notifications().unread } == 1 }
        assertFalse(shows("Mark all read"))
        back()
        see("1 unread")
        // The list slides back in (its slide starts late); the button moves until it ends.
        advance(1000)
        press("Mark all read")
        waitUntil("all read on the server") { runBlocking { g.me.notifications().unread } == 0 }
        see("0 unread")
    }

    @Test
    fun eachListPagesToItsEnd() {
        signIn()
        runBlocking {
            val play = g.plays.detail("focus-timer")
            g.plays.heart(play, true)
            g.plays.favorite(play, true)
            g.me.recordInstall(play)
        }
        for (list in listOf("Favourites", "Likes", "Install history")) {
            press(list)
            see("Focus Timer")
            press("Load more")
            waitUntil("the next, empty page") { idle() && !shows("Load more") }
            assertEquals(1, ui.onAllNodes(hasText("Focus Timer")).fetchSemanticsNodes().size)
            back()
        }
        press("Points")
        see("Welcome bonus")
        see("+100")
        back()
        press("Submissions")
        see("Nothing here yet")
    }

    @Test
    fun aboutShowsTheVersionAndOpensTheTerms() {
        launch()
        press("Me")
        press("About")
        see("Version ${BuildConfig.VERSION_NAME}")
        press("Terms of Service")
        assertEquals(g.api.url("/legal/terms"), shadowOf(context as android.app.Application).nextStartedActivity.dataString)
    }
}
