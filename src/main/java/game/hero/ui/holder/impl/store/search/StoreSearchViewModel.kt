/*
 * Runs a paged store search that keeps two keywords in state: the typed `keyword` and the
 * submitted `searchKeyword`. Only `searchKeyword` and `areaParam` drive `fetchPage`.
 * `resetAndRefresh` and `updateAreaParam` clear the loaded pages before calling refresh. The
 * factory builds the first state from `StoreSearchArgs`.
 */
package game.hero.ui.holder.impl.store.search

import paging.PagingRequest
import paging.PagingResult
import com.airbnb.mvrx.ViewModelContext
import game.hero.data.repository.store.StoreAreaParam
import game.hero.data.repository.store.StoreApkInfo
import game.hero.data.repository.store.StoreRepository
import game.hero.ui.holder.base.factory.ViewModelFactory3
import game.hero.ui.holder.base.vm.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import paging.PagingData
import org.koin.core.Koin

class StoreSearchViewModel(
    initialState: StoreSearchState,
    private val storeRepository: StoreRepository,
) : BaseViewModel<StoreSearchState, StoreApkInfo>(initialState) {
    /**
     * Emits the typed keyword on each state change, not the submitted one.
     */
    val keywordFlow: Flow<String?> = stateFlow.map { it.keyword }

    /**
     * A null or blank submitted keyword returns null, so no request is made. Otherwise the
     * request, area and keyword go to `talsaTro`.
     */
    override suspend fun fetchPage(state: StoreSearchState, param: PagingRequest<StoreApkInfo>): Flow<PagingResult<StoreApkInfo>>? {
        val words = state.searchKeyword
        return if (words.isNullOrBlank())
            null
        else
            storeRepository.talsaTro(param, state.areaParam, words)
    }

    override fun StoreSearchState.getPagingData(): PagingData<StoreApkInfo> {
        return pagingData
    }

    override fun StoreSearchState.withPagingData(pagingData: PagingData<StoreApkInfo>): StoreSearchState {
        return copy(pagingData = pagingData)
    }

    // Submits the typed keyword as the search keyword and reloads from the first page.
    fun resetAndRefresh() {
        setState { copy(searchKeyword = keyword, pagingData = PagingData()) }
        refresh()
    }

    /**
     * Keeps the current `searchKeyword` and discards pages loaded for the old area.
     */
    fun updateAreaParam(info: StoreAreaParam) {
        setState { copy(areaParam = info, pagingData = PagingData()) }
        refresh()
    }

    /**
     * Only updates the typed text. Nothing is fetched until `resetAndRefresh` copies it into
     * `searchKeyword`.
     */
    fun setKeyword(keyword: String?) = setState { copy(keyword = keyword) }

    companion object Factory : ViewModelFactory3<StoreSearchViewModel, StoreSearchState>() {
        override fun create(context: ViewModelContext, koin: Koin, state: StoreSearchState): StoreSearchViewModel {
            return StoreSearchViewModel(state, koin.get())
        }

        override fun initialState(viewModelContext: ViewModelContext): StoreSearchState {
            val arguments = viewModelContext.args as StoreSearchArgs
            // `arguments.keyword` is passed twice after the area, filling both keyword positions
            // of the state.
            return StoreSearchState(arguments.area, arguments.keyword, arguments.keyword)
        }
    }
}
