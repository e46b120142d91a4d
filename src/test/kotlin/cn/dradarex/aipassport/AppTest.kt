package cn.dradarex.aipassport

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsNodeInteractionCollection
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.test.StandardTestDispatcher
import androidx.lifecycle.ViewModelProvider
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.junit.runners.model.Statement
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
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
     * Effects and rememberCoroutineScope run on a queued test dispatcher, which the clock drives on
     * the main thread (as Android's UI dispatcher does), not resumed on whatever thread an I/O call
     * ends on.
     */
    @OptIn(ExperimentalTestApi::class)
    @get:Rule
    val ui = createEmptyComposeRule(StandardTestDispatcher())

    /**
     * The API stand-in runs, and [beforeApp] sets up the phone, before the app is built (the
     * compose rule builds it, before the test's body): the app reads its origin and the phone's
     * features then.
     */
    @get:Rule(order = -3)
    val api = TestRule { base, _ ->
        object : Statement() {
            override fun evaluate() {
                ApiStandIn.start()
                beforeApp()
                base.evaluate()
            }
        }
    }

    open fun beforeApp() {}

    /**
     * Runs what the Compose rule's teardown leaves on the main looper (its UI dispatcher sending
     * snapshot changes): Robolectric drops it between tests, and then no later test's Compose
     * gets idle.
     */
    @get:Rule(order = -2)
    val drain = TestRule { base, _ ->
        object : Statement() {
            override fun evaluate() = try { base.evaluate() } finally { shadowOf(Looper.getMainLooper()).idle() }
        }
    }

    val context: Context get() = ApplicationProvider.getApplicationContext()
    lateinit var scenario: ActivityScenario<MainActivity>

    /**
     * The lifecycle library keeps one AndroidViewModelFactory, holding the Application it was first
     * made with, in a static field; Robolectric keeps that class across tests, so each test starts
     * without it, as each process on a phone does.
     */
    @Before
    fun freshViewModelFactory() {
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
    }

    /** Launches MainActivity, on [route] (e.g. "play/some-slug") when given. */
    fun launch(route: String? = null, intent: Intent? = null) {
        scenario = ActivityScenario.launch(intent ?: Launch.intent(context, route))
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

    /**
     * Clicks the first of [nodes] once it is laid out (a page still coming in can hold it at empty
     * bounds), then lets [settleMs] pass.
     */
    fun click(what: String, settleMs: Long = 100, nodes: () -> SemanticsNodeInteractionCollection) {
        waitUntil(what) { nodes().fetchSemanticsNodes().firstOrNull()?.boundsInRoot?.isEmpty == false }
        nodes()[0].performClick()
        advance(settleMs)
    }

    /** Taps the clickable element that shows [text]. */
    fun tap(text: String) = click("clickable \"$text\"") { ui.onAllNodes(hasClickAction() and hasText(text, substring = true)) }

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
}
