/*
 * A view model for a group management screen that runs group actions according to the
 * ManageGroupArgs variant it was opened with. Each action calls loadData with a ManageGroupUiState
 * property and a setter that stores the async result. The action's block returns a flow, or null
 * when the variant has no such action. For Chat args, init mirrors the session's pinned and hidden
 * flags into isTopChat and isQuietChat. The toggle methods write the inverted current flag and
 * leave state updates to those flows.
 */
package game.hero.ui.holder.impl.chat.manage.group

import android.net.Uri
import app.chat.data.ImChatRepository
import com.airbnb.mvrx.ViewModelContext
import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionSelectorGroup
import async.updateData
import core.viewmodel.ViewModelFactoryBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.Koin
import app.im.ImChatService
import app.group.manage.ManageGroupUiState
import image.upload.api.ImageUploadRepository
import game.hero.ui.holder.base.vm.BaseViewModel4

/**
 * args is fixed at construction and is a private val, so each `is` check below smart-casts it for
 * the rest of its branch.
 */
class ManageGroupVM(koin: Koin, private val args: ManageGroupArgs) :
    BaseViewModel4<ManageGroupUiState>(ManageGroupUiState()) {
    private val groupRepository: ImChatService by koin.inject()
    private val chatRepository: ImChatRepository by koin.inject()
    private val fileRepository: ImageUploadRepository by koin.inject()

    /**
     * For args other than Chat this is an empty flow, so isTopChat keeps its initial value.
     * distinctUntilChanged stops repeated equal values from causing setState calls.
     */
    private val pinnedFlow by lazy {
        (args as? ManageGroupArgs.Chat)?.sessionId?.let { chatRepository.observeSessionPinned(it).distinctUntilChanged() }
            ?: emptyFlow()
    }

    /**
     * The session's hidden flag is what drives isQuietChat.
     */
    private val mutedFlow by lazy {
        (args as? ManageGroupArgs.Chat)?.sessionId?.let { chatRepository.observeSessionHidden(it).distinctUntilChanged() }
            ?: emptyFlow()
    }

    init {
        // Keep the top/quiet flags of the chat session in sync with the state
        viewModelScope.launch(Dispatchers.IO) {
            // launchIn(this) starts each collector as a child of the outer coroutine, so both run
            // at once and end when viewModelScope is cancelled.
            pinnedFlow.onEach { emitPinned(it) }.launchIn(this)
            mutedFlow.onEach { emitMuted(it) }.launchIn(this)
        }
    }

    private fun emitMuted(value: Boolean) = setState { copy(isQuietChat = value) }

    private fun emitPinned(value: Boolean) = setState { copy(isTopChat = value) }

    /**
     * Invite passes its record and Posts passes null. On success the result is mapped to the group
     * session looked up by type and id, so agreeInviteAsync holds that session rather than the
     * accept response.
     */
    fun agreeInvite() {
        loadData(
            ManageGroupUiState::agreeInviteAsync,
            { copy(agreeInviteAsync = it) }
        ) {
            when (args) {
                is ManageGroupArgs.Invite -> {
                    chatRepository.agreeGroupInvite(args.record, args.groupId)
                }

                is ManageGroupArgs.Posts -> {
                    chatRepository.agreeGroupInvite(null, args.groupId)
                }

                else -> null
            }?.map {
                groupRepository.getSession(SessionSelectorGroup(args.groupType, args.groupId))
            }
        }
    }

    fun applyJoin() {
        loadData(
            ManageGroupUiState::applyJoinAsync,
            { copy(applyJoinAsync = it) }
        ) {
            // This reads cached group info. Until loadData() has produced a value, needApply is
            // null and the when falls through to null.
            val needApply = loadInfoAsync()?.needApplyJoin
            when {
                // A Visitor with needApplyJoin true sends a join request. With false, it joins
                // directly through agreeGroupInvite with no record.
                args is ManageGroupArgs.Visitor && needApply == true -> {
                    chatRepository.applyJoinGroup(args.groupId)
                }

                args is ManageGroupArgs.Visitor && needApply == false -> {
                    chatRepository.agreeGroupInvite(
                        null,
                        args.groupId
                    )
                }

                else -> null
            }
        }
    }

    fun exitGroup() {
        // For args other than Chat this does nothing and exitAsync is left unchanged.
        if (args is ManageGroupArgs.Chat) {
            loadData(
                ManageGroupUiState::exitAsync,
                { copy(exitAsync = it) }
            ) { chatRepository.exitGroup(args.groupId) }
        }
    }

    /**
     * This overload fills loadInfoAsync, which applyJoin and toggleHideGroup both read.
     */
    fun loadData() {
        loadData(
            ManageGroupUiState::loadInfoAsync,
            { copy(loadInfoAsync = it) }
        ) { chatRepository.loadGroupInfo(args.groupId) }
    }

    fun loadInviteInfo() {
        loadData(
            ManageGroupUiState::fetchInviteAsync,
            { copy(fetchInviteAsync = it) }
        ) {
            when (args) {
                is ManageGroupArgs.Invite -> {
                    chatRepository.loadGroupInviteInfo(args.record, args.groupId)
                }

                is ManageGroupArgs.Posts -> {
                    // The inviter nickname from args replaces the one in the loaded invite info.
                    chatRepository.loadGroupInviteInfo(null, args.groupId).map {
                        it.copy(inviterNick = args.inviterNick)
                    }
                }

                else -> null
            }
        }
    }

    fun refuseInvite() {
        loadData(
            ManageGroupUiState::refuseJoinAsync,
            { copy(refuseJoinAsync = it) }
        ) {
            when (args) {
                is ManageGroupArgs.Invite -> {
                    chatRepository.refuseGroupInvite(args.record, args.groupId)
                }

                is ManageGroupArgs.Posts -> flow { emit(Unit) }
                else -> null
            }
        }
    }

    fun toggleHideGroup() {
        loadData(
            ManageGroupUiState::hideAsync, { copy(hideAsync = it) },
            // Flip the cached hide flag once the request succeeded
            { copy(loadInfoAsync = loadInfoAsync.updateData { copy(hasHide = !hasHide) }) }) {
            // Without loaded info the block yields null. Otherwise it sends the cached hasHide as
            // is, and the success handler then flips the cached value, for example from false to
            // true.
            loadInfoAsync()?.let {
                chatRepository.setGroupHidden(args.groupId, it.hasHide)
            }
        }
    }

    fun toggleQuietChat() {
        if (args is ManageGroupArgs.Chat) {
            viewModelScope.launch(Dispatchers.IO) {
                // awaitState gives the latest state to invert. isQuietChat itself changes only
                // when mutedFlow emits the stored value.
                chatRepository.setSessionQuiet(args.sessionId, !awaitState().isQuietChat)
            }
        }
    }

    fun toggleTopChat() {
        if (args is ManageGroupArgs.Chat) {
            viewModelScope.launch(Dispatchers.IO) {
                // As with the quiet flag, isTopChat is updated only by pinnedFlow after the
                // repository stores the new value.
                chatRepository.setSessionTop(args.sessionId, !awaitState().isTopChat)
            }
        }
    }

    fun updateAvatar(uri: Uri) {
        if (args is ManageGroupArgs.Chat) {
            loadData(
                ManageGroupUiState::updateInfoAsync,
                { copy(updateInfoAsync = it) }
            ) {
                // The image is uploaded first, and its path and source feed fetchGroupEntries.
                // Since the upstream emits once, flatMapLatest simply chains the two steps.
                flow {
                    val result = fileRepository.syncImage(uri)
                    emit(result)
                }.flatMapLatest { result ->
                    chatRepository.fetchGroupEntries(
                        args.groupId,
                        args.groupType,
                        result.path,
                        result.source
                    )
                }
            }

        }
    }

    /**
     * Avatar, description, notice and title updates all share updateInfoAsync, so the most recent
     * one overwrites the others' result.
     */
    fun updateDesc(desc: String) {
        if (args is ManageGroupArgs.Chat) {
            loadData(
                ManageGroupUiState::updateInfoAsync,
                { copy(updateInfoAsync = it) }
            ) { chatRepository.updateGroupDesc(args.groupId, desc) }

        }
    }

    fun updateNotice(notice: String) {
        if (args is ManageGroupArgs.Chat) {
            loadData(
                ManageGroupUiState::updateInfoAsync,
                { copy(updateInfoAsync = it) }
            ) { chatRepository.updateGroupNotice(args.groupId, notice) }
        }
    }

    fun updateTitle(title: String) {
        if (args is ManageGroupArgs.Chat) {
            loadData(
                ManageGroupUiState::updateInfoAsync,
                { copy(updateInfoAsync = it) }
            ) { chatRepository.updateGroupTitle(args.groupId, args.groupType, title) }
        }
    }

    companion object : ViewModelFactoryBase<ManageGroupVM, ManageGroupUiState>() {
        override fun create(context: ViewModelContext, koin: Koin): ManageGroupVM {
            // If the context args are not a ManageGroupArgs, this cast throws ClassCastException.
            return ManageGroupVM(koin, context.args as ManageGroupArgs)
        }
    }
}
