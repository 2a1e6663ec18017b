/*
 * Runs a paged search on the download service, driven by the query held in TalsaTroState. Every
 * state change goes through setState with one of the reducers: QueryReducer stores a new query,
 * ResetPagingReducer empties the paging data and ClearSearchReducer restores the defaults.
 * fetchPage builds a source only for a non-blank query. getQueryFlow gives the state's filter
 * field as a flow taken from stateFlow.
 */
package game.hero.ui.holder.impl.apk.search

import paging.PagingRequest
import paging.PagingResult

import com.airbnb.mvrx.ViewModelContext

import game.hero.data.entity.apk.SearchApkInfo
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel
import game.hero.ui.holder.impl.common.ApkButtonActionListener

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import paging.PagingData

import org.koin.core.Koin

import apkrepo.ApkDloadService

class TalsaTroVM(
        koin: Koin
) : BaseViewModel<TalsaTroState, SearchApkInfo>(TalsaTroState()),
        ApkButtonActionListener {

    private val repository: Lazy<ApkDloadService>
    /**
     * Mapped from stateFlow, so it emits the filter value once for each state that stateFlow
     * emits.
     */
    private val queryFlow: Flow<String>

    init {
        repository = koin.inject()
        queryFlow = stateFlow.map {
            it.filter
        }
    }

    private fun getRepository(): ApkDloadService {
        return repository.value
    }

    override fun getQueryFlow(): Flow<String> {
        return queryFlow
    }

    override fun TalsaTroState.getPagingData(): PagingData<SearchApkInfo> {
        return paging
    }

    override suspend fun fetchPage(state: TalsaTroState, request: PagingRequest<SearchApkInfo>): Flow<PagingResult<SearchApkInfo>>? {
        val query = state.query
        // A null, empty or whitespace-only query such as "  " gives no source, so the repository
        // is never called.
        return if (query.isNullOrBlank()) {
            null
        } else {
            getRepository().searchApks(request, state.query, null, null)
        }
    }

    override fun TalsaTroState.withPagingData(paging: PagingData<SearchApkInfo>): TalsaTroState {
        return copy(paging = paging)
    }

    override fun refreshFromStart() {
        // The paging is reset before refresh is requested, so pages from the earlier search are
        // not kept alongside the new ones.
        setState(ResetPagingReducer)
        refresh()
    }

    override fun onQueryChanged(query: String?) {
        // Stores only the query: the pages already loaded stay as they are and no refresh is
        // started here.
        setState(QueryReducer(query))
    }

    fun clearSearch() {
        // The query, the filter and the loaded pages all return to their defaults together.
        setState(ClearSearchReducer)
    }

    companion object Factory : ViewModelFactory<TalsaTroVM, TalsaTroState>() {
        /**
         * Needs nothing from the context, unlike QuadeRixVM, which reads its args from it.
         */
        override fun create(context: ViewModelContext, koin: Koin): TalsaTroVM? {
            return TalsaTroVM(koin)
        }
    }

}
