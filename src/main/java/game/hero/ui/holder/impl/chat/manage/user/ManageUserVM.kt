/*
 * Backs a screen for managing one user in one room: it loads the user's info, mirrors two boolean
 * streams into state and sends moderation requests. Most actions run through loadData, which
 * stores progress and result in a per-action async field of ManageUserState. The manager and
 * ban-list toggles read the info already held in fetchInfoAsync, so loadData() has to succeed
 * before they send anything. The quiet and top chat toggles instead invert the streamed banned and
 * muted values.
 */
package game.hero.ui.holder.impl.chat.manage.user

import album.AlbumRepository
import apk.ApkRepository
import async.updateData
import chat.ChatRepository
import com.airbnb.mvrx.ViewModelContext
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel4
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.g0
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import manage.UserManageSettings
import org.koin.core.Koin

/**
 * args gives roomId and a nullable userId; with no userId every user-specific stream and request
 * below is skipped.
 */
class ManageUserVM(koin: Koin, initialState: ManageUserState, private val args: ManageUserArgs)
	: BaseViewModel4<ManageUserState>(initialState) {
	private val banRepository by koin.inject<ChatRepository>()
	private val statsRepository by koin.inject<ApkRepository>()
	private val chatRepository by koin.inject<AlbumRepository>()

	/**
	 * With no userId this is an empty flow, so banned keeps its initial value.
	 */
	private val bannedFlow by lazy {
		args.userId?.let {
			banRepository.observeQuietChat(it).g0()
		} ?: emptyFlow<Boolean>()
	}

	/**
	 * Feeds the muted field, although its source is the top chat stream.
	 */
	private val mutedFlow by lazy {
		args.userId?.let {
			banRepository.observeTopChat(it).g0()
		} ?: emptyFlow<Boolean>()
	}

	init {
		// Both collectors run as children of this coroutine, so they stop when viewModelScope is
		// cancelled.
		viewModelScope.launch(Dispatchers.c()) {
			bannedFlow.onEach { setState { copy(banned = it) } }.launchIn(this)
			mutedFlow.onEach { setState { copy(muted = it) } }.launchIn(this)
		}
	}

	/**
	 * The four ban methods differ only in which UserManageSettings value carries the duration;
	 * they share postBanAsync, so a later ban's result replaces an earlier one's.
	 */
	fun banChat(it: Int) = loadData(ManageUserState::postBanAsync, { copy(postBanAsync = it) }) {
		chatRepository.updateManageSettings(args.roomId, UserManageSettings(chatDuration = it))
	}

	fun banDownload(it: Int) = loadData(ManageUserState::postBanAsync, { copy(postBanAsync = it) }) {
		chatRepository.updateManageSettings(args.roomId, UserManageSettings(downloadDuration = it))
	}

	fun banPosts(it: Int) = loadData(ManageUserState::postBanAsync, { copy(postBanAsync = it) }) {
		chatRepository.updateManageSettings(args.roomId, UserManageSettings(it))
	}

	fun banUpload(it: Int) = loadData(ManageUserState::postBanAsync, { copy(postBanAsync = it) }) {
		chatRepository.updateManageSettings(args.roomId, UserManageSettings(uploadDuration = it))
	}

	/**
	 * Without a userId the block yields null and no request is made.
	 */
	fun cullUser() = loadData(ManageUserState::cullUserAsync, { copy(cullUserAsync = it) }) {
		args.userId?.let {
			banRepository.cullUser(it, args.roomId)
		}
	}

	fun deletePosts(param: List<Int>) = loadData(ManageUserState::deletePostsAsync, { copy(deletePostsAsync = it) }) {
		statsRepository.deletePosts(args.roomId, param)
	}

	fun loadData() = loadData(ManageUserState::fetchInfoAsync, { copy(fetchInfoAsync = it) }) {
		chatRepository.fetchUserInfo(args.roomId, args.userId)
	}

	// Flips the loaded inBanList flag back, used when changing the ban list fails
	fun rollbackInBanList() = setState { copy(fetchInfoAsync = fetchInfoAsync.updateData { copy(inBanList = !inBanList) }) }

	/**
	 * Runs only when info is loaded and canManageGroup is true; it passes isGroupManager as
	 * loaded, not inverted.
	 */
	fun toggleGroupManager() = loadData(ManageUserState::toggleGroupManagerAsync, { copy(toggleGroupManagerAsync = it) }) {
		fetchInfoAsync()?.takeIf { it.canManageGroup }?.let { fetchInfo ->
			args.userId?.let {
				banRepository.setGroupManager(it, args.roomId, fetchInfo.isGroupManager)
			}
		}
	}

	/**
	 * If the request fails, rollbackInBanList flips the loaded inBanList flag.
	 */
	fun toggleInBanList() = loadData(ManageUserState::changeBanListAsync, { copy(changeBanListAsync = it) },
			onFail = ::rollbackInBanList) {
		fetchInfoAsync()?.let {
			chatRepository.changeBanList(args.roomId, it.inBanList)
		}
	}

	/**
	 * Sends the opposite of the current banned value, for example banned false leads to
	 * setQuietChat(userId, true); state changes only when bannedFlow next emits.
	 */
	fun toggleQuietChat() {
		args.userId?.let { userId ->
			viewModelScope.launch {
				val state = awaitState()
				banRepository.setQuietChat(userId, !state.banned)
			}
		}
	}

	fun toggleSSRManager() = loadData(ManageUserState::toggleSSRManagerAsync, { copy(toggleSSRManagerAsync = it) }) {
		fetchInfoAsync()?.let { chatRepository.changeSsrManager(args.roomId, it.isSsrManager) }
	}

	/**
	 * Same pattern with muted: the inverted value goes to setTopChat.
	 */
	fun toggleTopChat() {
		args.userId?.let { userId ->
			viewModelScope.launch {
				val state = awaitState()
				banRepository.setTopChat(userId, !state.muted)
			}
		}
	}

	companion object FACTORY : ViewModelFactory<ManageUserVM, ManageUserState>() {
		/**
		 * Initial state takes only the nickname from the screen's arguments.
		 */
		override fun create(context: ViewModelContext, koin: Koin, state: ManageUserState) = ManageUserVM(koin, state, context.args<ManageUserArgs>())
		override fun initialState(viewModelContext: ViewModelContext) = with(viewModelContext.args<ManageUserArgs>()) { ManageUserState(nickname) }
	}
}
