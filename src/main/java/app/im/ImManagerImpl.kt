/*
 * Wraps the chat SDK client as the app's chat service: it configures and initialises the SDK, logs
 * in by role, and forwards sends, history queries, group edits and read marks to the authorised
 * client. SDK lifecycle, session and message callbacks land on this object. They update a
 * connection-state flow and a raw session list, and fan messages out to registered listeners.
 * Every authorised call first checks the process-wide login flag kept in the memory cache. The
 * session list reaches screens through one combined flow that hides, mutes, pins, sorts and
 * decorates conversations with group info from the local repositories.
 */
package app.im

import app.msg.ImGroupInfo
import app.msg.PostsItem
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.blankj.utilcode.util.MetaDataUtils
import com.ixmerex.csdk.Csdk
import com.ixmerex.csdk.framework.Platform
import com.ixmerex.csdk.framework.component.log.LogLevel
import com.ixmerex.csdk.framework.component.log.impl.ILog
import com.ixmerex.csdk.internal.v2.Client
import com.ixmerex.csdk.internal.v2.CsdkConfig
import com.ixmerex.csdk.internal.v2.config.StorageConfig
import com.ixmerex.csdk.internal.v2.domain.enums.ClientResultCode
import com.ixmerex.csdk.internal.v2.domain.enums.LogoutReason
import com.ixmerex.csdk.internal.v2.domain.enums.QueryDirection
import com.ixmerex.csdk.internal.v2.domain.listener.ClientLifecycleListener
import com.ixmerex.csdk.internal.v2.domain.listener.MessageListener
import com.ixmerex.csdk.internal.v2.domain.listener.SessionListener
import com.ixmerex.csdk.internal.v2.domain.model.entity.ClientLifecycle
import com.ixmerex.csdk.internal.v2.domain.model.entity.Group
import com.ixmerex.csdk.internal.v2.domain.model.entity.Message
import com.ixmerex.csdk.internal.v2.domain.model.entity.MessageContent
import com.ixmerex.csdk.internal.v2.domain.model.entity.MessageContentCustom
import com.ixmerex.csdk.internal.v2.domain.model.entity.MessageContentText
import com.ixmerex.csdk.internal.v2.domain.model.entity.Session
import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionItem
import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionSelector
import com.ixmerex.csdk.internal.v2.domain.model.request.ChatRoomCreateOptions
import com.ixmerex.csdk.internal.v2.domain.model.request.ChatRoomJoinReq
import com.ixmerex.csdk.internal.v2.domain.model.request.ChatRoomQuitReq
import com.ixmerex.csdk.internal.v2.domain.model.request.ChatRoomUpdateReq
import com.ixmerex.csdk.internal.v2.domain.model.request.MessageListReq
import com.ixmerex.csdk.internal.v2.domain.model.request.MessageRevokeReq
import com.ixmerex.csdk.internal.v2.domain.model.request.MessageSendReq
import com.ixmerex.csdk.internal.v2.domain.model.request.RoleLoginReq
import com.ixmerex.csdk.internal.v2.domain.model.request.SessionListReq
import com.ixmerex.csdk.internal.v2.domain.model.request.SessionReadMarkReq
import com.ixmerex.csdk.internal.v2.domain.model.request.SessionRefreshReq
import com.ixmerex.csdk.internal.v2.domain.model.request.UserGroupListReq
import app.listen.MessageListener2
import app.chat.data.ImChatRepository
import app.chat.conversation.ConversationItem
import app.im.ImJsonCodec
import app.chat.mapper2.ConversationMapper
import game.hero.common.ext.distinctList
import game.hero.common.ext.mapEach
import game.hero.lib.im.entity.ImApkShareInfo
import game.hero.lib.im.entity.ImImageInfo
import game.hero.lib.im.entity.ImPostsGroupInfo
import game.hero.lib.im.entity.ImPostsInfo
import game.hero.lib.im.entity.ImSimpleApkInfo
import game.hero.lib.im.entity.ImSimpleUser
import im.db.ImDao
import im.db.QuietSessionDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import java.util.UUID
import java.util.concurrent.CopyOnWriteArraySet
import org.koin.core.Koin
import app.event.SessionState

class ImManagerImpl(
    private val koin: Koin
) : ClientLifecycleListener, SessionListener, MessageListener, CoroutineScope,
    ImChatService {

    /**
     * Both jobs live in the companion, so every instance shares them; logins from any instance
     * queue behind the same initialisation and login jobs.
     */
    companion object {
        /**
         * Written only by initSdk().
         */
        var isInitialized: Boolean = false
            private set

        private val initJob = SupervisorJob()
        private val loginJob = SupervisorJob()
    }

    /**
     * Created on first access, so nothing touches the SDK until a method or the init block needs
     * the client.
     */
    private val _client: Client by lazy { Csdk.V2() }
    private val _userDao: ImDao by koin.inject()
    private val _sessionDao: QuietSessionDao by koin.inject()
    private val _messageDao: ImChatRepository by koin.inject()
    private val _connectEvent by lazy { MutableStateFlow<SessionState>(SessionState.Initial) }
    private val _groupList by lazy { MutableStateFlow(emptyList<ImGroupInfo>()) }
    private val _sessions by lazy { MutableStateFlow(emptyList<ConversationItem>()) }
    /**
     * The combined flow is built once, on the first observeSessions() call, and every later caller
     * receives that same flow instance.
     */
    private val _chatFlow = lazy { buildSessionsState }
    private val _listeners by lazy { CopyOnWriteArraySet<MessageListener2>() }
    /**
     * Matches a scheme followed by non-whitespace, so a match ends at the first space and trailing
     * words are not part of the link.
     */
    private val _urlMatcher = "(http|https)://\\S*".toRegex()

    /**
     * Backed by the static memory cache rather than a field, so the flag is shared across
     * instances; login() sets it, onLogout() removes it, and anything other than true reads as
     * logged out.
     */
    val isLogin: Boolean
        get() = CacheMemoryStaticUtils.get<Any>("imLogin") == true

    private fun createLogger(name: String, level: LogLevel): ILog = UtilLogAdapter(name, level)

    /**
     * A setting: the system property of that name, else the manifest's meta-data (where
     * IM_SERVER_URL points at 127.0.0.1).
     */
    private fun setting(name: String): String = System.getProperty(name) ?: MetaDataUtils.getMetaDataInApp(name)

    /**
     * Fetches sessions from the server only when the in-memory list is still empty, so a list
     * already filled by onChanged() is not overwritten; a thrown exception or a failed result
     * leaves the list unchanged.
     */
    private suspend fun loadSessions() {

        if (getSessions().isNotEmpty()) return

        val result = runCatching {
            _client.authorized().session().list(SessionListReq())
        }.getOrNull()

        if (result?.isSuccess == true) {
            // Items the mapper returns null for are dropped instead of failing the whole list.
            val list = (result.data).list.mapNotNull { item -> ConversationMapper.toConversation(item) }
            _sessions.emit(list)
        }
    }

    override suspend fun refreshSessions() {

        if (!isLogin) return

        _client.authorized().session().refresh(SessionRefreshReq())
    }

    override suspend fun getSession(selector: SessionSelector): Session? {

        if (!isLogin) return null

        return _client.authorized().session()
            .toSession(selector)
    }

    override suspend fun setGroupInfos(list: List<ImGroupInfo>) {
        _groupList.emit(list)
    }

    override suspend fun quitGroup(groupId: String, groupType: String) {

        if (!isLogin) return

        _client.authorized().chatroom().quit(ChatRoomQuitReq(groupType, groupId))
    }

    /**
     * Reads only the SDK's local store, starting from the oldest end with no cursor, and returns
     * at most size messages; a failed query gives an empty list.
     */
    override suspend fun loadMessages(sessionId: String, size: Int): List<Message> {

        if (!isLogin) return emptyList()

        val result = _client.authorized().message()
            .listLocalMessages(sessionId, MessageListReq(QueryDirection.OLDEST, null, size))

        val list = if (result.isSuccess) {
            result.data.list
        } else {
            emptyList()
        }

        return list
    }

    /**
     * Text containing a link is never sent as plain text: only the first link is resolved, and if
     * it resolves to nothing, to a placeholder, or the lookup throws, the method returns false
     * without sending anything.
     */
    override suspend fun sendTextMessage(
        session: SessionSelector,
        text: String,
        clientMsgId: String,
    ): Boolean {

        if (!isLogin) return false

        val messageContent: MessageContent?

        if (_urlMatcher.find(text) != null) {

            val url = _urlMatcher.find(text)!!.groups[0]!!.value

            // A shared link is sent as a card when it can be resolved
            val previewInfo: PostsItem? = runCatching {
                _messageDao.getImUrlType(url)
            }.getOrNull()

            val json: String? = when (previewInfo) {
                is PostsItem.ApkInfo -> ImJsonCodec.apkShareToJson(
                    ImApkShareInfo(
                        previewInfo.apkId,
                        previewInfo.label,
                        previewInfo.iconUrl,
                        previewInfo.playerCount,
                        previewInfo.reserveCount
                    )
                )

                is PostsItem.PostsInfo -> ImJsonCodec.postsToJson(
                    ImPostsInfo(
                        previewInfo.id,
                        ImSimpleUser(
                            previewInfo.authorInfo.userId,
                            previewInfo.authorInfo.avatar,
                            previewInfo.authorInfo.nickname
                        ),
                        previewInfo.title,
                        previewInfo.content,
                        (previewInfo.videoInfo?.cover ?: previewInfo.imageInfo)?.let {
                            ImImageInfo(
                                it.host,
                                it.path,
                                it.width,
                                it.height,
                                it.source.value
                            )
                        },
                        previewInfo.videoInfo != null,
                        previewInfo.apkInfo?.let {
                            ImSimpleApkInfo(
                                it.apkId,
                                it.label,
                                it.iconUrl
                            )
                        },
                        previewInfo.groupInfo?.let {
                            ImPostsGroupInfo(
                                it.id,
                                it.avatarUrl,
                                it.title
                            )
                        }
                    )
                )

                PostsItem.Placeholder, null -> null
            }

            messageContent = if (json != null) MessageContentCustom(json) else null

        } else {

            messageContent = MessageContentText(text)
        }

        // The caller gets false both for an unresolvable link and for a failed send, so the two
        // cases cannot be told apart from the result.
        return if (messageContent == null) false else sendMessage2(session, messageContent, clientMsgId)
    }

    override suspend fun updateGroupTitle(groupId: String, groupType: String, title: String) {

        if (!isLogin) return

        _client.authorized().chatroom().update(ChatRoomUpdateReq(groupType, groupId).apply {
            setTitle(title)
        })
    }

    /**
     * Not suspending, so the SDK query runs on the caller's thread; lastMsgId is the paging
     * cursor, and null starts from the end.
     */
    override fun getMessagesBefore(sessionId: String, lastMsgId: String?, pageSize: Int): List<Message> {

        if (!isLogin) return emptyList()

        val result = _client.authorized().message()
            .listMessages(sessionId, MessageListReq(QueryDirection.OLDEST, lastMsgId, pageSize))

        val list = if (result.isSuccess) {
            result.data.list

        } else {
            emptyList()
        }

        return list
    }

    override suspend fun sendMessage2(
        session: SessionSelector,
        message: MessageContent,
        clientMsgId: String,
    ): Boolean {

        if (!isLogin) return false

        return _client.authorized().message().sendMessage(session, MessageSendReq(clientMsgId, message)).isSuccess
    }

    /**
     * Returns at once when already logged in; otherwise the work runs as a child of the shared
     * loginJob rather than of this object's own job, so queued attempts can find each other
     * through loginJob.children.
     */
    override fun login(userId: String, nick: String, avatarUrl: String) {

        if (isLogin) return

        launch(loginJob) {

            // Wait for a running initialisation and for earlier login attempts
            initJob.children.forEach { job -> job.join() }

            // Short-circuit: initSdk() is called only when initialisation has not yet succeeded.
            if (!isInitialized && !initSdk()) return@launch

            // Earlier queued login attempts are joined one by one; the current coroutine and the
            // ones queued after it are skipped, so two attempts never wait on each other.
            loginJob.children.takeWhile { job -> job != coroutineContext.job }.forEach { job ->
                job.join()
            }

            // Checked again after waiting, because an earlier queued attempt may have logged in
            // meanwhile.
            if (isLogin) return@launch

            val request = RoleLoginReq().apply {
                // The server id is fixed, so every login uses the same server.
                setServerId("1")
                setRoleId(userId)
                setRoleName(nick)
                setAvatarUrl(avatarUrl)
            }

            val loginResult = runCatching {
                _client.apis().auth().loginByRole(request)

            }.getOrNull()

            // On success the flag is set before refreshSessions(), which returns early when the
            // flag is not set; a thrown exception is treated like a failed result and reports
            // Failure.
            if (loginResult?.isSuccess == true) {
                CacheMemoryStaticUtils.put("imLogin", true)
                refreshSessions()
            } else {
                _connectEvent.emit(SessionState.Failure)
            }
        }
    }

    override fun observeSessions(): Flow<List<ConversationItem>> = _chatFlow.value

    /**
     * Only a state that stays unchanged for two seconds reaches collectors; for example Pending
     * followed by Success within one second delivers only Success. Equal consecutive states are
     * also merged by the state flow.
     */
    override fun observeEvents(): Flow<SessionState> = _connectEvent.debounce(2_000L)

    /**
     * Only the in-memory list is cleared; loadSessions() will then query the server again on the
     * next connect.
     */
    override fun clearCache() {
        _sessions.value = emptyList()
    }

    /**
     * A random UUID with its dashes removed, giving 32 hex characters.
     */
    override fun newClientMsgId() = UUID.randomUUID().toString()
        .replace("-", "")

    override fun addListener(listener: MessageListener2) {
        _listeners.add(listener)
    }

    /**
     * A null list is ignored and leaves the current sessions unchanged; otherwise the whole list
     * is replaced, not merged.
     */
    override fun onChanged(sessionList: List<SessionItem>?) {

        if (sessionList == null) return

        launch {
            _sessions.emit(sessionList.mapNotNull { item -> ConversationMapper.toConversation(item) })
        }
    }

    /**
     * Three separate coroutines are started, so the Success event, the message sync and the
     * session load do not wait for each other; the last two run on the IO dispatcher in parallel
     * with the serial scope.
     */
    override fun onConnected(info: ClientLifecycle.ConnectedInfo?) {

        launch { _connectEvent.emit(SessionState.Success) }

        launch(Dispatchers.IO) {

            // The sync is skipped when not logged in, because only the authorised client can sync.
            if (isLogin) _client.authorized()
                .message()
                .syncNewMessages(Int.MAX_VALUE)
        }

        launch(Dispatchers.IO) {
            // Load runs before refresh in the same coroutine, so the cached list is filled first
            // and then brought up to date.
            loadSessions()
            refreshSessions()
        }
    }

    override fun onConnecting() {
        launch { _connectEvent.emit(SessionState.Pending) }
    }

    override fun onDisConnected(info: ClientLifecycle.DisConnectedInfo?) = Unit

    /**
     * The login flag is removed before the state is emitted, so collectors reacting to the new
     * state already see isLogin as false; a null info leaves the flag set.
     */
    override fun onLogout(info: ClientLifecycle.LogoutInfo?) {

        if (info == null) return

        CacheMemoryStaticUtils.remove("imLogin")

        launch {

            when (info.reason) {
                // The state the screens show as "connect failed, retry".
                LogoutReason.AUTH_EXPIRE -> _connectEvent.emit(SessionState.Loading)

                LogoutReason.KICK_OFF -> _connectEvent.emit(SessionState.Closed)

                // Reasons not listed here emit nothing, so the last connection state stays in
                // place.
                LogoutReason.CONNECT_FAILED -> _connectEvent.emit(SessionState.Cancelled)

                else -> Unit
            }
        }
    }

    /**
     * A null batch is dropped; each listener receives the whole batch in one call.
     */
    override fun onReceived(list: List<Message>?) {

        if (list == null) return

        // Listeners are called on the SDK's calling thread. The set is copy-on-write, so
        // listeners may be added or removed from any thread, even inside this callback.
        _listeners.forEach { listener -> listener.onMessages(list) }
    }

    override fun onStatusChanged(message: Message?) {

        if (message == null) return

        _listeners.forEach { listener -> listener.onMessage(message) }
    }

    override fun removeListener(listener: MessageListener2) {
        _listeners.remove(listener)
    }

    /**
     * The blocked-list result is not read here; the call only asks the SDK to fetch it.
     */
    override fun refreshBanList() {

        if (!isLogin) return

        launch {
            _client.authorized().relationship().listBlocked()

        }
    }

    override suspend fun updateGroupIcon(groupId: String, groupType: String, iconUrl: String) {

        if (!isLogin) return

        _client.authorized().chatroom().update(ChatRoomUpdateReq(groupType, groupId).apply {
            setIconUrl(iconUrl)
        })
    }

    override suspend fun revokeMessage(sessionId: String, msgId: String) {

        if (!isLogin) return

        _client.authorized().message().revoke(MessageRevokeReq(sessionId, msgId))
    }

    /**
     * At most one reconnect runs at a time: while a child of connectJob is still active, further
     * calls return without starting another.
     */
    override fun reconnect() {

        if (!isLogin) return

        if (connectJob.children.count() > 0) return

        launch(connectJob) {

            _client.authorized()
                .conn()
                .ensureConnection()
        }
    }

    override fun getSessions(): List<ConversationItem> = _sessions.value

    override suspend fun markSessionRead(sessionId: String) {

        if (!isLogin) return

        // The sequence comes from the cached session first, then from the last stored message;
        // when neither exists the session is not marked read at all.
        val sequence = getSessions().firstOrNull { it.info.sessionId == sessionId }?.info?.lastSequenceId
            ?: _userDao.getLastMessage(sessionId)?.sequence
            ?: return

        _client.authorized().session().markReadCursor(sessionId, SessionReadMarkReq(sequence))
    }

    /**
     * Join also carries create options, so title and icon are used when the room does not exist
     * yet; the result is the SDK's success flag.
     */
    override suspend fun joinGroup(groupId: String, type: String, title: String, iconUrl: String): Boolean {

        if (!isLogin) return false

        return _client.authorized().chatroom().join(ChatRoomJoinReq(type, groupId).apply {
            setCreateOptions(ChatRoomCreateOptions().apply {
                setTitle(title)
                setIconUrl(iconUrl)
            })

        }).isSuccess
    }

    /**
     * Limited to one thread, so coroutines launched with this context alone run one at a time;
     * launches that pass Dispatchers.IO leave that limit.
     */
    override val coroutineContext = Dispatchers.IO.limitedParallelism(1) + SupervisorJob()

    private val connectJob = SupervisorJob()

    /**
     * Kotlin runs initialisers in textual order, so this block must stay below coroutineContext
     * and connectJob; launching earlier would read an uninitialised context. Subscription happens
     * asynchronously, so SDK callbacks start only after this coroutine runs.
     */
    init {
        launch(Dispatchers.IO) {
            _client.subscribeClientLifecycle(this@ImManagerImpl)
            _client.subscribeSessionEvents(this@ImManagerImpl)
            _client.subscribeMessageEvents(this@ImManagerImpl)
        }
    }

    /**
     * Runs synchronously and blocks its caller for the whole SDK init call. A repeat-initialise
     * code counts as success, so calling it again after an earlier success still returns true.
     */
    override fun initSdk(): Boolean {

        val clientId = setting("IM_PRODUCT_ID")
        val clientKey = setting("IM_PRODUCT_KEY")

        val config = CsdkConfig(setting("IM_SERVER_URL"), clientId, clientKey).apply {
            setPlatform(Platform.ANDROID)
            setStorage(StorageConfig(ImStorageProvider(koin)))
        }

        // Logger settings are applied before init, so messages logged during initialisation
        // already go through the adapter at error level.
        Csdk.setLogLevel(LogLevel.ERROR)

        Csdk.setLogFactory { name, level -> createLogger(name = name, level = level) }

        // Pending logins wait for this child job until initialisation is done
        val initTask = SupervisorJob(initJob)

        val initResp = Csdk.V2().init(config)

        // Completed right after init returns, whether or not it succeeded, so logins waiting on
        // initJob resume in both cases and then read isInitialized.
        initTask.complete()

        val initializeRes = initResp.isSuccess || initResp.code == ClientResultCode.RepeatInitialize.value

        isInitialized = initializeRes

        if (!initializeRes) {
            // Empty is emitted only on failure; a successful init emits no state, and the
            // connection events follow from the lifecycle callbacks.
            launch { _connectEvent.emit(SessionState.Empty) }
        }

        return isInitialized
    }

    override suspend fun fetchGroups(): List<Group> {
        if (!isLogin) return emptyList()
        return _client.authorized().chatroom().listGroup(UserGroupListReq()).let { result ->
            if (result.isSuccess) result.data.list else emptyList()
        }
    }

    /**
     * A getter that builds a new flow chain each time it is read; the lazy field above keeps it to
     * a single build.
     */
    private val buildSessionsState: Flow<List<ConversationItem>>
        get() {

            val sessionsFlow = _sessions.distinctList()

            // The id list is de-duplicated so the repository query restarts only when the set of
            // session ids changes; flatMapLatest cancels the previous query when it does.
            val hideListFlow = sessionsFlow.mapEach { item -> item.info.sessionId }.distinctList()

            val displayListFlow = sessionsFlow.combine(
                hideListFlow.flatMapLatest { ids -> _messageDao.observeSessionsByIds(ids) }.distinctList()
            ) { list, hiddenList ->

                // Drop sessions that were hidden after their last activity
                list.filter { item ->
                    hiddenList.filter { hidden ->
                        hidden.sessionId == item.info.sessionId && hidden.hideTime >= item.info.lastTime
                    }.maxByOrNull { hidden -> hidden.hideTime } == null
                }

            }.combine(_sessionDao.observeQuietSessionIds()) { list, quietIds ->

                // Muted sessions show no unread count
                list.map { item ->
                    item.takeIf { !quietIds.contains(item.info.sessionId) } ?: item.withUnreadCount(0)
                }
            }

            // The pinned-id query runs over the ids still displayed after the hide filter, not
            // over all sessions.
            val topListFlow = displayListFlow.mapEach { item -> item.info.sessionId }.distinctList()

            return displayListFlow.combine(
                topListFlow.flatMapLatest { ids -> _messageDao.fetchSessionIds(ids) }.distinctList()
            ) { list, topIds ->

                list.map { item -> item.withTop(topIds.contains(item.info.sessionId)) }
                    .sortedBy { item -> item.info.lastTime * -1 }
                    .sortedBy { item -> !item.info.isTop }

            }.combine(_groupList.distinctList()) { list, groups ->
                ConversationMapper.mergeGroupInfo(groups, list)
            }
        }
}
