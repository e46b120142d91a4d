package cn.dradarex.aipassport

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.After
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.rules.TestRule
import org.junit.runners.model.Statement
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import javax.net.ssl.SSLContext
import standins.api.ApiStandIn
import standins.host.Launch

/**
 * Starts the app as Android does ([MainActivity], optionally on a route) with the API stand-in
 * running, and drives it by the texts on screen. The application is created lazily, so a test
 * can set up device stand-ins before `App.onCreate` builds the graph.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
abstract class AppTest {
    /**
     * Outermost: runs what the test's end left on the main looper before Robolectric drops it. A
     * dropped dispatch of Compose's UI dispatcher leaves it waiting for good, stalling later tests.
     */
    @get:Rule(order = 0)
    val drain = TestRule { base, _ ->
        object : Statement() {
            override fun evaluate() = try { base.evaluate() } finally { shadowOf(Looper.getMainLooper()).idle() }
        }
    }

    /**
     * Effects and rememberCoroutineScope run on a queued test dispatcher, which the clock drives on
     * the main thread (as Android's UI dispatcher does), not resumed on whatever thread an I/O call
     * ends on.
     */
    @OptIn(ExperimentalTestApi::class)
    @get:Rule(order = 1)
    val ui = createEmptyComposeRule(StandardTestDispatcher())

    val context: Context get() = ApplicationProvider.getApplicationContext()
    lateinit var scenario: ActivityScenario<MainActivity>

    /** Launches MainActivity, on [route] (e.g. "play/some-slug") when given. */
    fun launch(route: String? = null, intent: Intent = Launch.intent(context, route)) {
        scenario = ActivityScenario.launch(intent)
        // Spinners animate forever: the clock only moves when a test waits.
        ui.mainClock.autoAdvance = false
        advance(100)
    }

    /** Lets [ms] of app time pass (frames, the main looper, and a little real time for I/O). */
    fun advance(ms: Long) {
        var left = ms
        while (left > 0) {
            ui.mainClock.advanceTimeBy(minOf(left, 50))
            left -= 50
            Thread.sleep(5)
        }
    }

    /** Waits until [cond] holds, moving the clock; fails after [timeoutMs] of real time. */
    fun waitUntil(what: String, timeoutMs: Long = 20_000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what\n${Launch.texts(ui)}" }
            advance(50)
        }
    }

    fun shows(text: String): Boolean =
        ui.onAllNodes(hasText(text, substring = true), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    /** Waits until a text containing [text] shows. */
    fun see(text: String, timeoutMs: Long = 20_000) = waitUntil("\"$text\"", timeoutMs) { shows(text) }

    /** Taps the clickable element that shows [text]. */
    fun tap(text: String) {
        val node = clickable(text)
        waitUntil("clickable \"$text\"") { node.fetchSemanticsNodes().isNotEmpty() }
        ui.onAllNodes(hasClickAction() and hasText(text, substring = true))[0].performClick()
        advance(100)
    }

    private fun clickable(text: String) = ui.onAllNodes(hasClickAction() and hasText(text, substring = true))

    /** Types [value] into the text field labelled [label] (replacing its text). */
    fun type(label: String, value: String) {
        val field = { ui.onAllNodes(hasSetTextAction() and hasText(label, substring = true)) }
        waitUntil("field \"$label\"") { field().fetchSemanticsNodes().isNotEmpty() }
        field()[0].performTextReplacement(value)
        advance(50)
    }

    fun back() {
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        advance(400)
    }

    @After
    fun close() {
        if (::scenario.isInitialized) scenario.close()
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun hosts() {
            ApiStandIn.start()
            // The stand-in's TLS server is the JDK's; its handshake tables are set up now, before
            // Robolectric puts Conscrypt first among the providers (which can't build them).
            SSLContext.getDefault().createSSLEngine()
        }
    }
}
