/*
 * Drives one chat screen: it registers as an IM session listener, enters the session, and keeps a
 * paged, time-sorted list of ChatMessage items in ChatHomeUiState. History pages come from
 * loadDataFlow, which waits on loadJob so loading starts only after the session has been entered.
 * Live messages from the listener callbacks and pending upload messages are merged into the same
 * list by client message id. Outgoing messages are appended locally first, then sent, and
 * scrollToBottom tells the view to follow. Permission data goes into state continuously and, on
 * request, out as one-shot events through eventFlow.
 */
package game.hero.ui.holder.impl.chat.home

import android.net.Uri
import app.msg.ChatPermission
import app.msg.ShareChannel
import app.chat.data.ImChatRepository
import com.airbnb.mvrx.ViewModelContext
import com.blankj.utilcode.util.ToastUtils
import com.ixmerex.csdk.internal.v2.domain.enums.MessageStatus
import com.ixmerex.csdk.internal.v2.domain.model.entity.Message
import com.ixmerex.csdk.internal.v2.domain.model.entity.MessageContentCustom
import com.ixmerex.csdk.internal.v2.domain.model.entity.MessageContentText
import download.DownloadRepository
import downloadmodel.DownloadUrl
import emoticon.EmoticonRepository
import core.viewmodel.ViewModelFactoryBase
import game.hero.data.entity.media.OssImageInfo
import game.hero.lib.im.entity.ImAlbumInfo
import game.hero.lib.im.entity.ImApkShareInfo
import app.im.ImChatService
import app.im.ImJsonCodec
import image.upload.api.ImageUploadRepository
import app.renvera.ImSessionListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.chat.mapper2.MessageTypeResolver
import org.koin.core.Koin
import paging.PagingState
import apk.paging.PagingRequestParam
import apk.paging.PagingResponse
import session.ImSessionManager
import upload.ApkUploadManager
import upload.UploadTaskRepository
import user.UserRepository
import game.hero.ui.holder.base.vm.BaseViewModel
import viewmodel.executeFlow

/**
 * 聊天详情ViewModel
 * 处理消息收发、分页加载、IM回调等业务逻辑
 */
@OptIn(ExperimentalCoroutinesApi::class)
class ChatHomeVM(
    private val args: ChatHomeArgs,
    koin: Koin
) : BaseViewModel<ChatHomeUiState, ChatMessage>(ChatHomeUiState()), ImSessionListener {
    /**
     * Holds the enterSession call launched in init; loadDataFlow joins it so history is not
     * requested before the session is entered. It stays null until init's IO coroutine assigns it,
     * and a null job is not joined.
     */
    private var loadJob: Job? = null
    /**
     * Each dependency is resolved lazily through Koin the first time it is accessed.
     */
    private val imSender: ImChatService by koin.inject()
    private val sessionRepo: ImChatRepository by koin.inject()
    private val emoticonRepo: EmoticonRepository by koin.inject()
    private val userRepo: UserRepository by koin.inject()
    private val uploadManager: ApkUploadManager by koin.inject()
    private val uploadTaskRepo: UploadTaskRepository by koin.inject()
    private val downloadRepo: DownloadRepository by koin.inject()
    private val sessionManager: ImSessionManager by koin.inject()
    private val imageUploader: ImageUploadRepository by koin.inject()
    /**
     * Copied into every incoming ChatMessage built by toChatItem, so sender names show only in
     * group sessions; locally appended outgoing items pass false instead.
     */
    private val showSenderName: Boolean by lazy { args.isGroup }

    /**
     * Shared flow with no replay: emit suspends until current subscribers of permissionResultFlow
     * take the value, and results emitted while nobody collects are not kept.
     */
    private val eventFlow = MutableSharedFlow<ChatHomeUiState.PermissionResult>()
    /**
     * Signals the view to scroll after a send; like eventFlow it has no replay, so a signal sent
     * with no active collector is lost.
     */
    private val scrollToBottom by lazy { MutableSharedFlow<Unit>() }

    /**
     * All startup work runs in one IO coroutine in viewModelScope; the child launches and launchIn
     * collectors are its children and are cancelled with it.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) {
            // Registering before entering the session lets messages that arrive during entry reach
            // onMessage and onMessages.
            imSender.addListener(this@ChatHomeVM)
            loadJob = launch {
                imSender.enterSession(args.sessionSelector)
            }
            // flatMapLatest cancels the previous upload-message stream whenever the task list
            // changes, so only messages for the current tasks are merged in.
            uploadTaskRepo.observeUploadTasks(args.sessionSelector)
                .flatMapLatest { tasks -> imSender.observeUploadMessages(tasks) }
                .onEach { messages ->
                    val items = messages.mapNotNull { toChatItem(it) }
                    setState {
                        copy(pagingData = pagingData.withItems(mergeDistinct(items, pagingData.items)))
                    }
                }
                .launchIn(this)
            // distinctUntilChanged keeps an unchanged permission value from issuing another state
            // update.
            sessionRepo.observeChatPermission(args.sessionSelector)
                .distinctUntilChanged()
                .onEach { permission -> setState { copy(permissionAsync = permission) } }
                .launchIn(this)
            launch { emoticonRepo.syncEmoticons() }
            // Reports the session as synced when the screen opens; onCleared reports it again on
            // close.
            launch { syncSession() }
            userRepo.observeCurrentUser()
                .map { it.avatar }
                .distinctUntilChanged()
                .onEach { avatar -> setState { copy(selfAvatar = avatar) } }
                .launchIn(this)
        }
    }

    /**
     * Looks up by client message id, the same key mergeDistinct deduplicates on; returns null when
     * the message is not in the loaded pages.
     */
    suspend fun getMessageItem(messageId: String): ChatMessage? =
        awaitState().pagingData.items.firstOrNull { it.clientMsgId == messageId }

    /**
     * Decides in order: a message not in the list gives Irrevocable, an own message inside the
     * time window gives Recallable, otherwise the cached canRevoke flag decides. Example: an own
     * message sent 100000 ms ago passes because it is newer than now minus 180000; one sent 200000
     * ms ago falls through to the permission flag.
     */
    suspend fun getRevokeType(msgId: String): RevokeMode {
        val state = awaitState()
        val message = state.pagingData.items.firstOrNull { it.clientMsgId == msgId }
            ?: return RevokeMode.Irrevocable
        // 自己发送的消息三分钟内可撤回
        if (message.isSelf && message.messageTime >= System.currentTimeMillis() - 180000L) {
            return RevokeMode.Recallable
        }
        val canRevoke = state.permissionAsync()?.canRevoke
        if (canRevoke == null) {
            // Starts an asynchronous permission fetch; this call does not wait for it and goes on
            // to return Irrevocable. GrantedType makes emitPermissionState return without emitting
            // an event.
            checkPermission(ChatHomeUiState.PermissionResultType.GrantedType)
        }
        return if (canRevoke == true) RevokeMode.Revocable else RevokeMode.Irrevocable
    }

    fun scrollToBottomFlow(): Flow<Unit> = scrollToBottom

    fun permissionResultFlow(): Flow<ChatHomeUiState.PermissionResult> = eventFlow

    /**
     * The paging key's sequence is passed as the history cursor, and a null key on the first page
     * leaves the starting point to loadHistory. The join runs when this function is called, before
     * the flow is collected.
     */
    override suspend fun loadDataFlow(
        state: ChatHomeUiState,
        param: PagingRequestParam<ChatMessage>
    ): Flow<PagingResponse<ChatMessage>> {
        // 等待会话初始化完成后再加载
        loadJob?.join()
        return flow {
            val messages = imSender.loadHistory(args.sessionSelector, param.key?.sequence)
            // Messages that toChatItem rejects are dropped, so a page can hold fewer items than
            // loadHistory returned.
            emit(PagingResponse.success(messages.mapNotNull { toChatItem(it) }))
        }.catch { emit(PagingResponse.failure(it)) }
    }

    /**
     * A null permission from the repository ends the coroutine with no event emitted.
     */
    fun checkPermission(type: ChatHomeUiState.PermissionResultType) {
        viewModelScope.launch(Dispatchers.Default) {
            val permission = sessionRepo.fetchChatPermission(args.sessionSelector) ?: return@launch
            emitPermissionState(type, permission)
        }
    }

    /**
     * This and pagingDataOf let the base class read and write the paged list stored inside
     * ChatHomeUiState.
     */
    override fun withPagingData(
        state: ChatHomeUiState,
        pagingData: PagingState<ChatMessage>
    ): ChatHomeUiState = state.copy(pagingData = pagingData)

    override fun pagingDataOf(state: ChatHomeUiState): PagingState<ChatMessage> =
        state.pagingData

    fun minusEmotion(id: String) {
        // The reducer stores each value executeFlow produces in minusEmoticonAsync.
        executeFlow(ChatHomeUiState::minusEmoticonAsync, { copy(minusEmoticonAsync = it) }) {
            emoticonRepo.removeEmoticon(id)
        }
    }

    fun pauseUpload(pkgName: String) {
        viewModelScope.launch(Dispatchers.IO) {
            uploadManager.pauseUpload(pkgName)
        }
    }

    fun plusEmoticon(info: OssImageInfo) {
        executeFlow(ChatHomeUiState::plusEmoticonAsync, { copy(plusEmoticonAsync = it) }) {
            emoticonRepo.addEmoticon(info)
        }
    }

    /**
     * Only uploads the image; unlike sendImage(Uri), the result is not saved to the session and no
     * scroll is signalled. The SupervisorJob in the context becomes the coroutine's parent in
     * place of viewModelScope's job, so clearing the ViewModel does not cancel this upload.
     */
    fun resendImage(uri: Uri) {
        viewModelScope.launch(Dispatchers.IO + SupervisorJob()) {
            imageUploader.uploadImageAsync(uri)
        }
    }

    fun resumeUpload(pkgName: String) {
        viewModelScope.launch(Dispatchers.IO) {
            uploadManager.resumeUpload(pkgName)
        }
    }

    /**
     * Irrevocable requests return at once; Recallable and Revocable take the same path here.
     */
    fun revokeMsg(msgId: String, revokeType: RevokeMode) {
        if (revokeType == RevokeMode.Irrevocable) return
        viewModelScope.launch(Dispatchers.IO) {
            val state = awaitState()
            val message = state.pagingData.items.firstOrNull { it.clientMsgId == msgId }
                ?: return@launch
            imSender.revokeMessage(args.sessionId, message.serverMsgId)
            // The replacement keeps the original ids, sequence and time, so its place in the
            // time-sorted list stays the same; the sender's nick fills the name slot that
            // toChatItem fills with the revoking user's role name.
            val revokeMessage = ChatMessage.RevokeMessage(
                message.clientMsgId,
                message.serverMsgId,
                message.sequence,
                message.messageTime,
                message.nick
            )
            setState {
                // Replacement matches by equality with the item looked up above, so an item
                // changed in the meantime is left as it is.
                copy(pagingData = pagingData.withItems(pagingData.items.map { if (it == message) revokeMessage else it }))
            }
        }
    }

    /**
     * Local item first: it carries the new client id, an empty server id, sequence 0 and the
     * current time, so it sorts last. When the SDK reports a message with the same client id,
     * mergeDistinct keeps the incoming copy and drops this one.
     */
    fun sendAlbumShare(info: ImAlbumInfo) {
        viewModelScope.launch(Dispatchers.IO) {
            val clientMsgId = imSender.newClientMsgId()
            val user = userRepo.currentUser()
            appendItem(
                ChatMessage.AlbumShareMessage(
                    clientMsgId, "", 0L, System.currentTimeMillis(), true, "", "", false, user.avatar, info
                )
            )
            val json = ImJsonCodec.albumToJson(info)
            imSender.sendCustomMessage(args.sessionSelector, MessageContentCustom(json), clientMsgId)
            scrollToBottom.emit(Unit)
        }
    }

    /**
     * Same local-item-then-send order as sendAlbumShare, with the emoticon's path, width and
     * height encoded as custom JSON.
     */
    fun sendEmoticon(path: String, width: Int, height: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val clientMsgId = imSender.newClientMsgId()
            val user = userRepo.currentUser()
            appendItem(
                ChatMessage.RemoteEmoticonMessage(
                    clientMsgId, "", 0L, System.currentTimeMillis(), true, "", "", false, user.avatar,
                    width, height, path
                )
            )
            val json = ImJsonCodec.emoticonToJson(path, width, height)
            imSender.sendCustomMessage(args.sessionSelector, MessageContentCustom(json), clientMsgId)
            scrollToBottom.emit(Unit)
        }
    }

    /**
     * A null upload result ends the call silently; on success the remote path and dimensions go to
     * the session repository, and no local item is appended here.
     */
    fun sendImage(uri: Uri) {
        viewModelScope.launch(Dispatchers.IO + SupervisorJob()) {
            val result = imageUploader.uploadImageAsync(uri)
                ?: return@launch
            sessionRepo.saveImageUpload(
                args.sessionSelector,
                uri,
                result.remotePath,
                result.width,
                result.height
            )
            scrollToBottom.emit(Unit)
        }
    }

    fun sendImage(imageInfo: OssImageInfo) {
        viewModelScope.launch(Dispatchers.IO) {
            val clientMsgId = imSender.newClientMsgId()
            val user = userRepo.currentUser()
            appendItem(
                ChatMessage.RemoteImageMessage(
                    clientMsgId, "", 0L, System.currentTimeMillis(), true, "", "", false, user.avatar, imageInfo
                )
            )
            // The JSON carries the remote url and path, the dimensions and the format's value.
            val json = ImJsonCodec.imageToJson(
                imageInfo.url,
                imageInfo.path,
                imageInfo.width,
                imageInfo.height,
                imageInfo.format.value
            )
            imSender.sendCustomMessage(args.sessionSelector, MessageContentCustom(json), clientMsgId)
            scrollToBottom.emit(Unit)
        }
    }

    fun sendLocalApk(pkgName: String, size: Long, sha256: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // The trailing Unit makes the result Result<Unit> whatever sendLocalApk returns; a
            // thrown exception only suppresses the scroll, and no local item is appended here.
            val result = runCatching {
                uploadManager.sendLocalApk(pkgName, size, sha256, null, args.sessionSelector)
                Unit
            }
            if (result.isSuccess) {
                scrollToBottom.emit(Unit)
            }
        }
    }

    /**
     * Same local-item-then-send order as sendAlbumShare, with the apk share info encoded as custom
     * JSON.
     */
    fun sendShareApk(apkInfo: ImApkShareInfo) {
        viewModelScope.launch(Dispatchers.IO) {
            val clientMsgId = imSender.newClientMsgId()
            val user = userRepo.currentUser()
            appendItem(
                ChatMessage.ApkShareMessage(
                    clientMsgId, "", 0L, System.currentTimeMillis(), true, "", "", false, user.avatar, apkInfo
                )
            )
            val json = ImJsonCodec.apkShareToJson(apkInfo)
            imSender.sendCustomMessage(args.sessionSelector, MessageContentCustom(json), clientMsgId)
            scrollToBottom.emit(Unit)
        }
    }

    override fun onMessages(messageList: List<Message>) {
        // Listener callbacks are not limited to this session, so only messages whose sessionId
        // matches the screen's are converted.
        handleMessages(messageList.filter { it.sessionId == args.sessionId })
    }

    fun sendTextMessage(input: String) {
        // Input that is empty or only whitespace is ignored.
        if (input.isBlank()) return
        viewModelScope.launch(Dispatchers.IO) {
            val clientMsgId = imSender.newClientMsgId()
            val user = userRepo.currentUser()
            // Unlike the custom-message sends, this local item carries the user's id and nickname.
            appendItem(
                ChatMessage.TextMessage(
                    clientMsgId,
                    "",
                    0L,
                    System.currentTimeMillis(),
                    true,
                    user.userId ?: "",
                    user.nickname,
                    false,
                    user.avatar,
                    input
                )
            )
            val sent = imSender.sendTextMessage(args.sessionSelector, input, clientMsgId)
            // The local item stays in the list whether the send succeeds or not; only the scroll
            // or the toast depends on the result.
            if (sent) {
                scrollToBottom.emit(Unit)
            } else {
                ToastUtils.x("发送失败")
            }
        }
    }

    override fun onMessage(message: Message) {
        // Same session filter as onMessages, applied to a single message.
        if (message.sessionId != args.sessionId) return
        handleMessages(listOf(message))
    }

    fun changeBottomType(info: ChatHomeUiState.BottomPanelType, isUserAction: Boolean = false) {
        // Only a user action that opens the expanded panel scrolls; programmatic changes to
        // Expanded do not, and bottomTypeByUser records which source made the last change.
        if (isUserAction && info is ChatHomeUiState.BottomPanelType.Expanded) {
            viewModelScope.launch {
                scrollToBottom.emit(Unit)
            }
        }
        setState { copy(bottomType = info, bottomTypeByUser = isUserAction) }
    }

    fun createDownload(messageId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val state = awaitState()
            // Only received apk messages, not own ones, with non-null apkInfo start a download;
            // each url entry maps one-to-one to a DownloadUrl.
            val message = state.pagingData.items
                .filterIsInstance<ChatMessage.LocalApkMessage>()
                .firstOrNull { it.clientMsgId == messageId && !it.isSelf }
                ?: return@launch
            val localApkInfo = message.apkInfo ?: return@launch
            val urls = localApkInfo.urls.map { url ->
                DownloadUrl(url.isOfficial, url.channelName, url.channelId)
            }
            downloadRepo.createDownload(
                localApkInfo.pkgName,
                localApkInfo.appName,
                localApkInfo.iconUrl,
                localApkInfo.versionName,
                localApkInfo.size,
                localApkInfo.sha256,
                urls
            )
        }
    }

    fun getArgs(): ChatHomeArgs = args

    override fun onCleared() {
        // The listener is removed first so no further callbacks reach this ViewModel; the session
        // is then reported synced once more.
        imSender.removeListener(this)
        syncSession()
        super.onCleared()
    }

    override fun firstItem(list: List<ChatMessage>): ChatMessage {
        // first() throws on an empty list, so this relies on the caller passing a non-empty list.
        return list.first()
    }

    private fun syncSession() {
        sessionManager.onSessionSynced(args.sessionId, null, null)
    }

    /**
     * 处理消息列表并更新UI
     */
    private fun handleMessages(messages: List<Message>) {
        // Messages toChatItem rejects are dropped; if all are rejected, updateItems returns
        // without a state update.
        updateItems(messages.mapNotNull { toChatItem(it) })
    }

    /**
     * Status is checked before content: deleted and failed messages yield null, and revoked ones
     * become RevokeMessage whatever their content. Otherwise text content becomes TextMessage, and
     * other content is routed by the resolved type to the matching ImJsonCodec parser; a parser
     * returning null or an unlisted type drops the message.
     */
    private fun toChatItem(from: Message): ChatMessage? {
        val userId = from.getFromUser().getRoleId()
        val messageId = from.getClientMsgId()
        val serverMsgId = from.getMsgId()
        val sequence = from.getSequence()
        val messageTime = from.getTime()
        val name = from.getFromUser().getRoleName()
        val avatar = from.getFromUser().getIconUrl()
        val isSelf = from.isSelfSend()
        val status = from.getStatus()
        val type = MessageTypeResolver.resolveType(from)
        val content = from.getContent()
        return when (status) {
            MessageStatus.DELETED -> null
            MessageStatus.FAILED -> {
                ToastUtils.x("发送失败")
                null
            }

            MessageStatus.REVOKED -> {
                // The revoking user is read from the SDK extra map as a JSON string and its
                // roleName becomes the label; a missing entry gives an empty name.
                val revokeUser = (from.getSdkExtra()["revokeUser"] as String?)?.let {
                    org.json.JSONObject(it).optString("roleName")
                }
                ChatMessage.RevokeMessage(
                    messageId,
                    serverMsgId,
                    sequence,
                    messageTime,
                    revokeUser ?: ""
                )
            }

            else -> if (content is MessageContentText) {
                ChatMessage.TextMessage(
                    messageId, serverMsgId, sequence, messageTime, isSelf, userId, name,
                    showSenderName, avatar, content.getText()
                )
            } else {
                // Custom content is read as text through getText(), and each branch parses that
                // string with the codec matching the resolved type.
                when (type) {
                    ShareChannel.GameError -> ImJsonCodec.parseStockFail(content.getText())?.let { stock ->
                        ChatMessage.StockFailMessage(
                            messageId, serverMsgId, sequence, messageTime, isSelf, userId, name,
                            showSenderName, avatar, stock.title, stock.content
                        )
                    }

                    ShareChannel.Image -> ImJsonCodec.parseImage(content.getText())?.let { image ->
                        ChatMessage.RemoteImageMessage(
                            messageId, serverMsgId, sequence, messageTime, isSelf, userId, name,
                            showSenderName, avatar, image
                        )
                    }

                    ShareChannel.Emoticon -> ImJsonCodec.parseEmoticon(content.getText())?.let { emoticon ->
                        ChatMessage.RemoteEmoticonMessage(
                            messageId, serverMsgId, sequence, messageTime, isSelf, userId, name,
                            showSenderName, avatar, emoticon.width, emoticon.height, emoticon.path
                        )
                    }

                    ShareChannel.LocalApk -> ImJsonCodec.parseLocalApk(content.getText())?.let { apk ->
                        ChatMessage.LocalApkMessage(
                            messageId, serverMsgId, sequence, messageTime, isSelf, userId, name,
                            showSenderName, avatar, apk
                        )
                    }

                    ShareChannel.ShareApk -> ImJsonCodec.parseApkShare(content.getText())?.let { share ->
                        ChatMessage.ApkShareMessage(
                            messageId, serverMsgId, sequence, messageTime, isSelf, userId, name,
                            showSenderName, avatar, share
                        )
                    }

                    ShareChannel.SharePosts -> ImJsonCodec.parsePosts(content.getText())?.let { post ->
                        ChatMessage.PostsShareMessage(
                            messageId, serverMsgId, sequence, messageTime, isSelf, userId, name,
                            showSenderName, avatar, post
                        )
                    }

                    ShareChannel.ShareAlbum -> ImJsonCodec.parseAlbum(content.getText())?.let { album ->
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
     * GrantedType returns without emitting; each other type sends one ChatPermission field along
     * with the type.
     */
    private suspend fun emitPermissionState(
        type: ChatHomeUiState.PermissionResultType,
        chatPermission: ChatPermission
    ) {
        val message = when (type) {
            ChatHomeUiState.PermissionResultType.GrantedType -> return
            ChatHomeUiState.PermissionResultType.DeniedType -> chatPermission.canChat
            ChatHomeUiState.PermissionResultType.RejectedType -> chatPermission.sendApkPermission
            ChatHomeUiState.PermissionResultType.PendingType -> chatPermission.sendImagePermission
        }
        eventFlow.emit(ChatHomeUiState.PermissionResult(type, message))
    }

    private fun appendItem(item: ChatMessage) {
        // Local sends go through the same merge as server messages, so a later server copy with
        // the same client id replaces this item.
        updateItems(listOf(item))
    }

    private fun updateItems(items: List<ChatMessage>) {
        // An empty list returns early so no state update is issued.
        if (items.isEmpty()) return
        setState {
            copy(pagingData = pagingData.withItems(mergeDistinct(items, pagingData.items)))
        }
    }

    /**
     * distinctBy keeps the first occurrence, so items in first replace same-id items already in
     * second. Example: an incoming server copy of id A in first replaces the local item A in
     * second. The result is then sorted by messageTime ascending; sortedBy is stable, so equal
     * times keep their merged order.
     */
    private fun mergeDistinct(
        first: List<ChatMessage>,
        second: List<ChatMessage>
    ): List<ChatMessage> {
        return (first + second)
            .distinctBy { it.clientMsgId }
            .sortedBy { it.messageTime }
    }

    companion object Factory : ViewModelFactoryBase<ChatHomeVM, ChatHomeUiState>() {
        /**
         * Builds the ViewModel from the screen args carried by the ViewModelContext and the Koin
         * container its dependencies are injected from.
         */
        override fun create(context: ViewModelContext, koin: Koin): ChatHomeVM {
            return ChatHomeVM(context.args(), koin)
        }
    }
}
