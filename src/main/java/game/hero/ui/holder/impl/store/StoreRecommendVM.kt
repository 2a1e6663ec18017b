/*
 * Backs the store recommendation feed by loading pages of recommendation items for the chosen area
 * from the store repository. The factory supplies the initial state, so pages are sized by
 * PAGE_SIZE from the start. updateAreaParam resets to an empty list of that same size before
 * refreshing. Until an area is set, fetchPage yields no flow.
 */
package game.hero.ui.holder.impl.store

import com.airbnb.mvrx.ViewModelContext
import paging.PagingRequest
import paging.PagingResult
import game.hero.data.repository.store.RecommendItem
import game.hero.data.repository.store.StoreAreaParam
import game.hero.data.repository.store.StoreRepository
import game.hero.ui.holder.base.factory.ViewModelFactory3
import game.hero.ui.holder.base.vm.BaseViewModel
import kotlinx.coroutines.flow.Flow
import paging.PagingData
import org.koin.core.Koin
import store.viewmodel.StoreRecommendUS

class StoreRecommendVM(koin: Koin, initialState: StoreRecommendUS) :
    BaseViewModel<StoreRecommendUS, RecommendItem>(initialState) {
    private val repository by koin.inject<StoreRepository>()
    private var areaParam: StoreAreaParam? = null

    /**
     * An area equal to the current one is ignored, so choosing it again neither clears nor reloads
     * the list.
     */
    fun updateAreaParam(areaParam: StoreAreaParam) {
        if (areaParam == this.areaParam) {
            return
        }

        this.areaParam = areaParam

        setState {
            // PAGE_SIZE is passed again here because a bare PagingData() would fall back to its
            // default page size after the area changes.
            copy(pagingData = PagingData(pageSize = PAGE_SIZE))
        }

        refresh()
    }

    override suspend fun fetchPage(
        state: StoreRecommendUS, pagingRequest: PagingRequest<RecommendItem>
    ): Flow<PagingResult<RecommendItem>>? {
        val areaParam = this.areaParam ?: return null

        return repository.getRecommendList(pagingRequest, areaParam)
    }

    override fun StoreRecommendUS.withPagingData(
        pagingData: PagingData<RecommendItem>,
    ): StoreRecommendUS {
        return copy(pagingData = pagingData)
    }

    override fun StoreRecommendUS.getPagingData(): PagingData<RecommendItem> {
        return pagingData
    }

    companion object : ViewModelFactory3<StoreRecommendVM, StoreRecommendUS>() {
        private const val PAGE_SIZE = 5

        override fun initialState(viewModelContext: ViewModelContext): StoreRecommendUS? {
            return StoreRecommendUS(PagingData(pageSize = PAGE_SIZE))
        }

        override fun create(
            context: ViewModelContext, koin: Koin, state: StoreRecommendUS,
        ): StoreRecommendVM {
            return StoreRecommendVM(koin, state)
        }
    }
}
