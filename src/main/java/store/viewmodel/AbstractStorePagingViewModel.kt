/*
 * Paging view model for a store ranking list that loads nothing until an area is set, then asks
 * the repository for pages of that area with the ranking parameter fixed at construction. The base
 * class reads and writes the paging data in state through pagingDataOf and applyPagingData, and
 * fetchPage supplies the pages.
 */
package store.viewmodel

import game.hero.data.repository.store.StoreAreaParam
import kotlinx.coroutines.flow.Flow
import org.koin.core.Koin
import paging.PagingData
import apk.paging.PagingRequestParam
import apk.paging.PagingResponse
import storedata.RankingParam
import storedata.StoreItem
import storedata.StoreRepository
import game.hero.ui.holder.base.vm.BaseViewModel

abstract class AbstractStorePagingViewModel(
    koin: Koin,
    private val rankingParam: RankingParam
) : BaseViewModel<StoreRankingUS, StoreItem>(StoreRankingUS()) {

    private val repository: StoreRepository by koin.inject()

    private var areaParam: StoreAreaParam? = null

    override fun StoreRankingUS.pagingDataOf(): PagingData<StoreItem> = pagingData

    override fun StoreRankingUS.applyPagingData(pagingData: PagingData<StoreItem>): StoreRankingUS =
        copy(pagingData = pagingData)

    override suspend fun fetchPage(
        state: StoreRankingUS,
        param: PagingRequestParam<StoreItem>
    ): Flow<PagingResponse<StoreItem>>? {
        // Nothing is loaded until an area has been chosen.
        val area = areaParam ?: return null
        return repository.rankingPage(param, area, rankingParam)
    }

    fun setAreaParam(areaParam: StoreAreaParam) {
        // Setting the same area again returns early, so loaded pages are kept and no duplicate
        // request is made.
        if (areaParam == this.areaParam) return
        this.areaParam = areaParam
        // Resetting before reload keeps items from the previous area out of the new list.
        setState {
            copy(pagingData = pagingData.reset())
        }
        reload()
    }
}
