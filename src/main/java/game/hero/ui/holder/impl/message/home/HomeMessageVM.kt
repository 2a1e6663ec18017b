/*
 * Keeps the message home screen's state, which holds the selected tab and the IM connection state.
 * A collector started in init keeps the connection state up to date. The screen can also ask to
 * log the repository's current user back into IM. Koin supplies the repository and IM client, and
 * the companion factory builds the view model.
 */
package game.hero.ui.holder.impl.message.home

import com.airbnb.mvrx.ViewModelContext
import game.hero.lib.im.ImClient
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel4
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.Koin
import repository.AlbumRepository

class HomeMessageVM(koin: Koin) : BaseViewModel4<HomeMessageListUiState>(initialState = HomeMessageListUiState()) {
    private val repository: AlbumRepository by koin.inject()
    private val imClient: ImClient by koin.inject()

    init {
        // Mirror the IM client's connection state into the UI state.
        viewModelScope.launch(Dispatchers.Default) {
            // The collector is launched into the enclosing coroutine, so it runs until
            // viewModelScope is cancelled. Each emitted state replaces only connectionState.
            imClient.connectionStates().onEach { state ->
                setState { copy(connectionState = state) }
            }.launchIn(this)
        }
    }

    fun setTabIndex(tabIndex: Int) {
        setState { copy(tabIndex = tabIndex) }
    }

    // Logs the current user into IM again; nothing happens without a user id.
    fun reLoginIm() {
        viewModelScope.launch {
            val user = repository.currentUser()
            if (user.userId.isNotBlank()) {
                // Only the user id is checked; the token and password are passed on as stored.
                imClient.login(user.userId, user.imToken, user.imPassword)
            }
        }
    }

    companion object :
        ViewModelFactory<HomeMessageVM, HomeMessageListUiState>() {
        /**
         * Each call builds a new view model from the given Koin and ignores the context.
         */
        override fun create(context: ViewModelContext, koin: Koin): HomeMessageVM {
            return HomeMessageVM(koin)
        }
    }
}
