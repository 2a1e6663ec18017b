/*
 * Pages through store recommendations for one area, five items per page. The companion's
 * initialState builds the starting state with pageSize 5, and create passes that state in.
 * fetchPage yields null until setAreaParam stores an area; after that, the repository is asked for
 * pages of that area. A change of area swaps in a fresh PagingData with the same page size and
 * reloads.
 */
package store.viewmodel

import com.airbnb.mvrx.ViewModelContext
import core.viewmodel.ViewModelFactoryBase
import game.hero.data.repository.store.StoreAreaParam
import kotlinx.coroutines.flow.Flow
import org.koin.core.Koin
import paging.PagingData
import apk.paging.PagingRequestParam
import apk.paging.PagingResponse
import storedata.StoreRecommendItem
import storedata.StoreRepository
import game.hero.ui.holder.base.vm.BaseViewModel

class StoreRecommendViewModel(
    koin: Koin,
    initialState: StoreRecommendUS
) :
    BaseViewModel<StoreRecommendUS, StoreRecommendItem>(
        initialState
    ) {

    private val repository: StoreRepository by koin.inject()

    private var areaParam: StoreAreaParam? = null

    override fun StoreRecommendUS.pagingDataOf(): PagingData<StoreRecommendItem> =
        pagingData

    override fun StoreRecommendUS.applyPagingData(pagingData: PagingData<StoreRecommendItem>): StoreRecommendUS =
        copy(pagingData = pagingData)

    override suspend fun fetchPage(
        state: StoreRecommendUS,
        param: PagingRequestParam<StoreRecommendItem>
    ): Flow<PagingResponse<StoreRecommendItem>>? {
        // Nothing is loaded until an area has been chosen.
        val area = areaParam ?: return null
        return repository.recommendPage(param, area)
    }

    fun setAreaParam(areaParam: StoreAreaParam) {
        // Repeating the current area returns early, keeping the loaded pages and avoiding a second
        // request.
        if (areaParam == this.areaParam) return
        this.areaParam = areaParam
        setState {
            // A new PagingData is built here rather than reset, so pageSize must be repeated to
            // match initialState; without it, PagingData's default size would apply after the
            // first area change.
            copy(pagingData = PagingData(pageSize = 5))
        }
        reload()
    }

    companion object : ViewModelFactoryBase<StoreRecommendViewModel, StoreRecommendUS>() {
        override fun create(context: ViewModelContext, koin: Koin, state: StoreRecommendUS): StoreRecommendViewModel =
            StoreRecommendViewModel(
                koin = koin,
                initialState = state
            )

        override fun initialState(viewModelContext: ViewModelContext): StoreRecommendUS =
            StoreRecommendUS(
                pagingData = PagingData(pageSize = 5)
            )
    }
}
