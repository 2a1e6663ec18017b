package game.hero.ui.holder.impl.search

import app.search.home.SearchHomeResult
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

/** query: the typed text; keyword: the words searched; sortType: their order; searchState: what the search found. */
data class SearchHomeState(
    val query: String? = null,
    val keyword: String? = null,
    val sortType: app.install.SortType = app.install.SortType.Hot,
    val searchState: Async<SearchHomeResult> = Uninitialized,
) : MavericksState
