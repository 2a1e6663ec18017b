/*
 * Pages through the items of one recommendation category, whose id the factory reads from the
 * screen arguments. Unlike the area-based lists, fetchPage never returns null, so loading needs no
 * setup call first. Each request passes the paging parameter and the fixed category id to the
 * repository, and the results are stored back through applyPagingData.
 */
package store.viewmodel

import com.airbnb.mvrx.ViewModelContext
import core.viewmodel.ViewModelFactoryBase
import game.hero.ui.holder.impl.store.StoreRecommendMoreArgs
import kotlinx.coroutines.flow.Flow
import org.koin.core.Koin
import paging.PagingData
import apk.paging.PagingRequestParam
import apk.paging.PagingResponse
import storedata.StoreItem
import storedata.StoreRepository
import game.hero.ui.holder.base.vm.BaseViewModel

class StoreRecommendMoreViewModel(
    koin: Koin,
    private val categoryId: String
) : BaseViewModel<StoreRecommendMoreUS, StoreItem>(StoreRecommendMoreUS()) {

    private val repository: StoreRepository by koin.inject()

    override fun StoreRecommendMoreUS.pagingDataOf(): PagingData<StoreItem> =
        pagingData

    override fun StoreRecommendMoreUS.applyPagingData(pagingData: PagingData<StoreItem>): StoreRecommendMoreUS =
        copy(pagingData = pagingData)

    override suspend fun fetchPage(
        state: StoreRecommendMoreUS,
        param: PagingRequestParam<StoreItem>
    ): Flow<PagingResponse<StoreItem>> {
        return repository.recommendMorePage(param, categoryId)
    }

    companion object : ViewModelFactoryBase<StoreRecommendMoreViewModel, StoreRecommendMoreUS>() {
        override fun create(context: ViewModelContext, koin: Koin): StoreRecommendMoreViewModel {
            // The arguments the screen was opened with give categoryId, which is fixed for the
            // life of the view model, so showing another category needs a new instance.
            val args = context.args<StoreRecommendMoreArgs>()
            return StoreRecommendMoreViewModel(
                koin = koin,
                categoryId = args.categoryId
            )
        }
    }
}
