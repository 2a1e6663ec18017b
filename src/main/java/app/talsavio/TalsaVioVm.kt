/*
 * Loads the user's tags through an injected UserService and keeps the result in
 * TalsaVioState.loadAsync. The factory builds the view model from Koin alone, with no screen args.
 */
package app.talsavio

import app.user.UserService
import game.hero.ui.holder.base.vm.BaseViewModel
import game.hero.ui.holder.base.vm.BaseViewModel4
import com.airbnb.mvrx.ViewModelContext
import core.viewmodel.ViewModelFactory
import org.koin.core.Koin

class TalsaVioVm(koin: Koin) :
    BaseViewModel4<TalsaVioState>(TalsaVioState()) {
    private val repository by koin.inject<UserService>()
    fun loadData() {
        // The updater lambda writes the load result back into loadAsync.
        loadData(async = TalsaVioState::loadAsync, { copy(loadAsync = it) }) {
            repository.getUserTags()
        }
    }

    companion object Factory : ViewModelFactory<TalsaVioVm, TalsaVioState>() {
        override fun ViewModelContext.create(koin: Koin): TalsaVioVm {
            return TalsaVioVm(koin)
        }
    }
}
