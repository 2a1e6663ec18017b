/*
 * Fetches a GroupVerifyCount from ImChatRepository and stores its Async status in
 * LanleRiaCountState; the factory builds the view model with Koin.
 */
package app.verify2

import app.chat.data.ImChatRepository
import com.airbnb.mvrx.ViewModelContext
import core.viewmodel.ViewModelFactoryBase
import org.koin.core.Koin
import game.hero.ui.holder.base.vm.BaseViewModel4

class LanleRiaCountVM(
    koin: Koin,
) : BaseViewModel4<LanleRiaCountState>(LanleRiaCountState()) {

    /**
     * koin.inject() is lazy, so the repository is resolved at the first loadData call, not at
     * construction.
     */
    private val repository: ImChatRepository by koin.inject()

    fun loadData() {
        loadData(
            prop = { loadAsync },
            reducer = { copy(loadAsync = it) }
        ) {
            repository.loadApplyJoinGroupCount()
        }
    }

    companion object Factory : ViewModelFactoryBase<LanleRiaCountVM, LanleRiaCountState>() {
        override fun create(
            context: ViewModelContext,
            koin: Koin
        ): LanleRiaCountVM {
            return LanleRiaCountVM(koin)
        }
    }
}
