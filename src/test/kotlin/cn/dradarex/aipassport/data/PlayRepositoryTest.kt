package cn.dradarex.aipassport.data

import androidx.test.core.app.ApplicationProvider
import cn.dradarex.aipassport.core.Bytes
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PlayRepositoryTest {
    private val plays = PlayRepository(newApi(), ApplicationProvider.getApplicationContext())

    @Test
    fun listPagesFiltersSortsAndSearches() = runBlocking {
        val first = plays.list("all", "hearts", "", 0, limit = 5)
        val second = plays.list("all", "hearts", "", 5, limit = 50)
        assertEquals(5, first.plays.size)
        assertTrue(first.hasMore)
        assertFalse(second.hasMore)
        val all = first.plays + second.plays
        assertEquals(first.total, all.map { it.slug }.distinct().size)
        assertEquals(all.sortedByDescending { it.hearts }, all)
        val games = plays.list("games", "newest", "", 0)
        assertEquals(games.categories.first { it.key == "games" }.count, games.plays.size)
        assertTrue(games.plays.all { it.category == "games" })
        assertEquals(games.plays.sortedByDescending { it.publishedAt }, games.plays)
        assertEquals(listOf("community-3f9a1c20"), plays.list("all", "newest", " SNAKE ", 0).plays.map { it.slug })
    }

    @Test
    fun detailAndFirmwareDownloadCheckedBySizeAndHash() = runBlocking {
        val play = plays.detail(PlayRepository.INSTALLER_SLUG)
        assertTrue(play.firmware!!.usable)
        var read = 0L
        val data = plays.firmware(play) { r, _ -> read = r }
        assertEquals(play.firmware!!.size, read)
        assertEquals(play.firmware!!.sha256, Bytes.sha256(data))
        assertTrue(plays.recommendations().any { it.slug == play.slug })
    }
}
