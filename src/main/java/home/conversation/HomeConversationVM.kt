/*
 * Backs the home conversation list by keeping the IM service's session list in view state,
 * tracking the input text, and passing read, hide, pin and login actions to the two injected
 * repositories. All state changes go through setState, so the session collector and onInputChanged
 * both update the same HomeConversationUS. Building an instance starts the session collection and
 * an IM login attempt, and the companion builds instances from Koin.
 */
package home.conversation

import app.chat.conversation.ConversationItem
import app.chat.data.ImChatRepository
import app.im.ImChatService
import app.message.repository.AppState
import com.airbnb.mvrx.ViewModelContext
import com.ixmerex.csdk.internal.v2.domain.model.entity.Session
import game.hero.ui.holder.base.vm.BaseViewModel4
import core.viewmodel.ViewModelFactoryBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.Koin

class HomeConversationVM(
    koin: Koin
) : BaseViewModel4<HomeConversationUS>(
    HomeConversationUS()
) {
    private val chatGroupRepo by koin.inject<ImChatService>()
    private val conversationRepo by koin.inject<ImChatRepository>()

    val sessionListFlow = chatGroupRepo.observeEvents()

    val sessionIdFlow: Flow<String> = stateFlow.map { it.input }
    init {
        viewModelScope.launch(Dispatchers.Default) {
            // Collection lasts for the view model's scope, and distinctUntilChanged drops a
            // repeated equal list so state is rebuilt only when the list actually changes.
            chatGroupRepo.observeSessions()
                .distinctUntilChanged()
                .onEach { list ->
                    setState { this.withAllList(list) }
                }
                .launchIn(this)
        }
        // the signed-in user's IM login, as the banner's retry does
        reLoginIm()
    }

    companion object : ViewModelFactoryBase<HomeConversationVM, HomeConversationUS>() {
        override fun create(context: ViewModelContext, koin: Koin) = HomeConversationVM(koin)
    }

    fun markSessionRead(sessionId: String) {
        viewModelScope.launch(Dispatchers.Default) { chatGroupRepo.markSessionRead(sessionId) }
    }

    fun findSessionByGroupId(groupId: String): Session? {
        // Reads a one-off snapshot and looks only at group items, returning null when no group
        // matches or the matched item has no session.
        return chatGroupRepo.getSessions().filterIsInstance<ConversationItem.Group2>()
            .firstOrNull { it.groupId == groupId }?.info?.session
    }

    fun hide(sessionId: String) {
        viewModelScope.launch(Dispatchers.Default) {
            conversationRepo.hideSession(sessionId)
        }
    }


    fun loadGroupRecommend() {
        // The shouldLoad check turns false once loadGroupRecommendAsync is complete, so any later
        // call, including one from refresh, meets a false check.
        loadData(
            prop = { loadGroupRecommendAsync },
            reducer = { copy(loadGroupRecommendAsync = it) },
            shouldLoad = { state -> !state.loadGroupRecommendAsync.complete },
        ) { conversationRepo.loadConversationGroupRecommend() }
    }

    fun reLoginIm() {
        viewModelScope.launch(Dispatchers.Default) {
            // Suspends until a profile is present, then uses only the first one.
            val profile = AppState.userInfo.filterNotNull().first()
            // No login is attempted without a non-blank user id.
            if (profile.imUserId.isBlank()) return@launch
            chatGroupRepo.login(profile.imUserId, profile.nickname, profile.avatarUrl)
        }
    }

    fun toggleTop(sessionId: String, isTop: Boolean) {
        viewModelScope.launch(Dispatchers.Default) {
            // isTop is the current pin state and its opposite is sent, so passing true unpins and
            // passing false pins.
            conversationRepo.setSessionTop(sessionId, !isTop)
        }
    }

    fun onInputChanged(input: String) {
        setState { this.withInput(input) }
    }

    fun refresh() {
        loadGroupRecommend()
        viewModelScope.launch(Dispatchers.Default) {
            conversationRepo.markAllRead()
        }
    }

}
