/*
 * Backs the store reservation list by loading pages of reservable app info for the chosen area.
 * Nothing loads until updateAreaParam supplies an area, and each new area clears the list and
 * refreshes. markReserved changes one entry in the local state only and makes no repository call.
 */
package game.hero.ui.holder.impl.store

import com.airbnb.mvrx.ViewModelContext
import paging.PagingRequest
import paging.PagingResult
import game.hero.data.repository.store.StoreReserveApkInfo
import game.hero.data.repository.store.StoreAreaParam
import game.hero.data.repository.store.StoreRepository
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel
import kotlinx.coroutines.flow.Flow
import paging.PagingData
import org.koin.core.Koin
import store.viewmodel.StoreReserveUS

class StoreReserveVM(koin: Koin) : BaseViewModel<StoreReserveUS, StoreReserveApkInfo>(StoreReserveUS()) {
    private val repository by koin.inject<StoreRepository>()
    private var areaParam: StoreAreaParam? = null

    fun updateAreaParam(areaParam: StoreAreaParam) {
        if (areaParam == this.areaParam) {
            return
        }

        // Set before refresh so that the new load uses this area.
        this.areaParam = areaParam

        setState { copy(pagingData = PagingData()) }

        refresh()
    }

    /**
     * Rebuilds the item list, replacing each entry whose id matches with a copy flagged as
     * reserved and keeping the rest as they are. If no id matches, the items stay unchanged, and
     * if the id appears more than once, every matching entry is flagged.
     */
    fun markReserved(id: String) {
        setState {
            copy(pagingData = pagingData.withItems(pagingData.items.map {
                if (it.id != id) {
                    it
                } else {
                    it.copy(isReserved = true)
                }
            }))
        }
    }

    override suspend fun fetchPage(
        state: StoreReserveUS, pagingRequest: PagingRequest<StoreReserveApkInfo>
    ): Flow<PagingResult<StoreReserveApkInfo>>? {
        val areaParam = this.areaParam ?: return null

        return repository.getReserveList(pagingRequest, areaParam)
    }

    override fun StoreReserveUS.withPagingData(
        pagingData: PagingData<StoreReserveApkInfo>,
    ): StoreReserveUS {
        return copy(pagingData = pagingData)
    }

    override fun StoreReserveUS.getPagingData(): PagingData<StoreReserveApkInfo> {
        return pagingData
    }

    companion object : ViewModelFactory<StoreReserveVM, StoreReserveUS>() {
        override fun create(context: ViewModelContext, koin: Koin): StoreReserveVM {
            return StoreReserveVM(koin)
        }
    }
}
