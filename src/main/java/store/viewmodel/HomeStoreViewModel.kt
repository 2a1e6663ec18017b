/*
 * Holds the home store screen's selected tab and area. selectArea and selectTab each replace one
 * field of the state through setState. The companion factory builds the view model without using
 * the Koin instance or the context.
 */
package store.viewmodel

import com.airbnb.mvrx.ViewModelContext
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel4
import game.hero.data.repository.store.StoreAreaParam
import org.koin.core.Koin

class HomeStoreViewModel : BaseViewModel4<HomeStoreUS>(HomeStoreUS()) {

    fun selectArea(area: StoreAreaParam) {
        setState { copy(curArea = area) }
    }

    fun selectTab(tab: Int) {
        setState { copy(curTab = tab) }
    }

    companion object : ViewModelFactory<HomeStoreViewModel, HomeStoreUS>() {
        override fun create(context: ViewModelContext, koin: Koin): HomeStoreViewModel =
            HomeStoreViewModel()
    }
}
