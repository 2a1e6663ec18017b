/*
 * Loads grades into view-model state: the companion factory builds the model from a Koin
 * container, and loadData hands fetchGrades to the base loader with a reducer that copies into
 * loadAsync.
 */
package game.hero.ui.holder.impl.grade.home

import com.airbnb.mvrx.ViewModelContext
import repository.UserRepository
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel4
import org.koin.core.Koin

class AlroDorVM(koin: Koin) : BaseViewModel4<AlroDorState>(
    AlroDorState()
) {
    companion object : ViewModelFactory<AlroDorVM, AlroDorState>() {
        override fun create(context: ViewModelContext, koin: Koin): AlroDorVM? = AlroDorVM(koin)
    }

    /**
     * Koin's inject is lazy, so the repository is only looked up on first access, not at
     * construction.
     */
    private val repository: UserRepository by koin.inject()

    fun loadData() {
        loadData(
            AlroDorState::loadAsync,
            { copy(loadAsync = it) }
        ) { repository.fetchGrades() }
    }
}
