/*
 * Backs a store ranking list by loading pages of app info from the store repository. Each page is
 * requested for the ranking kind fixed when the view model is built and for the area chosen most
 * recently. Nothing is fetched until updateAreaParam supplies an area, and each later change of
 * area clears the old pages and refreshes.
 */
package game.hero.ui.holder.impl.store

import paging.PagingRequest
import paging.PagingResult
import game.hero.data.repository.store.RankingParam
import game.hero.data.repository.store.StoreApkInfo
import game.hero.data.repository.store.StoreAreaParam
import game.hero.data.repository.store.StoreRepository
import game.hero.ui.holder.base.vm.BaseViewModel
import kotlinx.coroutines.flow.Flow
import paging.PagingData
import org.koin.core.Koin
import store.viewmodel.StoreRankingUS

abstract class BaseStoreRankingVM(koin: Koin, private val rankingParam: RankingParam) :
    BaseViewModel<StoreRankingUS, StoreApkInfo>(StoreRankingUS()) {
    private val repository by koin.inject<StoreRepository>()
    /**
     * Null until the first updateAreaParam call, and fetchPage reads it on each page load.
     */
    private var areaParam: StoreAreaParam? = null

    fun updateAreaParam(areaParam: StoreAreaParam) {
        if (areaParam == this.areaParam) {
            return
        }

        // Stored before refresh so that the page load it starts already sees the new area.
        this.areaParam = areaParam

        setState { copy(pagingData = PagingData()) }

        refresh()
    }

    override suspend fun fetchPage(
        state: StoreRankingUS, pagingRequest: PagingRequest<StoreApkInfo>
    ): Flow<PagingResult<StoreApkInfo>>? {
        // With no area chosen yet there is nothing to query, so no page flow is produced.
        val areaParam = this.areaParam ?: return null

        return repository.getRankingList(pagingRequest, areaParam, rankingParam)
    }

    override fun StoreRankingUS.withPagingData(
        pagingData: PagingData<StoreApkInfo>
    ): StoreRankingUS {
        return copy(pagingData = pagingData)
    }

    override fun StoreRankingUS.getPagingData(): PagingData<StoreApkInfo> {
        return pagingData
    }
}
