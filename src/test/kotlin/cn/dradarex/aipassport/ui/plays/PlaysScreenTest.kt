package cn.dradarex.aipassport.ui.plays

import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollToKey
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performTextReplacement
import cn.dradarex.aipassport.AppTest
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.annotation.Config

@Config(qualifiers = "w400dp-h2400dp")
class PlaysScreenTest : AppTest() {
    /** Whether tile [a] comes before tile [b] (row by row); false while either is missing. */
    private fun before(a: String, b: String) = runCatching {
        val (pa, pb) = listOf(a, b).map { ui.onNodeWithText(it).fetchSemanticsNode().positionInRoot }
        pa.y < pb.y || (pa.y == pb.y && pa.x < pb.x)
    }.getOrDefault(false)

    @Test
    fun catalogueLoadsItsSecondPageWhenScrolledToTheEnd() {
        launch()
        tap("Plays")
        see("Pixel Pet")
        assertFalse(shows("— all plays loaded —"))
        // Newest first: the 20th play ends the first page (once it is in: "Pixel Pet" shows in the
        // featured row too); scrolling to it asks for the next one.
        fun scrollTo(key: String) = runCatching { ui.onAllNodes(hasScrollToIndexAction())[0].performScrollToKey(key) }.isSuccess
        waitUntil("the first page") { scrollTo("community-1d6e0a08") }
        waitUntil("the second page") { scrollTo("community-1d6e0a10") }
        see("Countdown")
        waitUntil("the footer") { runCatching { ui.onAllNodes(hasScrollToIndexAction())[0].performScrollToNode(hasText("— all plays loaded —")) }.isSuccess }
    }

    @Test
    fun featuredCategorySortAndSearch() {
        launch()
        tap("Plays")
        see("Featured")
        tap("Learning")
        see("Morse Trainer")
        waitUntil("the filter") { !shows("Featured") && !shows("Pixel Pet") }
        waitUntil("newest order") { before("Mental Math", "Word a Day") && before("Word a Day", "Morse Trainer") }
        tap("Most liked")
        waitUntil("hearts order") { before("Word a Day", "Mental Math") }
        tap("All")
        type("Search plays", "snake")
        advance(400)
        see("Snake")
        waitUntil("search results") { !shows("Pixel Pet") }
        ui.onNode(hasSetTextAction()).performTextReplacement("")
        see("Featured")
        tap("Play Installer")
        see("Install to device")
        see("USB-C install")
        assertFalse(shows("Wireless install"))
    }
}
