/*
 * Exposes one action, reserveById, which runs the ApkDloadService reservation inside execute.
 * createStateFlow returns an empty flow, so this view model derives no state of its own.
 */
package game.hero.ui.holder.impl.reserve

import com.airbnb.mvrx.ViewModelContext
import game.hero.ui.holder.base.factory.BaseViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel3
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import org.koin.core.Koin
import service.ApkDloadService
import viewstate.ViewState

class ReserveViewModel(koin: Koin) : BaseViewModel3<String>() {

    /**
     * Resolved lazily through koin.inject, so the service is first looked up when reserveById
     * runs.
     */
    private val repository by koin.inject<ApkDloadService>()

    override fun createStateFlow(state: ViewState<String>): Flow<String> = emptyFlow()

    fun reserveById(id: String) {
        execute {
            repository.reserve(id)
        }
    }

    companion object Factory : BaseViewModelFactory<ReserveViewModel, String>() {
        override fun create(context: ViewModelContext, koin: Koin): ReserveViewModel? {
            return ReserveViewModel(koin)
        }
    }
}
