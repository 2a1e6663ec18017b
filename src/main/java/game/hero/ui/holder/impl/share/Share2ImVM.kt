/*
 * Loads the IM conversation list when created, keeps only private and group chats, and stores them
 * in ShareState. startShare passes a flow from createShareFlow to loadData, which tracks progress
 * in shareAsync and, on success, records the target session's id in sessionIds. The flow picks how
 * to send based on the ImShare subtype. imService is injected lazily from the Koin instance given
 * at construction.
 */
package game.hero.ui.holder.impl.share

import com.airbnb.mvrx.ViewModelContext
import com.lanritra.api.CSDKSession
import custom.CustomMessageType
import game.hero.lib.im.ImClient
import game.hero.lib.im.ImShareEncoder
import game.hero.lib.im.entity.ImAlbumInfo
import game.hero.lib.im.entity.ImPostsInfo
import game.hero.lib.im.entity.ImShare
import game.hero.lib.im.entity.ImTextShare
import game.hero.lib.im.entity.conversation.Conversation2
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel4
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import org.koin.core.Koin

class Share2ImVM(koin: Koin) : BaseViewModel4<ShareState>(initialState = ShareState()) {

    private val imService: ImClient by koin.inject()

    /**
     * Builds the view model from the supplied Koin instance and never returns null, even though
     * the return type allows it.
     */
    companion object Factory: ViewModelFactory<Share2ImVM, ShareState>() {
        override fun create(
            context: ViewModelContext,
            koin: Koin
        ): Share2ImVM? {
            return Share2ImVM(koin)
        }
    }

    init {
        // Runs on the main dispatcher, so getConversationList is called on the main thread.
        viewModelScope.launch(Dispatchers.Main) {
            // Keep only private and group chats as share targets
            val conversations = getImService().getConversationList()
                    .filter { it is Conversation2.PrivateChat || it is Conversation2.GroupChat }
            setState {
                copy(conversations = conversations)
            }
        }
    }

    fun startShare(session: CSDKSession, info: ImShare) {
        // The third lambda receives the emitted session and appends its id as a string, so each
        // share that completes adds one entry to sessionIds.
        loadData(
            ShareState::shareAsync,
            { copy(shareAsync = it) },
            { copy(sessionIds = sessionIds.plus(it.sessionId.toString())) }
        ) {
            createShareFlow(session, info)
        }
    }

    private fun getImService() = imService

    private fun createShareFlow(session: CSDKSession, info: ImShare): Flow<CSDKSession> {
        return flow {
            // Posts and albums take the same path: the encoded payload goes into a message with
            // the custom content type, and the CustomMessageType value tells them apart. Any other
            // ImShare type sends nothing, but the session is still emitted.
            when (info) {
                is ImTextShare -> {
                    imService.sendText(session, info.text) {
                    }
                }
                is ImPostsInfo -> {
                    val message = imService.createMessage()
                    val content = with(ImShareEncoder) {
                        encode(postsData(info), CustomMessageType.POSTS.value)
                    }
                    message.setContentType("HT:custom").setContent(content)
                    imService.sendMessage(session, message)
                }
                is ImAlbumInfo -> {
                    val message = imService.createMessage()
                    val content = with(ImShareEncoder) {
                        encode(albumData(info), CustomMessageType.ALBUM.value)
                    }
                    message.setContentType("HT:custom").setContent(content)
                    imService.sendMessage(session, message)
                }
                else -> {

                }
            }
            emit(session)
        }
    }

    /**
     * Unlike the list stored in init, this returns every conversation without filtering.
     */
    fun getConversations(): List<Conversation2> {
        return getImService().getConversationList()
    }
}
