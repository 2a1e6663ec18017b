/*
 * Keeps the message screen's selected tab and asks the chat service to reconnect on refresh; the
 * companion factory builds the view model from the Koin instance it is given.
 */
package home

import app.im.ImChatService
import com.airbnb.mvrx.ViewModelContext
import core.viewmodel.ViewModelFactoryBase
import game.hero.ui.holder.base.vm.BaseViewModel4
import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi
import org.koin.mp.KoinPlatformTools

class HomeMessageViewModel(koin: Koin) : BaseViewModel4<HomeMessageState>(HomeMessageState()) {

    // The root scope is resolved up front; the service itself is fetched on first use.
    @OptIn(KoinInternalApi::class)
    private val statsLazy = KoinPlatformTools.defaultLazyMode().let { mode ->
        val scope = koin.scopeRegistry.rootScope
        lazy(mode) {
            scope.get<ImChatService>()
        }
    }
    private val statsService by statsLazy

    fun refresh() {
        // The first call here resolves ImChatService from the root scope, so a missing definition
        // fails at this point rather than at construction.
        statsService.reconnect()
    }

    fun selectTab(tab: Int) {
        setState {
            // copy leaves the rest of the state untouched.
            copy(curTab = tab)
        }
    }

    companion object : ViewModelFactoryBase<HomeMessageViewModel, HomeMessageState>() {
        override fun create(
            viewModelContext: ViewModelContext,
            koin: Koin
        ) = HomeMessageViewModel(koin)
    }
}
