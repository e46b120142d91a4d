package cn.dradarex.aipassport.data

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MeRepositoryTest {
    @Test
    fun engagementFillsMyListsAndNotificationsKeepTheirReadState() = runBlocking {
        val api = newApi()
        AuthRepository(api).signInNew()
        val me = MeRepository(api)
        val plays = PlayRepository(api, ApplicationProvider.getApplicationContext())
        val play = plays.detail("focus-timer")
        assertEquals(true to play.hearts + 1, plays.heart(play, true))
        assertTrue(plays.favorite(play, true) && plays.favorited(play))
        assertTrue(plays.followCreator(play.authorId, true) && plays.followingCreator(play.authorId))
        me.recordInstall(play)
        for (list in listOf(me.likes(1), me.favorites(1), me.installHistory(1))) assertEquals(listOf(play.slug), list.map { it.play!!.slug })
        assertEquals(listOf(100L), me.pointsLedger().map { it.delta })

        // Someone replies to my review: a second, unread notice that opens the play.
        val review = CommentRepository(api).post(play.slug, "Nice", 5, null, emptyList())
        val other = newApi().also { it.clearSession(); AuthRepository(it).signInNew() }
        CommentRepository(other).post(play.slug, "Agreed", null, review.id, emptyList())
        val page = me.notifications()
        assertEquals(2 to listOf(play.slug, null), page.unread to page.items.map { it.playSlug })
        me.markRead(page.items[0].id)
        assertEquals(listOf(page.items[1].id), me.notifications("unread").items.map { it.id })
        me.markAllRead()
        assertEquals(0, me.notifications().unread)
    }
}
