package store.viewmodel

import com.airbnb.mvrx.ViewModelContext
import core.viewmodel.ViewModelFactoryBase
import game.hero.data.repository.store.StoreAreaParam
import org.koin.core.Koin
import viewmodel.BaseViewModelKt

class HomeStoreViewModel : BaseViewModelKt<HomeStoreUS>(HomeStoreUS()) {

    /**
     * Only stores the chosen area in state; nothing is loaded or reloaded here.
     */
    fun selectArea(area: StoreAreaParam) {
        setState { copy(curArea = area) }
    }

    /**
     * The tab index is stored as given, with no range check.
     */
    fun selectTab(tab: Int) {
        setState { copy(curTab = tab) }
    }

    companion object : ViewModelFactoryBase<HomeStoreViewModel, HomeStoreUS>() {
        override fun create(context: ViewModelContext, koin: Koin): HomeStoreViewModel =
            HomeStoreViewModel()
    }
}
