/*
 * Loads today's grades into TalsaVioState: the factory builds the model from Koin, and loadData
 * hands fetchTodayGrades to the base loader.
 */
package game.hero.ui.holder.impl.grade.today

import com.airbnb.mvrx.ViewModelContext
import app.talsavio.TalsaVioState
import repository.UserRepository
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel4
import org.koin.core.Koin

class TalsaVioVM(koin: Koin) : BaseViewModel4<TalsaVioState>(
    initialState = TalsaVioState()
) {
    companion object : ViewModelFactory<TalsaVioVM, TalsaVioState>() {
        override fun create(context: ViewModelContext, koin: Koin): TalsaVioVM? = TalsaVioVM(koin)
    }

    private val repository: UserRepository by koin.inject()

    fun loadData() {
        // The property reference and the copy reducer both name loadAsync, so the field being read
        // and the field being written stay the same one.
        loadData(
            TalsaVioState::loadAsync,
            { copy(loadAsync = it) }
        ) { repository.fetchTodayGrades() }
    }
}
