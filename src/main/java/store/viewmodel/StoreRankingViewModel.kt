package store.viewmodel

import com.airbnb.mvrx.ViewModelContext
import core.viewmodel.ViewModelFactoryBase
import org.koin.core.Koin
import storedata.RankingParam

/**
 * Ranking list for RankingParam.Store; all paging logic is in AbstractStorePagingViewModel.
 */
class StoreRankingViewModel(koin: Koin) :
    AbstractStorePagingViewModel(koin, RankingParam.Store) {

    companion object : ViewModelFactoryBase<StoreRankingViewModel, StoreRankingUS>() {
        override fun create(context: ViewModelContext, koin: Koin): StoreRankingViewModel =
            StoreRankingViewModel(koin = koin)
    }
}
