/*
 * Checks the store's search and ranking view models against a local API server under Robolectric.
 * The companion starts one server for the whole class and stocks its shelf. Each test builds a
 * view model with the Koin instance and waits on its state with await, which runs the main looper
 * between reads.
 */
package store

import android.os.Looper
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import game.hero.data.repository.StoreRepositoryImpl
import game.hero.data.repository.store.StoreAreaParam
import game.hero.data.repository.store.StoreRepository
import game.hero.ui.holder.impl.store.search.StoreSearchState
import game.hero.ui.holder.impl.store.search.StoreSearchViewModel
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.withState
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.api.ApiServer
import store.viewmodel.StoreRankingOtherViewModel

/** The rules of the store's view models: what reloads a list and what does not. */
@RunWith(RobolectricTestRunner::class)
class StoreViewModelTest {

    companion object {
        val server = ApiServer()

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // start() gives the server's address, which goes into hero.api.url before any test
            // runs, so it is already set when a repository is built.
            System.setProperty("hero.api.url", server.start())
            // Two RPG titles are in the tw area and one is in jp. The income values decide the
            // ranking order checked below.
            server.shelf.add("tw", "RPG", "Dragon Quest", income = 1)
            server.shelf.add("tw", "RPG", "Dragon Hunt", income = 2)
            server.shelf.add("jp", "RPG", "Dragon Japan", income = 3)
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server.stop()
            // Clearing the property keeps this server's address away from test classes that run
            // later in the same JVM.
            System.clearProperty("hero.api.url")
        }
    }

    /**
     * This is built on first use in each test instance. Idling the main looper first runs whatever
     * is already posted to it before GlobalContext.get(), which throws if Koin has not been
     * started.
     */
    private val koin by lazy {
        shadowOf(Looper.getMainLooper()).idle()
        GlobalContext.get().also {
            // What the repository Koin module declares for the store.
            it.loadModules(listOf(module { single<StoreRepository> { StoreRepositoryImpl(get()) } }))
        }
    }

    /** Runs the main looper until the view model's state meets cond. */
    private fun <S : MavericksState> await(vm: MavericksViewModel<S>, cond: (S) -> Boolean): S {
        // There are at most 500 rounds of idle, check and a 20 ms sleep, about ten seconds of
        // sleeping in all. After that the test fails and the message shows the last state.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = withState(vm) { it }
            if (cond(state)) return state
            Thread.sleep(20)
        }
        throw AssertionError("state never came: " + withState(vm) { it })
    }

    @Test
    fun searchRunsOnlyOnASubmittedKeyword() {
        val vm = StoreSearchViewModel(StoreSearchState(StoreAreaParam.TaiWan, null, null), StoreRepositoryImpl(koin))
        vm.setKeyword("dragon")
        vm.load()
        // Typing alone searches nothing: once load() settles, the list stays unloaded.
        assertEquals(0, await(vm) { it.keyword == "dragon" && it.pagingData.asyncState !is Loading }.pagingData.page)
        vm.resetAndRefresh()
        val found = await(vm) { it.pagingData.asyncState is Success }
        assertEquals("dragon", found.searchKeyword)
        assertEquals(listOf("Dragon Quest", "Dragon Hunt"), found.pagingData.items.map { it.label })
        // Another area drops the results and searches it again.
        vm.updateAreaParam(StoreAreaParam.Japan)
        val japan = await(vm) { it.areaParam == StoreAreaParam.Japan && it.pagingData.asyncState is Success }
        assertEquals(listOf("Dragon Japan"), japan.pagingData.items.map { it.label })
    }

    @Test
    fun rankingLoadsOnceAnAreaIsSetAndKeepsItOnTheSameArea() {
        val vm = StoreRankingOtherViewModel(koin)
        vm.load()
        // No area yet: nothing is asked.
        assertEquals(0, await(vm) { it.pagingData.asyncState !is Loading }.pagingData.page)
        vm.updateAreaParam(StoreAreaParam.TaiWan)
        val loaded = await(vm) { it.pagingData.asyncState is Success }
        // The list is ranked by income: Dragon Hunt (2) comes ahead of Dragon Quest (1), although
        // Dragon Quest was shelved first.
        assertEquals(listOf("Dragon Hunt", "Dragon Quest"), loaded.pagingData.items.map { it.label })
        // The same area again keeps the list as it is.
        vm.updateAreaParam(StoreAreaParam.TaiWan)
        // With an always-true condition, await returns after a single looper idle. So this
        // compares the paging data right after the repeated update.
        assertEquals(loaded.pagingData, await(vm) { true }.pagingData)
    }
}
