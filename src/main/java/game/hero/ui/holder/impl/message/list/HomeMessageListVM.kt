/*
 * Builds the home message list state, a channel list and a chat list, from the session flow,
 * keeping only conversations accepted by the ChatTypeFilter passed in as view model args. Each new
 * session list restarts a combine over pinned ids and read marks, which drops read conversations,
 * orders channels by a fixed tag order and puts pinned chats ahead of the rest. A second collector
 * moves a chat to the top whenever a message for it arrives. Read marking, hiding and pinning go
 * to injected repositories, and getItems exposes the selected session id as a flow.
 */
package game.hero.ui.holder.impl.message.list

import chat.ChatRepository
import com.airbnb.mvrx.ViewModelContext
import game.hero.common.ext.filterList
import game.hero.lib.im.ImClient
import game.hero.lib.im.entity.conversation.Conversation
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel
import game.hero.ui.holder.impl.common.ApkIdSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.k_2
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import message.ImApi
import org.koin.core.Koin

class HomeMessageListVM(
    private val chatTypeFilter: ChatTypeFilter,
    koin: Koin,
): BaseViewModel<HomeMessageListUiState>(HomeMessageListUiState()), ApkIdSource {

  companion object : ViewModelFactory<HomeMessageListVM, HomeMessageListUiState>() {
    /**
     * Channel ids not in this array get index -1 and sort ahead of the listed ones; a "3:system"
     * channel (index 2) sorts after "3:contribution" (index 0).
     */
    private val CHAT_TYPE_TAGS = arrayOf(
      "3:contribution",
      "3:interactive",
      "3:system",
    )

    /**
     * The args must be a ChatTypeFilter, or the cast throws.
     */
    override fun create(viewModelContext: ViewModelContext, koin: Koin, state: HomeMessageListUiState): HomeMessageListVM =
      HomeMessageListVM(viewModelContext.args as ChatTypeFilter, koin)
  }

  private data class ConversationResult(
    val channelList: List<Conversation.Channel>,
    val chatList: List<Conversation>
  )

  /**
   * A null selection is emitted as an empty string.
   */
  private val items: Flow<String> = stateFlow().map { it.selectSession.orEmpty() }

  private val imRepository = koin.inject<ImClient>()

  private val sessionRepository = koin.inject<ImApi>()

  private val conversationRepository = koin.inject<ChatRepository>()

  init {
    viewModelScope.launch(Dispatchers.Default) {
      k_2.g0(imRepository.value.sessionFlow())
        .filterList { it.matchesChatType() }
        .flatMapLatest { conversations ->
          combine(
            sessionRepository.value.conversationsFlow(),
            sessionRepository.value.readMarksFlow(),
          ) { topIds, readMarks ->
            // Conversations already read up to their latest sort time are left out
            val visible = conversations.filter { conversation ->
              readMarks.none {
                // A conversation with a sortTime newer than its read mark shows up again.
                it.channelId() == conversation.info().id() && conversation.info().sortTime() <= it.readTime()
              }
            }
            val channels = visible.filterIsInstance<Conversation.Channel>()
              .sortedBy { CHAT_TYPE_TAGS.indexOf(it.info().id()) }
            val chats = visible.filter { it is Conversation.Direct || it is Conversation.Group }
            // Pinned chats come first, the last pinned one at the top
            val pinned = chats.filter { chat -> topIds.any { it == chat.info().id() } }
              .map { it.toChannel() }
              .sortedBy { topIds.indexOf(it.info().id()) * -1 }
            val others = chats.filter { chat -> pinned.none { chat.info().id() == it.info().id() } }
              .sortedBy { it.info().sortTime() * -1 }
            ConversationResult(channels, pinned + others)
          }
        }
        .onEach { result ->
          setState {
            copy(
              channels = result.channelList,
              chats = result.chatList
            )
          }
        }
        .launchIn(this)
      sessionRepository.value.messageFlow()
        .onEach { message ->
          setState {
            // A message for a session that is not in the chats leaves the state unchanged.
            val index = chats.indexOfFirst { it.info().id() == message.msg.sessionId() }
            if (index < 0) {
              this
            } else {
              val reordered = chats.toMutableList()
              // Moves the chat to the front and keeps the order of the others; the next emission
              // of the first collector rebuilds the list and replaces this order.
              reordered.add(0, reordered.removeAt(index))
              copy(chats = reordered)
            }
          }
        }
        .launchIn(this)
    }
  }

  private fun Conversation.matchesChatType(): Boolean = when (this) {
    is Conversation.Channel -> chatTypeFilter.filter(filterKey())
    is Conversation.Direct -> chatTypeFilter.filter(filterKey())
    is Conversation.Group -> chatTypeFilter.filter(filterKey())
  }

  fun markSessionRead(sessionId: String, lastMsgId: String?, lastSequenceId: Int?) {
    sessionRepository.value.markRead(sessionId, lastMsgId, lastSequenceId)
  }

  override fun onSelectSession(id: String?) {
    setState {
      this.copy(selectSession = id)
    }
  }

  fun hideSession(sessionId: String) {
    viewModelScope.launch(Dispatchers.Default) {
      conversationRepository.value.hide(sessionId)
    }
  }

  /**
   * The new pin state is the negation of currentTop, so callers must pass the chat's present
   * state.
   */
  fun toggleTop(sessionId: String, currentTop: Boolean) {
    viewModelScope.launch(Dispatchers.Default) {
      conversationRepository.value.setTop(sessionId, !currentTop)
    }
  }

  override fun getItems(): Flow<String> {
    return items
  }
}
