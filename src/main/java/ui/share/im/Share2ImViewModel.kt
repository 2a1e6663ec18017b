/*
 * Shares text, posts or albums into an IM conversation the user picks. On creation it loads
 * sessions from the chat service on the IO dispatcher, keeps only group and user conversations,
 * and stores them in ShareState. Typed text enters through setInput and is read back through
 * inputFlow. startShare wraps the send in a flow passed to loadData, whose reducers record
 * progress in shareAsync and add each successfully shared session to successSet.
 */
package ui.share.im

import app.chat.conversation.ConversationItem
import app.im.ImChatService
import app.im.ImJsonCodec
import com.airbnb.mvrx.ViewModelContext
import com.ixmerex.csdk.internal.v2.domain.model.entity.MessageContentCustom
import com.ixmerex.csdk.internal.v2.domain.model.entity.Session
import game.hero.lib.im.entity.ImAlbumInfo
import game.hero.lib.im.entity.ImPostsInfo
import game.hero.lib.im.entity.ImShare
import game.hero.lib.im.entity.ImTextShare
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import core.viewmodel.ViewModelFactoryBase
import game.hero.ui.holder.base.vm.BaseViewModel4
import org.koin.core.Koin

class Share2ImViewModel(koin: Koin) : BaseViewModel4<ShareState>(ShareState()), ShareInput {
    private val imService: ImChatService by koin.inject()

    override val inputFlow: Flow<String> = stateFlow.map { it.input }

    init {
        viewModelScope.launch(Dispatchers.IO) {
            val list = imService.getSessions().filter { item ->
                when (item) {
                    is ConversationItem.Group2, is ConversationItem.User2 -> true
                    else -> false
                }
            }
            // withShareList re-applies the current input, so a query typed before the sessions
            // arrive still filters them.
            setState { withShareList(list) }
        }
    }

    /**
     * Unlike the list loaded in init, this returns the service's sessions without the group and
     * user filter.
     */
    fun getConversations() = imService.getSessions()

    fun startShare(session: Session, info: ImShare) {
        // The last reducer receives the emitted session and adds its id as a string, so every
        // conversation already shared to stays marked.
        loadData(
            ShareState::shareAsync,
            { copy(shareAsync = it) },
            { copy(successSet = successSet.plus(it.sessionId.toString())) }
        ) {
            sendShareFlow(session, info)
        }
    }

    private fun sendShareFlow(session: Session, info: ImShare): Flow<Session> = flow {
        // Posts and albums are encoded to JSON and sent as custom message content, while plain
        // text goes through sendTextMessage.
        when (info) {
            is ImTextShare -> {
                imService.sendTextMessage(session.toSelector(), info.info)
            }
            is ImPostsInfo -> {
                imService.sendMessage2(session.toSelector(), MessageContentCustom(ImJsonCodec.postsToJson(info)))
            }
            is ImAlbumInfo -> {
                imService.sendMessage2(session.toSelector(), MessageContentCustom(ImJsonCodec.albumToJson(info)))
            }
        }
        // The session is emitted only after the send call returns, so a send that throws never
        // reaches the success reducer.
        emit(session)
    }

    override fun setInput(input: String) = setState { withInput(input) }

    companion object Factory : ViewModelFactoryBase<Share2ImViewModel, ShareState>() {
        override fun create(context: ViewModelContext, koin: Koin) = Share2ImViewModel(koin)
    }
}
