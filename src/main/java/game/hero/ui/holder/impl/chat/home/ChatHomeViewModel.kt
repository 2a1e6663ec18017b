/*
 * Keeps the chat screen state for one session in step with the IM client. A listener registered in
 * init merges new, updated and revoked messages of this session into the state's message list, and
 * onCleared unregisters it. Group permission is read once at start, and loadPermission can reload
 * it as an async state. History pages are converted to ChatItem and merged with the items already
 * loaded, keyed by msgId and ordered by sortKey.
 */
package game.hero.ui.holder.impl.chat.home

import catalog.GameRepository
import com.airbnb.mvrx.Success
import com.lanritra.api.message.Message
import game.hero.lib.im.ImClient
import game.hero.ui.holder.base.vm.BaseViewModel
import group.GroupRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import listener.ImMessageListener
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import paging.Page
import paging.PageParam
import role.RoleRepository
import route.ChatRouter
import session.SessionRepository
import user.UserRepository

class ChatHomeViewModel(
    initialState: ChatState,
    private val args: ChatHomeIntentArgs
) : BaseViewModel<ChatState>(initialState), KoinComponent {

    private val imClient: ImClient by inject()
    private val groupRepository: GroupRepository by inject()
    private val userRepository: UserRepository by inject()
    private val sessionRepository: SessionRepository by inject()
    private val chatRouter: ChatRouter by inject()
    private val gameRepository: GameRepository by inject()
    private val roleRepository: RoleRepository by inject()

    private val pendingMsgIdFlow = stateFlow.map { it.pendingMsgId }

    /**
     * One lazily created instance is used for both registration and removal, so onCleared removes
     * the same listener that init added.
     */
    private val messageListener by lazy {
        object : ImMessageListener {
            override fun onNewMessage(message: Message) {
                // only messages of the session shown here
                if (message.session?.sessionId != args.session.sessionId) return
                appendMessage(message)
            }

            override fun onMessageUpdate(message: Message) {
                // An updated message takes the new-message path, where mergeInsertListOf replaces
                // the stored item that has the same msgId.
                onNewMessage(message)
            }

            override fun onMessageRevoked(msgId: String, revokeNick: String) {
                setState {
                    // Only items whose msgId matches are swapped for their revoked form, and an
                    // unknown msgId leaves the list as it was.
                    val mergedItems = messages.items.map { item ->
                        item.takeIf { it.msgId != msgId } ?: item.asRevoked(revokeNick)
                    }
                    copy(messages = messages.withItems(mergedItems))
                }
            }
        }
    }

    init {
        imClient.addReceivedMessageStrongListener(messageListener)
        viewModelScope.launch { getGroupPermission() }
    }

    fun loadPermission() {
        groupRepository.getGroupPermission(args.session.sessionId)
            .loadData(ChatState::permissionAsync) { copy(permissionAsync = it) }
    }

    /**
     * Errors are swallowed by the empty catch, so a failed or empty flow makes firstOrNull return
     * null and leaves permissionAsync untouched. Only the first emitted value is used.
     */
    private suspend fun getGroupPermission() {
        val permission = groupRepository.getGroupPermission(args.session.sessionId)
            .catch { }
            .firstOrNull() ?: return
        setState { copy(permissionAsync = Success(permission)) }
    }

    private fun loadDataFlow(param: PageParam<ChatItem>): Flow<Page<ChatItem>> =
        imClient.getHistoryMessages(args.session, param.page).map { list ->
            // the first message from another role becomes the pending one
            list.firstOrNull { !it.isSelfMessage && it.fromUser?.roleId != null }
                ?.let { toChatItemOf(it)?.msgId }?.let { msgId -> setPendingMsgId(msgId) }
            Page(
                param.page,
                param.page + 1,
                Int.MAX_VALUE,
                Int.MAX_VALUE,
                list.isNotEmpty(),
                mergeInsertListOf(list.mapNotNull { toChatItemOf(it) }, param.items)
            )
        }

    private fun setPendingMsgId(msgId: String) {
        setState { copy(pendingMsgId = msgId) }
    }

    private fun appendMessage(message: Message) {
        // Messages that ChatItem.of cannot convert are dropped silently.
        val item = toChatItemOf(message) ?: return
        setState { copy(messages = messages.withItems(mergeInsertListOf(listOf(item), messages.items))) }
    }

    private fun toChatItemOf(message: Message): ChatItem? = ChatItem.of(message)

    private fun mergeInsertListOf(insert: List<ChatItem>, old: List<ChatItem>): List<ChatItem> {
        val insertIds = insert.map { it.msgId }.toSet()
        // On a duplicate msgId the inserted item wins. For example, old [a(1), b(2)] and insert
        // [b'(2), c(3)] give [a, b', c] after sorting by sortKey.
        return (old.filter { it.msgId !in insertIds } + insert).sortedBy { it.sortKey }
    }

    override fun onCleared() {
        // The listener is removed before super.onCleared, so no further callbacks reach this view
        // model.
        imClient.removeReceivedMessageStrongListener(messageListener)
        super.onCleared()
    }
}
