/*
 * Shows one chat session with a single user or group: it pages older messages from the IM service,
 * merges live IM callbacks and locally sent items into one list, and handles sending, revoking,
 * uploads and the bottom panel. Every change to the message list goes through updateItems or
 * fetchPage, and both merge with mergeDistinct, so items are keyed by clientMsgId and ordered by
 * messageTime. Sends add a local placeholder first. When the server copy with the same clientMsgId
 * arrives through onMessage or onMessages, it replaces that placeholder. The instance listens to
 * imSender from init until onCleared.
 */
package game.hero.ui.holder.impl.chat.home

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import android.net.Uri
import app.chat.data.ImChatRepository
import app.im.ImChatService
import app.im.ImJsonCodec
import app.listen.MessageListener2
import app.msg.ChatPermission
import app.msg.ShareChannel
import app.chat.mapper2.MessageTypeResolver
import com.airbnb.mvrx.ViewModelContext
import com.blankj.utilcode.util.ToastUtils
import com.ixmerex.csdk.internal.v2.domain.enums.MessageStatus
import com.ixmerex.csdk.internal.v2.domain.model.entity.Message
import com.ixmerex.csdk.internal.v2.domain.model.entity.MessageContentCustom
import com.ixmerex.csdk.internal.v2.domain.model.entity.MessageContentText
import core.viewmodel.ViewModelFactoryBase
import download.DownloadRepository
import game.hero.data.entity.media.OssImageInfo
import game.hero.lib.im.entity.ImAlbumInfo
import game.hero.lib.im.entity.ImApkShareInfo
import game.hero.ui.holder.base.vm.BaseViewModel
import image.upload.api.ImageUploadRepository
import item2.DloadFile
import pd.PostsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.Koin
import paging.PagingData
import paging.PagingRequest
import paging.PagingResult
import repository.UserRepository
import upload.repo.UploadRepository

/**
 * 聊天详情ViewModel
 * 处理消息收发、分页加载、IM回调等业务逻辑
 */
@OptIn(ExperimentalCoroutinesApi::class)
class ChatHomeVM(
    val args: ChatHomeArgs,
    koin: Koin
) : BaseViewModel<ChatHomeUiState, ChatMessage>(ChatHomeUiState()), MessageListener2 {
    /**
     * Each dependency is resolved lazily from the Koin container on first access, not when the
     * view model is built.
     */
    private val imSender: ImChatService by koin.inject()
    private val sessionRepo: ImChatRepository by koin.inject()
    private val userRepo: UserRepository by koin.inject()
    private val uploadRepo: UploadRepository by koin.inject()
    private val downloadRepo: DownloadRepository by koin.inject()
    private val imageUploader: ImageUploadRepository by koin.inject()
    private val emoticonRepo: PostsRepository by koin.inject()

    /**
     * Copied into every received message item; placeholders built by the send methods pass false
     * instead.
     */
    private val showSenderName: Boolean get() = args.showOppositeNick

    /**
     * Views collect this through scrollToBottomFlow. Emits happen after a send, after an upload is
     * submitted, or when the user opens a panel.
     */
    private val scrollToBottom by lazy { MutableSharedFlow<Unit>() }

    init {
        // The listener is registered before the first page loads, so messages arriving meanwhile
        // still reach handleMessages.
        imSender.addListener(this)
        // The three flows are launched as children of this IO coroutine, so all of them stop when
        // viewModelScope is cancelled.
        viewModelScope.launch(Dispatchers.IO) {
            // The members observed for this session are written into imgUploadList.
            sessionRepo.observeSearchMembers(args.getSessionSelector())
                .onEach { setState { copy(imgUploadList = it) } }
                .launchIn(this)
            // The catch swallows errors from the profile flow, so curAvatarUrl keeps its last
            // value. Placeholders built before the first value use the state's initial avatar.
            userRepo.loadMineInfo()
                .map { it.avatarUrl }
                .distinctUntilChanged()
                .catch { }
                .onEach { avatar -> setState { copy(curAvatarUrl = avatar) } }
                .launchIn(this)
            // Pair every upload record with the upload status of the same package
            uploadRepo.observeUploadGroups()
                .flatMapLatest { records ->
                    uploadRepo.observePkgCaches(records.map { it.pkgName.value })
                        .map { infos ->
                            infos.mapNotNull { info ->
                                records.firstOrNull { it.pkgName.value == info.pkgName }
                                    ?.let { ChatHomeUiState.ApkUploadRecordWithInfo(it, info) }
                            }
                        }
                }
                .onEach { setState { copy(apkUploadList = it) } }
                .launchIn(this)
            // The session is reported as synced (read) on entry, and again when the page is left.
            launch { imSender.markSessionRead(args.sessionId) }
        }
    }

    /**
     * Looks up by clientMsgId and returns null when the item is not in the loaded pages.
     */
    suspend fun getMessageItem(messageId: String): ChatMessage? =
        awaitState().pagingData.items.firstOrNull { it.clientMsgId == messageId }

    /**
     * Has three outcomes: Recallable for the user's own recent messages, Revocable when the loaded
     * permission allows it, and Irrevocable otherwise, including when msgId is not loaded.
     */
    suspend fun getRevokeType(msgId: String): RevokeMode {
        val state = awaitState()
        val message = state.pagingData.items.firstOrNull { it.clientMsgId == msgId }
            ?: return RevokeMode.Irrevocable
        // 自己发送的消息三分钟内可撤回
        if (message.isSelf && message.messageTime >= System.currentTimeMillis() - 180000L) {
            // Example: a message sent 179000 ms ago passes because 180000 ms is the cutoff. One
            // sent 181000 ms ago falls through to the permission check.
            return RevokeMode.Recallable
        }
        // With no permission loaded yet, this call loads it and returns Irrevocable.
        val canRevoke = state.permissionAsync()?.canRevoke
        // Null means the permission has not been loaded yet, or it carries no canRevoke value. A
        // later call can then see the loaded value.
        if (canRevoke == null) {
            checkPermission()
        }
        return if (canRevoke == true) RevokeMode.Revocable else RevokeMode.Irrevocable
    }

    /**
     * A shared flow with no replay, so an emit made while nothing collects is lost.
     */
    fun scrollToBottomFlow(): Flow<Unit> = scrollToBottom

    /**
     * Loads one page of older history. The items are sorted by ascending messageTime, so the first
     * loaded item is the oldest and its server id is the anchor for the next page.
     */
    override suspend fun fetchPage(
        state: ChatHomeUiState,
        param: PagingRequest<ChatMessage>
    ): Flow<PagingResult<ChatMessage>> = flow {
        // 使用 CSDK 获取消息
        val lastId = param.items.firstOrNull()?.serverMsgId
        // On the first page there are no items, so lastId is null.
        val messages = imSender.getMessagesBefore(args.sessionId, lastId, param.pageSize)
            .mapNotNull { toChatItem(it) }
        // The new page goes first, so if a clientMsgId is already present the fetched copy wins
        // over the existing one.
        val list = mergeDistinct(messages, param.items)
        // Paging stops once a fetch returns no convertible messages. A page whose messages all map
        // to null also counts as empty.
        emit(PagingResult(param.page, param.page + 1, Int.MAX_VALUE, Int.MAX_VALUE, messages.isNotEmpty(), list))
    }.flowOn(Dispatchers.IO)

    /** Loads the chat permission of this group or user into permissionAsync. */
    fun checkPermission() {
        // The result, loading state or failure lands in permissionAsync, which getRevokeType
        // reads.
        loadData(ChatHomeUiState::permissionAsync, { copy(permissionAsync = it) }) {
            // Group chats are looked up by group id, private chats by user id
            sessionRepo.loadChatPermission((args as? ChatHomeArgs.Group)?.groupId, (args as? ChatHomeArgs.User)?.userId)
        }
    }

    /**
     * Lets the paging machinery in BaseViewModel read and write the message list stored in this
     * state.
     */
    override fun ChatHomeUiState.withPagingData(pagingData: PagingData<ChatMessage>): ChatHomeUiState =
        copy(pagingData = pagingData)

    override fun ChatHomeUiState.getPagingData(): PagingData<ChatMessage> = pagingData

    /**
     * Calls cancelUpload for the package on IO; nothing here changes the UI state.
     */
    fun pauseUpload(pkgName: String) {
        viewModelScope.launch(Dispatchers.IO) {
            uploadRepo.cancelUpload(pkgName)
        }
    }

    fun minusEmotion(id: String) {
        // Loads through emoticonRepo into minusEmoticonAsync.
        loadData(ChatHomeUiState::minusEmoticonAsync, { copy(minusEmoticonAsync = it) }) {
            emoticonRepo.getPostTitle(id)
        }
    }

    fun plusEmoticon(info: OssImageInfo) {
        // Loads through emoticonRepo into plusEmoticonAsync.
        loadData(ChatHomeUiState::plusEmoticonAsync, { copy(plusEmoticonAsync = it) }) {
            emoticonRepo.getImageRecord(info)
        }
    }

    /**
     * Calls removeUpload for the package on IO.
     */
    fun resumeUpload(pkgName: String) {
        viewModelScope.launch(Dispatchers.IO) {
            uploadRepo.removeUpload(pkgName)
        }
    }

    /**
     * Only uploads the image; unlike sendImage, it records nothing in the session and emits no
     * scroll.
     */
    fun resendImage(uri: Uri) {
        // A new SupervisorJob replaces the scope's Job as the parent, so clearing the view model
        // does not cancel this coroutine.
        viewModelScope.launch(Dispatchers.IO + SupervisorJob()) {
            imageUploader.uploadImageAsync(uri)
        }
    }

    fun revokeMsg(msgId: String, revokeType: RevokeMode) {
        // Recallable and Revocable both go on to revoke.
        if (revokeType == RevokeMode.Irrevocable) return
        viewModelScope.launch(Dispatchers.IO) {
            val state = awaitState()
            val message = state.pagingData.items.firstOrNull { it.clientMsgId == msgId }
                ?: return@launch
            // The local item is swapped only after the revoke returns. If that call throws, the
            // list is left unchanged.
            imSender.revokeMessage(args.sessionId, message.serverMsgId)
            // The replacement keeps the original ids, sequence and time, so its place in the
            // sorted list does not change.
            val revokeMessage = ChatMessage.RevokeMessage(
                message.clientMsgId,
                message.serverMsgId,
                message.sequence,
                message.messageTime,
                message.nick
            )
            setState {
                // Matched by equality with the looked-up item; a copy of the message that changed
                // in the meantime is left alone.
                copy(pagingData = pagingData.withItems(pagingData.items.map { if (it == message) revokeMessage else it }))
            }
        }
    }

    /**
     * Sends the album as custom JSON and shows an AlbumShareMessage placeholder right away.
     */
    fun sendAlbumShare(info: ImAlbumInfo) {
        sendCustom(ImJsonCodec.albumToJson(info)) { id, avatar ->
            ChatMessage.AlbumShareMessage(id, "", 0L, System.currentTimeMillis(), true, "", "", false, avatar, info)
        }
    }

    /**
     * Sends the emoticon as custom JSON; width and height go into both the JSON and the
     * placeholder.
     */
    fun sendEmoticon(path: String, width: Int, height: Int) {
        sendCustom(ImJsonCodec.emoticonToJson(path, width, height)) { id, avatar ->
            ChatMessage.RemoteEmoticonMessage(id, "", 0L, System.currentTimeMillis(), true, "", "", false, avatar, width, height, path)
        }
    }

    /**
     * Uploads first, then records the image in the session with the md5 and size from the upload
     * result.
     */
    fun sendImage(uri: Uri) {
        // As in resendImage, the upload is not tied to viewModelScope.
        viewModelScope.launch(Dispatchers.IO + SupervisorJob()) {
            val result = imageUploader.uploadImageAsync(uri)
            sessionRepo.plusImageUload(args.getSessionSelector(), uri, result.md5, result.width, result.height)
            // The scroll is only reached when both the upload and the record call return without
            // throwing.
            scrollToBottom.emit(Unit)
        }
    }

    /**
     * Turns the OSS image fields into custom JSON, with the source enum sent as its value.
     */
    fun sendOssImage(imageInfo: OssImageInfo) {
        val json = ImJsonCodec.imageToJson(imageInfo.host, imageInfo.path, imageInfo.width, imageInfo.height, imageInfo.source.value)
        sendCustom(json) { id, avatar ->
            ChatMessage.RemoteImageMessage(id, "", 0L, System.currentTimeMillis(), true, "", "", false, avatar, imageInfo)
        }
    }

    /**
     * Hands the APK to the upload repository for this session. Its progress then shows up through
     * the apkUploadList flow set up in init.
     */
    fun sendLocalApk(pkgName: String, versionCode: Long, sha256: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Failures are swallowed. The list scrolls only when the upload is submitted.
            val result = runCatching {
                uploadRepo.submitUpload(pkgName, versionCode, sha256, null, args.getSessionSelector())
            }
            if (result.isSuccess) {
                scrollToBottom.emit(Unit)
            }
        }
    }

    /**
     * Sends the APK share as custom JSON with an ApkShareMessage placeholder.
     */
    fun sendShareApk(apkInfo: ImApkShareInfo) {
        sendCustom(ImJsonCodec.apkShareToJson(apkInfo)) { id, avatar ->
            ChatMessage.ApkShareMessage(id, "", 0L, System.currentTimeMillis(), true, "", "", false, avatar, apkInfo)
        }
    }

    /**
     * The placeholder builder gets the new clientMsgId and the current avatar. It fills in an
     * empty server id, sequence 0 and the current time.
     */
    private fun sendCustom(json: String, placeholder: (String, String) -> ChatMessage) {
        viewModelScope.launch(Dispatchers.IO) {
            val clientMsgId = imSender.newClientMsgId()
            // The placeholder is added before the send, so it shows at once. The later server echo
            // with the same clientMsgId replaces it in mergeDistinct.
            appendItem(placeholder(clientMsgId, awaitState().curAvatarUrl))
            // The send result is not checked here, so the list scrolls whether or not the send
            // succeeds.
            imSender.sendMessage2(args.getSessionSelector(), MessageContentCustom(json), clientMsgId)
            scrollToBottom.emit(Unit)
        }
    }

    /**
     * Batch callback from the IM listener; messages from other sessions are dropped.
     */
    override fun onMessages(messages: List<Message>) {
        handleMessages(messages.filter { it.sessionId == args.sessionId })
    }

    fun sendTextMessage(input: String) {
        // Blank input, for example "   ", sends nothing and adds no placeholder.
        if (input.isBlank()) return
        viewModelScope.launch(Dispatchers.IO) {
            val clientMsgId = imSender.newClientMsgId()
            appendItem(
                ChatMessage.TextMessage(
                    clientMsgId, "", 0L, System.currentTimeMillis(), true, "", "", false,
                    awaitState().curAvatarUrl, input
                )
            )
            // On failure the placeholder stays in the list and only a toast is shown.
            val sent = imSender.sendTextMessage(args.getSessionSelector(), input, clientMsgId)
            if (sent) {
                scrollToBottom.emit(Unit)
            } else {
                ToastUtils.showShort("发送失败")
            }
        }
    }

    /**
     * Single-message callback, filtered to this session like onMessages.
     */
    override fun onMessage(message: Message) {
        if (message.sessionId != args.sessionId) return
        handleMessages(listOf(message))
    }

    /**
     * userAction is false by default, so callers must pass true to get the scroll when a panel
     * opens.
     */
    fun changeBottomType(info: ChatHomeUiState.BottomPanelType, userAction: Boolean = false) {
        // Scrolls only when the user opens a panel, not on programmatic changes.
        if (userAction && (info is ChatHomeUiState.BottomPanelType.PlusPanel || info is ChatHomeUiState.BottomPanelType.EmoticonPanel)) {
            viewModelScope.launch {
                scrollToBottom.emit(Unit)
            }
        }
        setState { copy(bottomPanelType = info) }
    }

    /**
     * With [keepOpenPanel] set, the new type only replaces the current one when it is
     * [BottomPanelType.HiddenPanel] or the current one is HiddenPanel or [BottomPanelType.KeyboardPanel].
     */
    fun emitBottomType(type: ChatHomeUiState.BottomPanelType, keepOpenPanel: Boolean) {
        // Example with keepOpenPanel true: if the current panel is EmoticonPanel and type is
        // KeyboardPanel, EmoticonPanel stays. If the current panel is KeyboardPanel and type is
        // PlusPanel, PlusPanel is shown.
        setState {
            val current = bottomPanelType
            val keep = keepOpenPanel && type != ChatHomeUiState.BottomPanelType.HiddenPanel &&
                current != ChatHomeUiState.BottomPanelType.KeyboardPanel && current != ChatHomeUiState.BottomPanelType.HiddenPanel
            copy(bottomPanelType = if (keep) current else type)
        }
    }

    /**
     * Starts a download only for an APK message received from someone else; the user's own APK
     * messages and unknown ids are ignored.
     */
    fun createDownload(messageId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val state = awaitState()
            val message = state.pagingData.items
                .filterIsInstance<ChatMessage.LocalApkMessage>()
                .firstOrNull { it.clientMsgId == messageId && !it.isSelf }
                ?: return@launch
            // Each APK URL and its size becomes a DloadFile in the download request.
            val apk = message.apkInfo
            downloadRepo.createDownload(
                apk.apkId, apk.label, apk.iconUrl, apk.pkgName, apk.versionCode, apk.versionName,
                apk.apkUrlList.map { DloadFile(it.url, it.size) }
            )
        }
    }

    override fun onCleared() {
        imSender.removeListener(this)
        // viewModelScope is being cancelled at this point, so the final read report runs in the
        // process lifecycle scope to outlive the view model.
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) { imSender.markSessionRead(args.sessionId) }
        super.onCleared()
    }

    /**
     * 处理消息列表并更新UI
     */
    private fun handleMessages(messages: List<Message>) {
        // Messages that convert to null are skipped. If none remain, updateItems leaves the state
        // untouched.
        updateItems(messages.mapNotNull { toChatItem(it) })
    }

    /**
     * Returns null for deleted, failed or unrecognised messages, so callers drop them from the
     * list.
     */
    private fun toChatItem(from: Message): ChatMessage? {
        val userId = from.fromUser.roleId
        val messageId = from.clientMsgId
        val serverMsgId = from.msgId
        val sequence = from.sequence
        val messageTime = from.time
        val name = from.fromUser.roleName
        val avatar = from.fromUser.iconUrl.orEmpty()
        val isSelf = from.isSelfSend
        val content = from.content
        return when (from.status) {
            MessageStatus.DELETED -> null
            // A failed send is not turned into an item, so any local placeholder with that
            // clientMsgId stays as it was.
            MessageStatus.FAILED -> {
                ToastUtils.showShort("发送失败")
                null
            }

            MessageStatus.REVOKED -> {
                // The revoking user's roleName is read from the JSON under the revokeUser key in
                // sdkExtra; without that key the name is empty.
                val revokeUser = from.sdkExtra?.get("revokeUser")?.let {
                    org.json.JSONObject(it).optString("roleName")
                }
                ChatMessage.RevokeMessage(messageId, serverMsgId, sequence, messageTime, revokeUser ?: "")
            }

            else -> if (content is MessageContentText) {
                ChatMessage.TextMessage(
                    messageId, serverMsgId, sequence, messageTime, isSelf, userId, name,
                    showSenderName, avatar, content.text
                )
            } else {
                val text = content.text
                // A resolver that throws is treated like an unknown type, so the message is
                // dropped.
                when (runCatching { MessageTypeResolver.resolveType(from) }.getOrNull()) {
                    // Every branch yields null when its parser returns null, so a malformed
                    // payload drops only that one message.
                    ShareChannel.GameError -> ImJsonCodec.parseStockFail(text)?.let { stock ->
                        ChatMessage.StockFailMessage(
                            messageId, serverMsgId, sequence, messageTime, isSelf, userId, name,
                            showSenderName, avatar, stock.pkgName.orEmpty(), stock.message
                        )
                    }

                    ShareChannel.Image -> ImJsonCodec.parseImage(text)?.let { image ->
                        ChatMessage.RemoteImageMessage(
                            messageId, serverMsgId, sequence, messageTime, isSelf, userId, name,
                            showSenderName, avatar, image
                        )
                    }

                    ShareChannel.Emoticon -> ImJsonCodec.parseEmoticon(text)?.let { emoticon ->
                        ChatMessage.RemoteEmoticonMessage(
                            messageId, serverMsgId, sequence, messageTime, isSelf, userId, name,
                            showSenderName, avatar, emoticon.width, emoticon.height, emoticon.path
                        )
                    }

                    ShareChannel.LocalApk -> ImJsonCodec.parseLocalApk(text)?.let { apk ->
                        ChatMessage.LocalApkMessage(
                            messageId, serverMsgId, sequence, messageTime, isSelf, userId, name,
                            showSenderName, avatar, apk
                        )
                    }

                    ShareChannel.ShareApk -> ImJsonCodec.parseApkShare(text)?.let { share ->
                        ChatMessage.ApkShareMessage(
                            messageId, serverMsgId, sequence, messageTime, isSelf, userId, name,
                            showSenderName, avatar, share
                        )
                    }

                    ShareChannel.SharePosts -> ImJsonCodec.parsePosts(text)?.let { post ->
                        ChatMessage.PostsShareMessage(
                            messageId, serverMsgId, sequence, messageTime, isSelf, userId, name,
                            showSenderName, avatar, post
                        )
                    }

                    ShareChannel.ShareAlbum -> ImJsonCodec.parseAlbum(text)?.let { album ->
                        ChatMessage.AlbumShareMessage(
                            messageId, serverMsgId, sequence, messageTime, isSelf, userId, name,
                            showSenderName, avatar, album
                        )
                    }

                    else -> null
                }
            }
        }
    }

    /**
     * Adds a single item through the same merge path as received messages.
     */
    private fun appendItem(item: ChatMessage) {
        updateItems(listOf(item))
    }

    private fun updateItems(items: List<ChatMessage>) {
        // An empty list skips setState, so no new state is emitted.
        if (items.isEmpty()) return
        setState {
            copy(pagingData = pagingData.withItems(mergeDistinct(items, pagingData.items)))
        }
    }

    private fun mergeDistinct(
        first: List<ChatMessage>,
        second: List<ChatMessage>
    ): List<ChatMessage> {
        // distinctBy keeps the first occurrence, so items in first override those in second.
        // sortedBy is stable, so items with equal messageTime keep their merged order.
        return (first + second)
            .distinctBy { it.clientMsgId }
            .sortedBy { it.messageTime }
    }

    /**
     * Builds the view model from the ChatHomeArgs in the context and the given Koin container.
     */
    companion object Factory : ViewModelFactoryBase<ChatHomeVM, ChatHomeUiState>() {
        override fun create(context: ViewModelContext, koin: Koin): ChatHomeVM {
            return ChatHomeVM(context.args<ChatHomeArgs>(), koin)
        }
    }
}
