/*
 * Drives a paging fragment with an in-memory view model under Robolectric. ListVM.fetchPage emits
 * pages of two items, appending them to the items already loaded, and throws while offline is set.
 * The view model keeps its PagingData inside ListState through withPagingData and getPagingData.
 * The fragment's buildModels only records the PagingData it is given, so the test reads exactly
 * what would be shown. settle polls the view model's state until a condition holds, then calls
 * invalidate and returns that recorded data. The test loads page 1, fails and then retries page 2,
 * and finally refreshes, checking the items, hasMore and the refresh spinner at each step.
 */
package game.hero.ui.element.traditional.base

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentCommonRefreshRvBinding
import game.hero.ui.holder.base.vm.BaseViewModel
import java.io.IOException
import kotlinx.coroutines.flow.flow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import paging.PagingData
import paging.PagingRequest
import paging.PagingResult

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BasePagingFragmentTest {

    /**
     * pageSize 2 matches the two items each fetchPage emits.
     */
    data class ListState(val paging: PagingData<String> = PagingData(pageSize = 2)) : MavericksState

    /** Two pages of two items; while offline every load fails. */
    class ListVM : BaseViewModel<ListState, String>(ListState()) {
        var offline = false

        /**
         * When offline is set, the flow throws before emitting, so the load ends in Fail with no
         * new items.
         */
        override suspend fun fetchPage(state: ListState, param: PagingRequest<String>) = flow {
            if (offline) throw IOException("offline")
            // param.page < 2 is true only for page 1, matching the test's hasMore checks: true
            // after page 1 and false after page 2. Items are appended to param.items, so page 2
            // after ["1a", "1b"] gives all four.
            emit(PagingResult(param.page, param.page + 1, 2, 2, param.page < 2, param.items + listOf("${param.page}a", "${param.page}b")))
        }

        override fun ListState.withPagingData(pagingData: PagingData<String>) = copy(paging = pagingData)

        override fun ListState.getPagingData() = paging
    }

    class ListFragment : BasePagingFragment<FragmentCommonRefreshRvBinding, ListVM, ListState, String>() {
        /**
         * The view model is built directly, so the test can set offline and call loadNextPage or
         * refresh on it.
         */
        override val viewModel = ListVM()
        /**
         * Made public so the test can read and set srlCommon, the refresh layout.
         */
        public override val viewBinding by FragmentViewBindingDelegate(FragmentCommonRefreshRvBinding::class.java, this)
        /**
         * Stays null until buildModels first runs; settle relies on invalidate having set it.
         */
        var shown: PagingData<String>? = null

        override fun buildModels(resultList: MutableList<EpoxyModel<*>>, uiState: ListState, pagingData: PagingData<String>) {
            shown = pagingData
        }
    }

    private fun settle(fragment: ListFragment, done: (PagingData<String>) -> Boolean): PagingData<String> {
        // Up to 200 rounds, each idling the main looper and then sleeping 10 ms, so the fetch
        // coroutine has time to finish.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            val paging = withState(fragment.viewModel) { it.paging }
            if (done(paging)) {
                // Calling invalidate only after the condition holds makes shown reflect the state
                // that matched it.
                fragment.invalidate()
                return fragment.shown!!
            }
            Thread.sleep(10)
        }
        throw AssertionError("paging did not settle")
    }

    @Test
    fun loadsPagesShowsFailureAndRefreshes() {
        // Mavericks is initialised before the fragment creates or uses its view model.
        Mavericks.initialize(debugMode = false)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = ListFragment()
        // commitNow creates the view at once, and the first page load starts with it.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        // the first page loads with the view, and the spinner stops once it is in
        var shown = settle(fragment) { it.asyncState is Success }
        assertEquals(listOf("1a", "1b"), shown.items)
        assertTrue(shown.hasMore)
        assertFalse(fragment.viewBinding.srlCommon.isRefreshing)

        // a failed next page keeps the list and is asked again by the retry
        fragment.viewModel.offline = true
        fragment.viewModel.loadNextPage()
        shown = settle(fragment) { it.asyncState is Fail }
        assertEquals(listOf("1a", "1b"), shown.items)
        // isFirstPage false shows that the failure belongs to the next page, not to a reload of
        // page 1.
        assertFalse(shown.isFirstPage)
        fragment.viewModel.offline = false
        fragment.viewModel.loadNextPage()
        // The page == 2 check keeps the earlier page-1 Success from ending this wait.
        shown = settle(fragment) { it.asyncState is Success && it.page == 2 }
        assertEquals(listOf("1a", "1b", "2a", "2b"), shown.items)
        assertFalse(shown.hasMore)

        // a pull to refresh starts over from page 1
        fragment.viewBinding.srlCommon.isRefreshing = true
        fragment.viewModel.refresh()
        shown = settle(fragment) { it.asyncState is Success && it.page == 1 }
        assertEquals(listOf("1a", "1b"), shown.items)
        // One more idle runs work still queued after the state settled, before the spinner is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(fragment.viewBinding.srlCommon.isRefreshing)
    }
}
