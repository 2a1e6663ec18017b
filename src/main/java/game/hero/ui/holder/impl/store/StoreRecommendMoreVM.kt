/*
 * Backs the 'more' list for one recommendation category by sending each page request to the store
 * repository with the category id fixed at creation. There is no area to wait for, so fetchPage
 * has no early exit. The companion factory builds the view model from the screen's
 * StoreRecommendMoreArgs.
 */
package game.hero.ui.holder.impl.store

import com.airbnb.mvrx.ViewModelContext
import paging.PagingRequest
import paging.PagingResult
import game.hero.data.repository.store.StoreApkInfo
import game.hero.data.repository.store.StoreRepository
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel
import kotlinx.coroutines.flow.Flow
import paging.PagingData
import org.koin.core.Koin
import store.viewmodel.StoreRecommendMoreUS

class StoreRecommendMoreVM(koin: Koin, private val categoryId: String) :
    BaseViewModel<StoreRecommendMoreUS, StoreApkInfo>(StoreRecommendMoreUS()) {
    private val repository by koin.inject<StoreRepository>()

    override suspend fun fetchPage(
        state: StoreRecommendMoreUS, pagingRequest: PagingRequest<StoreApkInfo>
    ): Flow<PagingResult<StoreApkInfo>>? {
        return repository.getMoreRecommendList(pagingRequest, categoryId)
    }

    /**
     * This and getPagingData let the generic base read and replace the paging data held in this
     * state type.
     */
    override fun StoreRecommendMoreUS.withPagingData(
        pagingData: PagingData<StoreApkInfo>,
    ): StoreRecommendMoreUS {
        return copy(pagingData = pagingData)
    }

    override fun StoreRecommendMoreUS.getPagingData(): PagingData<StoreApkInfo> {
        return pagingData
    }

    companion object : ViewModelFactory<StoreRecommendMoreVM, StoreRecommendMoreUS>() {
        override fun create(
            context: ViewModelContext, koin: Koin
        ): StoreRecommendMoreVM {
            val args = context.args<StoreRecommendMoreArgs>()
            return StoreRecommendMoreVM(koin, args.categoryId)
        }
    }
}
