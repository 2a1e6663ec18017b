/*
 * View model that, when loadData is called, asks ChatRepository for the verify count and stores
 * the result in the loadAsync field of its state; the companion factory builds it from a Koin
 * container.
 */
package game.hero.ui.holder.impl.chat.verify.count

import com.airbnb.mvrx.ViewModelContext
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel4
import i4.ChatRepository
import org.koin.core.Koin

class LanleRiaCountVM(koin: Koin) : BaseViewModel4<LanleRiaCountUiState>(LanleRiaCountUiState()) {
    /**
     * Resolved lazily from Koin on first use, so a ChatRepository binding must exist before
     * loadData runs.
     */
    private val repository: ChatRepository by koin.inject()

    fun loadData() {
        execute(
            LanleRiaCountUiState::loadAsync,
            copy = { copy(loadAsync = it) },
            block = {
                repository.observeVerifyCount()
            }
        )
    }

    companion object FACTORY : ViewModelFactory<LanleRiaCountVM, LanleRiaCountUiState>() {
        /**
         * Only the Koin argument is used, and the result is never null.
         */
        override fun create(context: ViewModelContext, koin: Koin): LanleRiaCountVM? {
            return LanleRiaCountVM(koin)
        }
    }
}
