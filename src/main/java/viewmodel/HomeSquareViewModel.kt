package viewmodel

import com.airbnb.mvrx.MavericksState
import game.hero.ui.holder.base.vm.BaseViewModel4

/**
 * The square tab's top bar: which page shows (0 follow, 1 recommend, 2 types), whether the search
 * field replaces the tabs, and the keyword the pages search with (empty = no search).
 */
data class HomeSquareState(
    val tabIndex: Int = 1,
    val searchVisible: Boolean = false,
    val keyword: String = "",
) : MavericksState

/** What the square's top bar can do. */
interface HomeSquareActions {
    fun updatePosition(position: Int)
    fun toggleShowSearch()
    fun search(keyword: String)
}

/**
 * The square tab's own view model; its pages follow [HomeSquareState.keyword] and search again
 * when it changes.
 */
class HomeSquareViewModel(initialState: HomeSquareState) : BaseViewModel4<HomeSquareState>(initialState), HomeSquareActions {

    override fun updatePosition(position: Int) = setState { copy(tabIndex = position) }

    /** Hiding the search field drops the keyword, so the pages list everything again. */
    override fun toggleShowSearch() = setState {
        if (searchVisible) copy(searchVisible = false, keyword = "") else copy(searchVisible = true)
    }

    override fun search(keyword: String) = setState { copy(keyword = keyword.trim()) }
}
