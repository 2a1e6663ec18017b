/*
 * Calls StoreRepositoryImpl directly, built from the Koin GlobalContext, against a local ApiServer
 * seeded once with three tw apps in two categories and one jp app. Every test body runs through
 * test(), which starts it on Dispatchers.IO and keeps idling the main looper until it ends, then
 * rethrows any failure on the test thread. The assertions fix the category order, the order within
 * a group, ranking by downloads or income, and how paging continues and ends.
 */
package store

import android.os.Looper
import game.hero.data.repository.StoreRepositoryImpl
import game.hero.data.repository.store.RankingParam
import game.hero.data.repository.store.StoreAreaParam
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import paging.PagingRequest
import stubs.api.ApiServer

/** The store's lists, loaded through the app's StoreApi from the stand-in server's shelf. */
@RunWith(RobolectricTestRunner::class)
class StoreRepositoryTest {

    companion object {
        val server = ApiServer()

        @JvmStatic
        @BeforeClass
        fun startServer() {
            System.setProperty("hero.api.url", server.start())
            // Downloads 50 > 20 > 5 give More, Cards, Less. Income 900 > 500 > 10 gives the
            // reverse: Less, Cards, More.
            server.shelf.add("tw", "RPG", "Less", downloads = 5, income = 900)
            server.shelf.add("tw", "RPG", "More", downloads = 50, income = 10)
            server.shelf.add("tw", "Card", "Cards", downloads = 20, income = 500)
            server.shelf.add("jp", "RPG", "Elsewhere", downloads = 99)
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server.stop()
            System.clearProperty("hero.api.url")
        }
    }

    /**
     * The main looper is idled first, so start-up work already posted there runs before the
     * repository reads Koin.
     */
    private val repo by lazy { shadowOf(Looper.getMainLooper()).idle(); StoreRepositoryImpl(GlobalContext.get()) }

    /** Runs the calls off the main thread, which the app's network layer may need meanwhile. */
    private fun test(block: suspend () -> Unit) {
        // Touching repo here builds it on the test thread, before the coroutine starts.
        repo
        val job = GlobalScope.async(Dispatchers.IO) { block() }
        // The loop stops once the job is no longer active, whether it completed or failed.
        while (job.isActive) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        // Rethrows assertion errors from the coroutine so JUnit sees them.
        job.getCompletionExceptionOrNull()?.let { throw it }
    }

    @Test
    fun recommendGroupsTheAreasAppsByCategory() = test {
        val page = repo.getRecommendList(PagingRequest(1, 5), StoreAreaParam.TaiWan).first()
        // Groups come back as Card, then RPG. Within RPG, More (50 downloads) comes before Less
        // (5), and the jp app is left out.
        assertEquals(listOf("Card", "RPG"), page.items.map { it.title })
        assertEquals(listOf("More", "Less"), page.items[1].apks.map { it.label })
        // The group's more-list comes from its category id.
        val more = repo.getMoreRecommendList(PagingRequest(1, 20), page.items[1].categoryId).first()
        // The more-list for RPG keeps the same download order.
        assertEquals(listOf("More", "Less"), more.items.map { it.label })
    }

    @Test
    fun rankingsOrderByDownloadsOrIncome() = test {
        val downloads = repo.getRankingList(PagingRequest(1, 20), StoreAreaParam.TaiWan, RankingParam.Store).first()
        // Download ranking: More 50, Cards 20, Less 5.
        assertEquals(listOf("More", "Cards", "Less"), downloads.items.map { it.label })
        val income = repo.getRankingList(PagingRequest(1, 20), StoreAreaParam.TaiWan, RankingParam.Other).first()
        // Income ranking: Less 900, Cards 500, More 10.
        assertEquals(listOf("Less", "Cards", "More"), income.items.map { it.label })
        // Page 2 of size 2 holds the rest after the items asked before, and an empty page ends the list.
        val second = repo.getRankingList(PagingRequest(2, 2, downloads.items.take(2)), StoreAreaParam.TaiWan, RankingParam.Store).first()
        // Given the two earlier items [More, Cards], page 2 returns them plus the rest, so Less
        // follows them.
        assertEquals(listOf("More", "Cards", "Less"), second.items.map { it.label })
        val end = repo.getRankingList(PagingRequest(3, 2, second.items), StoreAreaParam.TaiWan, RankingParam.Store).first()
        // Passing all three items on page 3 leaves nothing more, so hasMore is false.
        assertEquals(false, end.hasMore)
    }
}
