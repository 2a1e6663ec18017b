/*
 * Checks the search view models directly, without screens. Each test builds SearchHomeViewModel or
 * SearchListViewModel around the ApkDloadService taken from Koin, starts a load, and polls the
 * Mavericks state until its async part is Success. The class's ApiServer holds six apps, five of
 * which contain sky in some case, and four of those are official.
 */
package search

import android.os.Looper
import apkrepo.ApkDloadService
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import game.hero.ui.holder.impl.search.SearchHomeViewModel
import game.hero.ui.holder.impl.search.SearchListState
import game.hero.ui.holder.impl.search.SearchListViewModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.api.ApiServer

/** Searching apps through the app's Koin wiring: the stand-in server finds them by name, most downloaded first. */
@RunWith(RobolectricTestRunner::class)
class AppSearchTest {

    companion object {
        val server = ApiServer()

        @JvmStatic
        @BeforeClass
        fun startServer() {
            System.setProperty("hero.api.url", server.start())
            server.store.addApp("Sky Quest", "com.sky", "", 0, downloads = 5)
            server.store.addApp("Notes", "com.notes", "", 1, downloads = 50)
            server.store.addApp("SKY Racer", "com.racer", "", 0, downloads = 9)
            server.store.addApp("Blue Sky", "com.blue", "", 0, downloads = 7)
            server.store.addApp("Sky Mod", "com.mod", "", 0, downloads = 1, official = false)
            server.store.addApp("Skyline", "com.line", "", 0, downloads = 3)
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server.stop()
            System.clearProperty("hero.api.url")
        }
    }

    /**
     * Idles the main looper once before asking Koin, then keeps the service for the rest of the
     * test. JUnit makes a new instance for each test, so each test fetches it again.
     */
    private val service by lazy { shadowOf(Looper.getMainLooper()).idle(); GlobalContext.get().get<ApkDloadService>() }

    /**
     * Runs up to 500 rounds of idling the main looper, reading the state with withState and
     * sleeping 20 ms, about 10 s of real time in all. The failure message carries the last state
     * seen.
     */
    private fun <S : MavericksState> await(vm: MavericksViewModel<S>, cond: (S) -> Boolean): S {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = withState(vm) { it }
            if (cond(state)) return state
            Thread.sleep(20)
        }
        throw AssertionError("state never came: " + withState(vm) { it })
    }

    @Test
    fun searchFindsTheAppsByDownloadsAndTheListHasTheRest() {
        val home = SearchHomeViewModel(service)
        // The word is set first, and resetAndLoadData then searches with it.
        home.onQueryChanged("sky")
        home.resetAndLoadData()
        // searchState() reads the value out of the Success, and !! fails the test if it is null.
        val result = await(home) { it.searchState is Success }.searchState()!!
        // official apps: the first three by downloads, a fourth left for the whole list; then users' uploads
        assertEquals(listOf("SKY Racer", "Blue Sky", "Sky Quest"), result.storeResult.list.map { it.label })
        // hasMore is true because Skyline, with 3 downloads, is the fourth official match.
        assertEquals(true, result.storeResult.hasMore)
        assertEquals(listOf("Sky Mod"), result.userResult.list.map { it.label })

        val list = SearchListViewModel(SearchListState("sky", "sky"), true, service)
        list.load()
        val state = await(list) { it.pagingData.asyncState is Success }
        // The list holds all four official matches in download order, 9, 7, 5, 3, and no users'
        // upload.
        assertEquals(listOf("SKY Racer", "Blue Sky", "Sky Quest", "Skyline"), state.pagingData.items.map { it.label })
    }

    @Test
    fun theListReloadsTheSearchedWordNotTheOneTypedSince() {
        val list = SearchListViewModel(SearchListState("sky", "sky"), true, service)
        // Had the reload used notes, the expected sky results could not come back.
        list.onQueryChanged("notes") // typed, not searched
        // refresh is expected to search again with the word already held in SearchListState.
        list.refresh()
        val state = await(list) { it.pagingData.asyncState is Success }
        assertEquals(listOf("SKY Racer", "Blue Sky", "Sky Quest", "Skyline"), state.pagingData.items.map { it.label })
    }
}
