/*
 * Drives the search home screen. onQueryChanged only records the typed text in query.
 * resetAndLoadData copies query into keyword and then runs a search through ApkDloadService with
 * the current sortType. The loader returns null for a null or blank keyword, so no service call is
 * made. Otherwise LoadDataResultReducer stores each Async result in searchState. Changing the sort
 * clears searchState and reloads with the same keyword.
 */
package game.hero.ui.holder.impl.search

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel4
import game.hero.ui.holder.impl.common.ApkButtonActionListener
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.search.home.SearchHomeResult
import app.install.SortType
import org.koin.core.Koin
import apkrepo.ApkDloadService

class SearchHomeViewModel(private val apkRepository: ApkDloadService) :
    BaseViewModel4<SearchHomeState>(SearchHomeState()), ApkButtonActionListener {

    override fun resetAndLoadData() {
        // This must come before loadData, because the loader reads keyword, and only this reset
        // copies it from query. For example, typing "abc" and then resetting searches for "abc".
        setState(ResetSearchStateAction.instance)
        loadData()
    }

    fun loadData() {
        loadData(SearchHomeState::searchState, LoadDataResultReducer.instance) { input ->
            if (input.keyword.isNullOrBlank()) {
                null
            } else {
                // keyword is checked here as non-blank, and sortType comes from the same state
                // snapshot.
                apkRepository.searchHome(input.keyword, input.sortType)
            }
        }
    }

    fun updateSortType(sortType: SortType) {
        // The old result is dropped first, so results of the previous order aren't shown while reloading.
        setState { copy(sortType = sortType, searchState = Uninitialized) }
        loadData()
    }

    /**
     * Nothing is loaded here; the new text is searched only after resetAndLoadData.
     */
    override fun onQueryChanged(query: String?) {
        setState(QueryUpdateReducer(query))
    }

    override val queryFlow: Flow<String?> = stateFlow.map { it.query }

    companion object Factory : ViewModelFactory<SearchHomeViewModel, SearchHomeState>() {
        override fun create(context: ViewModelContext, koin: Koin): SearchHomeViewModel? {
            return SearchHomeViewModel(koin.get<ApkDloadService>())
        }
    }

    // Takes the typed query as the search keyword and clears the previous result.
    private class ResetSearchStateAction private constructor() : (SearchHomeState) -> SearchHomeState {
        override fun invoke(state: SearchHomeState): SearchHomeState =
            state.copy(keyword = state.query, searchState = Uninitialized)

        companion object {
            // The reducer holds no fields, so one shared instance serves every reset.
            val instance = ResetSearchStateAction()
        }
    }

    private class QueryUpdateReducer(
        private val query: String?
    ) : (SearchHomeState) -> SearchHomeState {
        override fun invoke(state: SearchHomeState): SearchHomeState = state.copy(query = query)
    }

    private class LoadDataResultReducer private constructor() :
        (SearchHomeState, Async<SearchHomeResult>) -> SearchHomeState {
        override fun invoke(
            state: SearchHomeState,
            it: Async<SearchHomeResult>
        ): SearchHomeState = state.copy(searchState = it)

        companion object {
            // The reducer holds no fields, so a single instance is reused for every load result.
            val instance = LoadDataResultReducer()
        }
    }
}
