/*
 * Pages search results for the list screen. fetchPage asks ApkDloadService for one page using
 * keyword, the isOfficial flag from the screen arguments and the default filter. The base class
 * reads and replaces pages through getPagingData and withPagingData. The factory builds the
 * initial state with args.searchWords in both of its first two arguments. Editing the query
 * changes only query until resetAndLoadData copies it into keyword, empties the pages and
 * refreshes.
 */
package game.hero.ui.holder.impl.search

import com.airbnb.mvrx.ViewModelContext
import game.hero.data.entity.ApkSearchFilter
import game.hero.data.entity.apk.SearchApkInfo
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel
import game.hero.ui.holder.impl.common.ApkButtonActionListener
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.Koin
import paging.PagingRequest
import paging.PagingResult
import paging.PagingData
import apkrepo.ApkDloadService
import game.hero.ui.holder.impl.search.list.SearchListArgs

class SearchListViewModel(
    initialState: SearchListState,
    private val isOfficial: Boolean,
    private val apkRepository: ApkDloadService
) : BaseViewModel<SearchListState, SearchApkInfo>(initialState), ApkButtonActionListener {

    override suspend fun fetchPage(
        state: SearchListState,
        param: PagingRequest<SearchApkInfo>
    ): Flow<PagingResult<SearchApkInfo>>? {
        // A null or blank keyword returns null without calling the service. This reads keyword, not
        // query.
        return if (state.keyword.isNullOrBlank()) {
            null
        } else {
            apkRepository.searchApks(param, state.keyword, isOfficial, ApkSearchFilter.Default)
        }
    }

    override fun resetAndLoadData() {
        setState(ResetListStateAction.instance)
        // Refresh runs after the reset, so the new keyword and an empty PagingData are in place
        // before the first page is requested.
        refresh()
    }

    override fun onQueryChanged(query: String?) {
        setState(QueryUpdateReducer(query))
    }

    /**
     * The flow emits the query from each state the view model publishes.
     */
    override val queryFlow = stateFlow.map {
        it.query
    }

    /**
     * These two accessors let the base class work with pages without knowing the state's other
     * fields. withPagingData returns a copy and leaves the original state unchanged.
     */
    override fun SearchListState.getPagingData(): PagingData<SearchApkInfo> = pagingData
    override fun SearchListState.withPagingData(
        pagingData: PagingData<SearchApkInfo>
    ): SearchListState {
        return copy(pagingData = pagingData)
    }

    companion object Factory : ViewModelFactory<SearchListViewModel, SearchListState>() {
        override fun initialState(viewModelContext: ViewModelContext): SearchListState? {
            // args must be a SearchListArgs or the cast fails. create reads the same arguments
            // again for isOfficial.
            val args = viewModelContext.args as SearchListArgs
            return SearchListState(args.searchWords, args.searchWords)
        }

        override fun create(context: ViewModelContext, koin: Koin, state: SearchListState): SearchListViewModel {
            val args = context.args as SearchListArgs
            return SearchListViewModel(
                initialState = state,
                isOfficial = args.isOfficial,
                apkRepository = koin.get<ApkDloadService>()
            )
        }
    }

    // Takes the typed query as the search keyword and clears the loaded pages.
    private class ResetListStateAction private constructor() : (SearchListState) -> SearchListState {
        override fun invoke(state: SearchListState): SearchListState =
            state.copy(keyword = state.query, pagingData = PagingData())

        companion object {
            // The action holds no fields, so one shared instance serves every reset.
            val instance = ResetListStateAction()
        }
    }

    private class QueryUpdateReducer(
        private val query: String?
    ) : (SearchListState) -> SearchListState {
        override fun invoke(state: SearchListState): SearchListState = state.copy(query = query)
    }
}
