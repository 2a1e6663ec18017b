/*
 * Backs a screen for managing one user, either inside a group or in a private chat, as chosen by
 * ManageUserArgs. Most actions go through loadData, which records each request's progress in its
 * own Async field of ManageUserState. The fetched management info in fetchInfoAsync drives the
 * manager and ban-list toggles, which read its cached flags before calling a repository. For user
 * args, init finds the private session and mirrors its pinned and hidden flags into isTop and
 * isQuiet, which toggleTopChat and toggleQuietChat then invert.
 */
package game.hero.ui.holder.impl.chat.manage.user

import game.hero.ui.holder.base.vm.BaseViewModel4
import app.message.repository.MessageRepositoryImpl
import com.airbnb.mvrx.ViewModelContext
import com.ixmerex.csdk.internal.v2.domain.model.entity.Session
import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionSelectorPrivate
import async.updateData
import game.hero.ui.holder.base.factory.ViewModelFactory
import app.im.ImChatService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import model.UserManageSettings
import org.koin.core.Koin
import app.posts.repository.PostsRepository
import state.ManageUserState
import app.user.Mode
import repository.UserRepository

class ManageUserViewModel(
    koin: Koin,
    initialState: ManageUserState,
    private val args: ManageUserArgs,
) : BaseViewModel4<ManageUserState>(initialState) {
    private val manageRepository: UserRepository by koin.inject()
    private val sessionRepository: ImChatService by koin.inject()
    private val chatRepository: MessageRepositoryImpl by koin.inject()
    private val userRepository: PostsRepository by koin.inject()

    /**
     * Emits the loaded info on every state change while fetchInfoAsync holds a value. There is no
     * deduplication, so unrelated state updates re-emit the same info.
     */
    val userSettingInfoFlow = stateFlow.mapNotNull { it.fetchInfoAsync() }

    /**
     * Only a private-user target has a session here. Group args yield null, which makes the
     * session toggles and the init observers end early.
     */
    private suspend fun fetchSession(): Session? {
        if (args !is ManageUserArgs.User) {
            return null
        }
        return sessionRepository.getSession(
            SessionSelectorPrivate("1", args.userId)
        )
    }

    private fun resetUserInfo(mode: Mode) {
        loadData(
            ManageUserState::resetInfoAsync,
            { copy(resetInfoAsync = it) },
            onSuccess = { loadData(); this },
        ) {
            manageRepository.resetUserInfo(args.userId, mode)
        }
    }

    fun banChat(value: Int) {
        // All four ban setters report through the same postBanAsync field. Each sends a
        // UserManageSettings with only one field set to the given value.
        loadData(ManageUserState::postBanAsync, { copy(postBanAsync = it) }) {
            manageRepository.updateGroupManage(
                args.userId,
                UserManageSettings(chat = value),
            )
        }
    }

    fun banDownload(value: Int) {
        loadData(ManageUserState::postBanAsync, { copy(postBanAsync = it) }) {
            manageRepository.updateGroupManage(
                args.userId,
                UserManageSettings(download = value),
            )
        }
    }

    fun banPosts(value: Int) {
        loadData(ManageUserState::postBanAsync, { copy(postBanAsync = it) }) {
            manageRepository.updateGroupManage(
                args.userId,
                UserManageSettings(square = value),
            )
        }
    }

    fun banUpload(value: Int) {
        loadData(ManageUserState::postBanAsync, { copy(postBanAsync = it) }) {
            manageRepository.updateGroupManage(
                args.userId,
                UserManageSettings(upload = value),
            )
        }
    }

    fun cullUser() {
        // Removing a member needs a group id, so private-user args make this a no-op.
        if (args !is ManageUserArgs.Group) {
            return
        }
        loadData(ManageUserState::cullUserAsync, { copy(cullUserAsync = it) }) {
            chatRepository.cullGroupUser(args.groupId, args.userId)
        }
    }

    fun deletePosts(param: List<Int>) {
        loadData(ManageUserState::deletePostsAsync, { copy(deletePostsAsync = it) }) {
            userRepository.deleteUserPosts(args.userId, param)
        }
    }

    fun loadData() {
        loadData(ManageUserState::fetchInfoAsync, { copy(fetchInfoAsync = it) }) {
            // Group args pass the group id as the session id. Private-user args load the info with
            // no session id.
            val sessionId = when (args) {
                is ManageUserArgs.Group -> args.groupId
                is ManageUserArgs.User -> null
            }
            manageRepository.loadManageInfo(args.userId, sessionId)
        }
    }

    fun resetNick() {
        // The three reset methods differ only in the Mode passed to resetUserInfo.
        resetUserInfo(Mode.Zero)
    }

    fun resetAvatar() {
        resetUserInfo(Mode.One)
    }

    fun resetSignature() {
        resetUserInfo(Mode.Two)
    }

    // Flips the cached in-ban-list flag back after a failed change
    fun rollbackInBanList() = setState {
        copy(
            fetchInfoAsync = fetchInfoAsync.updateData {
                copy(inBanList = !inBanList)
            },
        )
    }

    fun toggleGroupManager() {
        if (args !is ManageUserArgs.Group) {
            return
        }
        loadData(ManageUserState::toggleGroupManagerAsync, { copy(toggleGroupManagerAsync = it) }) {
            val groupId = args.groupId
            val info = fetchInfoAsync()
            // If the info is not loaded yet or canSetGroupManager is false, the block yields null
            // and no request is made. The current isGroupManager flag is passed as it stands.
            if (info != null && info.canSetGroupManager) {
                chatRepository.setGroupManager(groupId, args.userId, info.isGroupManager)
            } else {
                null
            }
        }
    }

    fun toggleInBanList() {
        loadData(
            ManageUserState::changeBanListAsync,
            { copy(changeBanListAsync = it) },
        ) {
            // With no cached info the block yields null. Otherwise the cached inBanList flag is
            // passed unchanged, and rollbackInBanList works on that same cached flag.
            val info = fetchInfoAsync()
            if (info != null) {
                manageRepository.setInBanList(args.userId, info.inBanList)
            } else {
                null
            }
        }
    }

    fun toggleQuietChat() {
        if (args !is ManageUserArgs.User) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            // Ends quietly when no session is found. The new value is the negation of isQuiet,
            // which the hidden-flag observer started in init keeps current.
            val sessionId = fetchSession()?.sessionId ?: return@launch
            chatRepository.setSessionQuiet(sessionId, !awaitState().isQuiet)
        }
    }

    fun toggleSSRManager() {
        loadData(ManageUserState::toggleSSRManagerAsync, { copy(toggleSSRManagerAsync = it) }) {
            // Like the other toggles, this sends the cached isSsrManager flag as it stands, or
            // does nothing while the info is missing.
            val info = fetchInfoAsync()
            if (info != null) {
                manageRepository.setManager(args.userId, info.isSsrManager)
            } else {
                null
            }
        }
    }

    fun toggleTopChat() {
        // There is no args check here, but for group args fetchSession returns null, so the
        // coroutine ends without a change.
        viewModelScope.launch(Dispatchers.IO) {
            val sessionId = fetchSession()?.sessionId ?: return@launch
            chatRepository.setSessionTop(sessionId, !awaitState().isTop)
        }
    }

    init {
        // load session related state
        viewModelScope.launch(Dispatchers.IO) {
            if (args !is ManageUserArgs.User) {
                return@launch
            }
            val sessionId = fetchSession()?.sessionId ?: return@launch

            // Both observers are launched in this coroutine's scope, so they keep running until
            // viewModelScope is cancelled. distinctUntilChanged keeps repeated values from calling
            // setState again.
            chatRepository.observeSessionPinned(sessionId).distinctUntilChanged()
                .onEach { setState { copy(isTop = it) } }
                .launchIn(this)
            chatRepository.observeSessionHidden(sessionId).distinctUntilChanged()
                .onEach { setState { copy(isQuiet = it) } }
                .launchIn(this)
        }
    }

    companion object : ViewModelFactory<ManageUserViewModel, ManageUserState>() {
        override fun create(context: ViewModelContext, koin: Koin, state: ManageUserState): ManageUserViewModel {
            // The args come from the Mavericks context and must be a ManageUserArgs.
            return ManageUserViewModel(koin = koin, initialState = state, args = context.args())
        }

        override fun initialState(viewModelContext: ViewModelContext): ManageUserState {
            val chatArguments = viewModelContext.args<ManageUserArgs>()
            // isGroup is fixed from the args when the state is first created.
            return ManageUserState(isGroup = chatArguments is ManageUserArgs.Group)
        }
    }
}
