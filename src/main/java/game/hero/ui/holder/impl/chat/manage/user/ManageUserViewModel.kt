package game.hero.ui.holder.impl.chat.manage.user

import game.hero.ui.holder.base.vm.BaseViewModel
import game.hero.ui.holder.base.vm.BaseViewModel4
import app.chat.data.ImChatRepository
import com.airbnb.mvrx.ViewModelContext
import com.ixmerex.csdk.internal.v2.domain.model.entity.Session
import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionSelectorPrivate
import extensions.updateData
import factory.KoinViewModelFactory
import app.im.ImChatService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import manage.UserManageItems
import org.koin.core.Koin
import app.posts.repository.PostsRepository
import state.ManageUserState
import app.user.Mode
import app.user.UserService

class ManageUserViewModel(
    koin: Koin,
    initialState: ManageUserState,
    private val args: ManageUserArgs,
) : BaseViewModel4<ManageUserState>(initialState) {
    private val manageRepository: UserService by koin.inject()
    private val sessionRepository: ImChatService by koin.inject()
    private val chatRepository: ImChatRepository by koin.inject()
    private val userRepository: PostsRepository by koin.inject()

    private suspend fun fetchSession(): Session? {
        if (args !is ManageUserArgs.User) {
            return null
        }
        return sessionRepository.getSession(
            SessionSelectorPrivate(args.userId)
        )
    }

    private fun resetUserInfo(mode: Mode) {
        loadData(
            ManageUserState::resetInfoAsync,
            { copy(resetInfoAsync = it) },
            onSuccess = { loadData() },
        ) {
            manageRepository.resetUserInfo(args.userId, mode)
        }
    }

    fun banChat(value: Int) {
        // Each ban call sets only one field of UserManageItems, and all ban calls share
        // postBanAsync.
        loadData(ManageUserState::postBanAsync, { copy(postBanAsync = it) }) {
            manageRepository.updateGroupManage(
                args.userId,
                UserManageItems(disableSpeak = value),
            )
        }
    }

    fun banDownload(value: Int) {
        loadData(ManageUserState::postBanAsync, { copy(postBanAsync = it) }) {
            manageRepository.updateGroupManage(
                args.userId,
                UserManageItems(disableDownloadFile = value),
            )
        }
    }

    fun banPosts(value: Int) {
        loadData(ManageUserState::postBanAsync, { copy(postBanAsync = it) }) {
            manageRepository.updateGroupManage(
                args.userId,
                UserManageItems(disablePosts = value),
            )
        }
    }

    fun banUpload(value: Int) {
        loadData(ManageUserState::postBanAsync, { copy(postBanAsync = it) }) {
            manageRepository.updateGroupManage(
                args.userId,
                UserManageItems(disableUploadFile = value),
            )
        }
    }

    fun cullUser() {
        // Removing a member needs a group id, so this does nothing for one-to-one users.
        if (args !is ManageUserArgs.Group) {
            return
        }
        loadData(ManageUserState::cullUserAsync, { copy(cullUserAsync = it) }) {
            chatRepository.removeGroupMember(args.groupId, args.userId)
        }
    }

    fun deletePosts(param: List<Int>) {
        loadData(ManageUserState::deletePostsAsync, { copy(deletePostsAsync = it) }) {
            userRepository.deleteUserPosts(args.userId, param)
        }
    }

    fun loadData() {
        loadData(ManageUserState::fetchInfoAsync, { copy(fetchInfoAsync = it) }) {
            // For one-to-one users no session id is passed, so the member info is not tied to a
            // group.
            val sessionId = when (args) {
                is ManageUserArgs.Group -> args.groupId
                is ManageUserArgs.User -> null
            }
            manageRepository.getGroupMember(args.userId, sessionId)
        }
    }

    fun resetAllInfo() {
        resetUserInfo(Mode.All)
    }

    fun resetGroupInfo() {
        resetUserInfo(Mode.Group)
    }

    fun resetUserInfoOnly() {
        resetUserInfo(Mode.UserOnly)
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
            // Calling the Async yields its data, or null when nothing has loaded yet.
            val info = fetchInfoAsync()
            // Without loaded info, or when canSetManager is false, the request is skipped and the
            // result is null.
            if (info != null && info.canSetManager) {
                chatRepository.setGroupManager(groupId, args.userId, info.isManager)
            } else {
                null
            }
        }
    }

    fun toggleInBanList() {
        loadData(
            ManageUserState::changeBanListAsync,
            { copy(changeBanListAsync = it) },
            onFail = ::rollbackInBanList,
        ) {
            // Sends the cached inBanList unchanged; on failure rollbackInBanList inverts that same
            // cached flag. With no fetched info, the call is skipped and null becomes the result.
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
            // Same flow as toggleTopChat, but for the quiet flag.
            val sessionId = fetchSession()?.sessionId ?: return@launch
            chatRepository.setSessionQuiet(sessionId, !awaitState().isQuiet)
        }
    }

    fun toggleSSRManager() {
        loadData(ManageUserState::toggleSSRManagerAsync, { copy(toggleSSRManagerAsync = it) }) {
            val info = fetchInfoAsync()
            if (info != null) {
                manageRepository.setManager(args.userId, info.isSSRManager)
            } else {
                null
            }
        }
    }

    fun toggleTopChat() {
        viewModelScope.launch(Dispatchers.IO) {
            // fetchSession returns null for non-User args, so this returns early outside private
            // chats.
            val sessionId = fetchSession()?.sessionId ?: return@launch
            // Sends the negated cached value; isTop itself is updated by the observer started in
            // init, not here.
            chatRepository.setSessionTop(sessionId, !awaitState().isTop)
        }
    }

    init {
        // load session related state
        viewModelScope.launch(Dispatchers.IO) {
            if (args !is ManageUserArgs.User) {
                return@launch
            }
            // No session means there is nothing to observe, so isTop and isQuiet keep their
            // initial values.
            val sessionId = fetchSession()?.sessionId ?: return@launch

            // Collected in this launch's scope, so both observers stop when viewModelScope is
            // cancelled. distinctUntilChanged drops repeated values before setState.
            chatRepository.observeSessionTop(sessionId).distinctUntilChanged()
                .onEach { setState { copy(isTop = it) } }
                .launchIn(this)
            chatRepository.observeSessionQuiet(sessionId).distinctUntilChanged()
                .onEach { setState { copy(isQuiet = it) } }
                .launchIn(this)
        }
    }

    companion object : KoinViewModelFactory<ManageUserViewModel, ManageUserState>() {
        override fun create(context: ViewModelContext, koin: Koin, state: ManageUserState): ManageUserViewModel {
            return ManageUserViewModel(koin = koin, initialState = state, args = context.args())
        }

        override fun initialState(viewModelContext: ViewModelContext): ManageUserState {
            val chatArguments = viewModelContext.args<ManageUserArgs>()
            // isGroup comes only from the argument type.
            return ManageUserState(isGroup = chatArguments is ManageUserArgs.Group)
        }
    }
}
