package store.viewmodel

import com.airbnb.mvrx.ViewModelContext
import core.viewmodel.ViewModelFactoryBase
import org.koin.core.Koin
import storedata.RankingParam

/**
 * Ranking list for RankingParam.Other; all paging logic is in AbstractStorePagingViewModel.
 */
class StoreRankingOtherViewModel(koin: Koin) :
    AbstractStorePagingViewModel(koin, RankingParam.Other) {

    companion object : ViewModelFactoryBase<StoreRankingOtherViewModel, StoreRankingUS>() {
        override fun create(context: ViewModelContext, koin: Koin): StoreRankingOtherViewModel =
            StoreRankingOtherViewModel(koin = koin)
    }
}
