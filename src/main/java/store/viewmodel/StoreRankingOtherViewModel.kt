/*
 * Fixes the ranking parameter to RankingParam.Other. The companion factory builds the view model
 * from the Koin instance alone and reads nothing from the view model context.
 */
package store.viewmodel

import com.airbnb.mvrx.ViewModelContext
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.impl.store.BaseStoreRankingVM
import org.koin.core.Koin
import game.hero.data.repository.store.RankingParam

/**
 * Ranking list for RankingParam.Other; all paging logic is in BaseStoreRankingVM.
 */
class StoreRankingOtherViewModel(koin: Koin) :
    BaseStoreRankingVM(koin, RankingParam.Other) {

    companion object : ViewModelFactory<StoreRankingOtherViewModel, StoreRankingUS>() {
        override fun create(context: ViewModelContext, koin: Koin): StoreRankingOtherViewModel =
            StoreRankingOtherViewModel(koin = koin)
    }
}
