/*
 * Connects the app to the chat SDK behind CSDK: it logs in and connects, keeps conversation state
 * in flows, passes incoming SDK messages and events to registered ImListener objects, and wraps
 * callback-style SDK calls as suspend functions. login runs initialization first if needed; on
 * success it connects, publishes a cached conversation list and registers itself with the SDK as a
 * listener. The instance is itself in its own listener set, so a new message from someone else or
 * a revocation emits on reconnectSignal. The collector started in init then reloads contacted
 * conversations into conversationListState. Background work runs in the class's own SupervisorJob
 * scope on Dispatchers.IO.
 */
package game.hero.lib.im

import android.util.Log
import cache.ApiCacheHolder
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.l_2
import com.lanritra.api.CSDKSession
import com.lanritra.api.Code
import com.lanritra.api.Group
import com.lanritra.api.OnMessageReceive
import com.lanritra.api.Query
import com.lanritra.api.core.AuthRequest
import com.lanritra.api.message.Conversation
import com.lanritra.api.message.Message
import com.lanritra.api.message.MessageNew
import com.lanritra.api.message.OnConversationChange
import com.lanritra.api.user.User
import com.lanritra.api.listener.CSDK
import com.lanritra.core.OnEventListener
import com.lanritra.data.JsonEntity
import com.tencent.bugly.crashreport.CrashReport
import game.hero.common.ext.catchError
import game.hero.lib.im.entity.ImApkShareInfo
import game.hero.lib.im.entity.ImImageInfo
import game.hero.lib.im.entity.ImPostsGroupInfo
import game.hero.lib.im.entity.ImPostsInfo
import game.hero.lib.im.entity.ImSimpleApkInfo
import game.hero.lib.im.entity.ImSimpleUser
import game.hero.lib.im.entity.conversation.Conversation2
import game.hero.lib.im.initializer.ImInitializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import listener.ImListener
import mapper.ConversationMapper
import model.ImContentType
import model.LinkInfo
import model.ShareItem
import org.json.JSONException
import org.json.JSONObject
import org.koin.core.Koin
import repository.ChatRepository
import service.ApkDloadService
import state.ConnectionState
import java.util.UUID
import java.util.regex.Pattern
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume

/**
 * im管理类实现
 */
class ImManagerImpl(koin: Koin) : ImClient, OnMessageReceive,
    OnEventListener, OnConversationChange, ImListener, CoroutineScope {

    /**
     * Keys passed to l_2 in login: IM_INIT gates initialization and IM_LOGIN gates the SDK login
     * call.
     */
    private val IM_INIT = "imInit"
    private val IM_LOGIN = "imLogin"

    /**
     * Resolved on first use, so the CSDK singleton is not fetched while the object is being
     * constructed.
     */
    private val csdk: CSDK by lazy { CSDK.getInstance() }

    /**
     * The SupervisorJob keeps one failed launch from cancelling the other coroutines this class
     * starts (the reload collector, conversation updates, ban-list refresh).
     */
    override val coroutineContext: CoroutineContext by lazy {
        SupervisorJob() + Dispatchers.IO
    }

    private val chatRepository: ChatRepository by koin.inject()

    private val uploadService: ApkDloadService by koin.inject()

    private val apiCache: ApiCacheHolder by koin.inject()

    // IM连接状态流，外部观察器可以监听此状态变化
    private val connectionState = MutableStateFlow<ConnectionState>(ConnectionState.Idle)

    /**
     * 分享列表
     */
    private val shareListFlow = MutableStateFlow<List<ShareItem>>(emptyList())

    /**
     * 会话列表状态
     */
    private val conversationListState = MutableStateFlow<List<Conversation2>>(emptyList())

    /**
     * 获取会话列表流
     */
    override val conversationListFlow: Flow<List<Conversation2>> by lazy {
        // The share list's value is ignored and only the conversations are passed on, so every
        // updateShareItems call re-emits the current conversations. Both sources are StateFlows,
        // so combine emits at once with the current list, and toList hands collectors a copy.
        combine(shareListFlow, conversationListState.map { it.toList() }) { _, conversations ->
            conversations
        }
    }

    // 刷新信号流，用于触发会话列表的刷新
    private val reconnectSignal = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )

    init {
        // 收到刷新信号时重新加载会话列表
        launch(Dispatchers.IO) {
            // Collects refresh signals for the object's whole lifetime; each signal replaces
            // conversationListState with a fresh load from loadContactedConversations.
            reconnectSignal
                .mapNotNull {
                    // A failed load becomes null, and mapNotNull skips it, so one exception does
                    // not end the collector and the next signal still triggers a reload.
                    runCatching { loadContactedConversations() }
                        .onFailure { it.printStackTrace() }
                        .getOrNull()
                }
                .catchError { it.printStackTrace() }
                .onEach { conversations ->
                    conversationListState.value = conversations.mapNotNull {
                        // Conversations the mapper turns into null are dropped from the published
                        // list.
                        ConversationMapper.convert(it, true)
                    }
                }
                .launchIn(this)
        }
    }

    /**
     * Starts out containing this instance, so the SDK callbacks dispatched below also reach this
     * class's own onNewMessage, onMessageDeleted and onMessageRevoked.
     */
    private val listeners: MutableSet<ImListener> by lazy { mutableSetOf<ImListener>(this) }

    private val urlRegex = "(http|https)://\\S*".toRegex()

    private val urlPattern: Pattern = urlRegex.toPattern()

    /**
     * Cache from session id to a group's customId, filled only by loadGroupId and only when a
     * customId was found.
     */
    private val sessionGroupIds: MutableMap<String, String> by lazy { mutableMapOf() }

    override fun login(chatId: String, nick: String, avatarUrl: String) {

        // If the IM_INIT check is not true, login does not proceed: the lambda given to
        // ImInitializer.initialize calls login again with the same arguments, and this call
        // returns at once.
        if (l_2.c(IM_INIT) != true) {
            ImInitializer.initialize(
                Utils.getApp()
            ) {
                login(chatId, nick, avatarUrl)
            }
            return
        }

        // The SDK login request is built and sent only while the IM_LOGIN lookup is null;
        // otherwise login does nothing further.
        if (l_2.c(IM_LOGIN) == null) {
            val request: AuthRequest = AuthRequest()
                .setServerId("1")
                .setRoleId(chatId)
                .setRoleName(nick)
                .setAvatarUrl(avatarUrl)
                .setFriendshipVersion(1L)

            csdk.login(request) { code, msg, _ ->

                if (code == Code.CODE_SUCCEED || code == Code.CODE_PARAMS_INVALID) {

                    // Both CODE_SUCCEED and CODE_PARAMS_INVALID take this path. It connects, seeds
                    // the conversation list, registers SDK listeners and finally passes IM_LOGIN
                    // with true to l_2.
                    connect()

                    refreshConversationList()

                    registerListeners()

                    l_2.j(IM_LOGIN, true)
                } else {
                    // Any other code is reported to Bugly as a caught exception, and
                    // connectionState becomes LoginFailed so observers of getConnectState see it.
                    val e = ImLoginException(code, msg)
                    CrashReport.postCatchedException(e)
                    connectionState.value = ConnectionState.LoginFailed
                    Log.e("==im login failed==", "code:$code,msg:$msg")
                }
            }
        }
    }

    override fun connect() {
        // The connection outcome arrives asynchronously in onConnectResult; this call itself does
        // not change connectionState.
        csdk.connect(::onConnectResult)
    }

    /**
     * Translates the connect callback into Connected on CODE_SUCCEED and into Failed for every
     * other code.
     */
    private fun onConnectResult(code: Int, msg: String?, data: Void?) {
        if (code == Code.CODE_SUCCEED) {
            connectionState.value = ConnectionState.Connected
        } else {
            connectionState.value = ConnectionState.Failed
            Log.e("==im connect failed==", msg)
        }
    }

    override suspend fun reconnect() {
        // Despite its name, this only asks the init collector to reload the conversation list.
        // With one extra buffer slot and DROP_LATEST, emit does not suspend, and a signal arriving
        // while one is still pending is dropped, so a burst of signals collapses into one reload.
        reconnectSignal.emit(Unit)
    }

    override fun getConnectState(): Flow<ConnectionState> {
        return connectionState
    }

    /**
     * 获取会话列表
     */
    override suspend fun loadConversations(): List<Conversation> {
        // Loads from the SDK's cached conversation source; refreshConversationList uses this for a
        // quick first list before the full reload.
        val result = csdk.coreApi.api.loadContactedConversationsCacheFromGoCore(
            null,
            null
        )
        return result
    }

    /**
     * 获取已联系的会话列表
     */
    private fun loadContactedConversations(): MutableList<Conversation> {

        val conversations = csdk.coreApi.api.loadContactedConversationsFromGoCore(
            null,
            false,
            null
        )

        // Drops conversations whose keys() iterator is empty, i.e. entries with no fields at all.
        return conversations
            .filter {
                it.keys().hasNext()
            }
            .toMutableList()

    }

    override fun getConversationList(): List<Conversation2> {
        return conversationListState.value
    }

    override suspend fun updateShareItems(data: List<ShareItem>) {
        shareListFlow.emit(data)
    }

    /**
     * 注册监听器
     */
    private fun registerListeners() {
        // Registers this instance for the SDK's events and conversation changes; both calls pass
        // null as their second argument.
        csdk.coreApi.api.add(
            this,
            null)

        csdk.coreApi.api.conversationManager
            .addConversationChangeListener(this, null)

    }

    /**
     * 获取会话
     */
    override suspend fun getConversation(sessionId: String): Conversation? {
        // Looks only at the conversations the SDK conversationManager currently holds; unlike
        // getSession, it does not load anything.
        val conversations =
            csdk.coreApi.api.conversationManager.conversations

        val conversation = conversations.firstOrNull {
            it.sessionId == sessionId
        }

        return conversation
    }

    override suspend fun getSession(sessionId: String): CSDKSession? {
        // Tries the cached list first and falls back to the full contacted-conversation load only
        // when the session id is not found there.
        var conversation = loadConversations().firstOrNull {
            it.sessionId == sessionId
        }
        if (conversation == null) {
            conversation = loadContactedConversations().firstOrNull {
                it.sessionId == sessionId
            }
        }
        return conversation?.session
    }

    /**
     * 获取已加入的群聊
     */
    override suspend fun loadUserGroups(): List<Group> {
        val result = csdk.coreApi.api.loadUserGroups(
            true,
            null,
            null
        )
        return result?.data ?: emptyList()
    }

    override suspend fun getGroupIdBySessionId(sessionId: String): String? {

        // The mutex serializes callers, so the cache lookup, the load and the cache write happen
        // as one step and two concurrent callers do not both load the same session. Returning
        // inside withLock releases the lock.
        loadMutex.withLock {
            if (sessionGroupIds.contains(sessionId)) {
                return sessionGroupIds[sessionId]
            }
            // Sessions whose lookup gave null are never cached, so each later call for them runs
            // the full load again.
            return loadGroupId(sessionId)
        }

    }

    /**
     * 通过群聊会话id加载群聊id
     */
    private suspend fun loadGroupId(sessionId: String): String? {

        val session = getSession(sessionId)
            ?: return null

        // Only group sessions can map to a group id; a user session returns null here.
        if (session !is Group) {
            return null
        }


        val groupId = session.groupId
            ?: return null

        // Translates the SDK groupId into the group's customId by matching against the user's
        // joined groups. For example, session "s1" whose groupId is "g9", with a joined group
        // {groupId "g9", customId "c42"}, caches s1 to c42 and returns "c42".
        val loadSuccessParams = loadUserGroups()
        val groupId2 = loadSuccessParams.firstOrNull {
            it.groupId == groupId
            }
            ?.customId

        if (groupId2 != null) {

            sessionGroupIds[sessionId] = groupId2

        }

        return groupId2
    }

    /**
     * 注册监听器
     */
    override fun addListener(listener: ImListener) {
        // Adding and removing lock the set itself, the same lock listenersSnapshot uses when it
        // copies the set.
        synchronized(listeners) {
            listeners.add(listener)
        }
    }

    /**
     * 移除监听器
     */
    override fun removeListener(listener: ImListener) {
        synchronized(listeners) {
            listeners.remove(listener)
        }
    }

    private fun listenersSnapshot(): List<ImListener> {
        // Callbacks iterate over this copy, so a listener may add or remove listeners while being
        // notified without changing the set being iterated.
        return synchronized(listeners) { listeners.toList() }
    }

    override fun onMessageReceived(message: Message?) {
        if (message == null) {
            return
        }
        listenersSnapshot().forEach {
            it.onNewMessage(message)
        }
    }

    /**
     * im事件监听
     */
    override fun onEvent(code: Int, data: Any?) {
        // Events whose data is not a Message are ignored, whatever their code.
        if (data !is Message) return

        when (code) {
            -20017 -> {
                // Code -20017 is forwarded as a deletion and -2003 as a new message; any code
                // other than these and 2000 is ignored.
                listenersSnapshot().forEach {
                    it.onMessageDeleted(data)
                }
            }
            -2003 -> {
                listenersSnapshot().forEach {
                    it.onNewMessage(data)
                }
            }
            2000 -> {
                // 撤回消息，撤回者昵称在sdkExtra.revokeUser.roleName中
                val sdkExtra = data.optString("sdkExtra")
                // sdkExtra and revokeUser are read as nested JSON strings, each parsed in turn to
                // reach roleName.
                val revokeUser = JSONObject(sdkExtra).optString("revokeUser")
                val revokeNick = JSONObject(revokeUser).optString("roleName")
                listenersSnapshot().forEach {
                    it.onMessageRevoked(data.messageId, revokeNick)
                }
            }
        }

    }

    /**
     * 会话状态变更监听
     */
    override fun onConversationChanged(list: List<Conversation>?) {
        if (list == null) {
            return
        }
        // The SDK-supplied list replaces the published conversations in one assignment; the
        // mapping runs on the class's IO scope rather than on the SDK callback thread.
        launch {
            conversationListState.value =
                list.mapNotNull { ConversationMapper.convert(it, true) }
        }
    }

    override suspend fun sendMessage(session: CSDKSession, message: Message): Boolean {
        // The session is attached to the message and also passed to the send call.
        message.setSession(session)
        val sendResult = suspendCancellableCoroutine<Boolean> { continuation ->
            csdk.sendMessage(
                message,
                session
            ) { code, _, _ ->
                continuation.resume(code == Code.CODE_SUCCEED)
            }
        }
        // Listeners hear about the message only after the SDK reports CODE_SUCCEED; on failure the
        // method returns false and nobody is notified.
        if (sendResult) {
            listenersSnapshot().forEach {
                it.onNewMessage(message)
            }
        }
        return sendResult
    }

    /**
     * 获取session对应的会话信息
     */
    override suspend fun createUserSession(sessionId: String): CSDKSession? {
        // Every "0:" is removed from the id before it becomes the role id, so "0:123" gives a User
        // for "123".
        val csdkSession = User(
            sessionId.replace("0:", ""),
            ""
        )

        return csdkSession
    }

    override suspend fun getUserBySession(session: CSDKSession): User? {
        return loadUserProfile(session)
    }

    override suspend fun getSessionByUserId(userId: String): CSDKSession? {
        // A User carrying only the role id serves as the lookup key; the profile the SDK returns
        // is the session handed back.
        val user = User().setRoleId(userId)

        return loadUserProfile(user)
    }

    private suspend fun loadUserProfile(session: CSDKSession): User? {
        // Resumes with whatever user the SDK callback supplies and ignores the callback's status
        // code.
        return suspendCancellableCoroutine { continuation ->
            csdk.loadUserProfile(
                false,
                session
            ) { _, _, user ->
                continuation.resume(user)
            }
        }
    }

    override suspend fun getSessionByGroupId(groupId: String): CSDKSession? {
        val loadUserGroups = loadUserGroups()

        // The reverse of loadGroupId: matches on customId, not on the SDK groupId.
        return loadUserGroups.firstOrNull {
            it.customId == groupId
        }
    }

    override suspend fun loadSessionMessages(session: CSDKSession, pageSize: Long): List<Message> {

        val currentUser = getCurrentUser()

        // Reads pageSize messages from the cached message store; loadMessage below uses the
        // non-cached call and also passes a key.
        val query = Query().setSize(pageSize).setDirection(1)
        val result = csdk.coreApi.api.messageManager
            .loadSessionMessageCached(session, currentUser, query)

        return result?.data ?: emptyList()
    }

    override fun loadMessage(
        session: CSDKSession,
        key: String?,
        pageSize: Long
    ): Flow<List<Message>> {

        // A cold flow: each collection runs the query again and emits exactly one list, which is
        // empty when the result or its data is null.
        return flow {

            val currentUser = getCurrentUser()

            val query = Query().setSize(pageSize).setDirection(1).setKey(key)

            // 加载消息
            val result = csdk.coreApi.api.messageManager
                .loadSessionMessage(session, currentUser, query)

            emit(result?.data ?: emptyList())

        }

    }

    /**
     * 创建message
     */
    override suspend fun createMessage(): Message {
        val currentUser = getCurrentUser()
        // One id fills both messageId and clientMsgId: a random UUID with its dashes removed, 32
        // hexadecimal characters.
        val msgId = generateMessageId()
        return Message()
            .setMessageId(msgId)
            .setClientMsgId(msgId)
            .setMessageTime(System.currentTimeMillis())
            .setFromUser(currentUser)
    }

    override suspend fun createMessageNew(): MessageNew {
        // The parameter JSON passed to messageNewSync is {"size":10}.
        val params = JsonEntity()
            .putSafe("size", 10)
        val currentUser = getCurrentUser()

        return csdk.coreApi.api.messageNewSync(
            currentUser,
            params.toString(),
            "false"
        )
    }

    override suspend fun isLoggedIn(): Boolean {
        val currentUser = csdk.authedRoleId

        // Logged in means the SDK reports a non-blank authenticated role id; null, empty and
        // whitespace-only ids all count as logged out.
        if (currentUser.isNullOrBlank()) {
            return false
        }
        return true
    }

    override fun refreshBanList() {
        launch {
            // The loaded block list is not kept here; the call runs in the background and its
            // result is discarded.
            csdk.coreApi.api.userManager
                .loadBlockUsers(null, -1)
        }
    }

    override fun onMessageDeleted(message: Message) {
    }

    override suspend fun joinGroup(
        groupId: String,
        type: String,
        title: String,
        iconUrl: String
    ): Boolean {

        val requestParams = Group()
            .setCustomId(groupId)
            .setGroupType(type)
            .setIconUrl(iconUrl)
            .put("title", title)

        // Suspends until the HTTP callback; a null response or any code other than CODE_SUCCEED
        // gives false.
        return suspendCancellableCoroutine { continuation ->

            csdk.coreApi.api
                .executeHttp("/api/group/join", requestParams) { t ->
                    if (t != null && t.code == Code.CODE_SUCCEED) {
                        // On success the server's groupId, which may differ from the customId
                        // sent, is read from the response and used to join the room.
                        val joinedGroupId = t.dataJson.getString("groupId")
                        csdk.coreApi.api.joinRoomGo(joinedGroupId)
                    }
                    // The returned value reflects only the HTTP result; it does not wait for or
                    // check joinRoomGo.
                    continuation.resume(t != null && t.code == Code.CODE_SUCCEED)
                }
        }

    }

    override suspend fun exitGroup(groupId: String) {
        val params = Group().setGroupId(groupId)

        // Resumes as soon as the callback runs and ignores its response, so callers cannot tell
        // success from failure.
        return suspendCancellableCoroutine { continuation ->
            csdk.coreApi.api.executeHttp(
                "/api/group/quit",
                params
            ) {
                continuation.resume(Unit)
            }
        }
    }

    @Throws(JSONException::class)
    override suspend fun updateGroupTitle(groupId: String, newTitle: String) {
        // put on the JSON-backed Group is what can raise the declared JSONException. As with
        // exitGroup, the response is ignored.
        val params = Group().setGroupId(groupId)
            .put("title", newTitle)
        return suspendCancellableCoroutine { continuation ->
            csdk.coreApi.api.executeHttp(
                "/api/group/update",
                params
            ) {
                continuation.resume(Unit)
            }
        }
    }

    override suspend fun updateGroupIcon(groupId: String, iconUrl: String) {
        // Same update endpoint as updateGroupTitle, but only the icon URL is set.
        val params = Group().setGroupId(groupId)
            .setIconUrl(iconUrl)

        return suspendCancellableCoroutine { continuation ->
            csdk.coreApi.api.executeHttp(
                "/api/group/update",
                params
            ) {
                continuation.resume(Unit)
            }
        }
    }

    override suspend fun revokeMessage(sessionId: String, msgId: String) {
        // A plain JSONObject is sent here instead of a Group; the callback result is again
        // ignored.
        val data = JSONObject()
            .put("sessionId", sessionId)
            .put("msgId", msgId)
        return suspendCancellableCoroutine { continuation ->
            csdk.coreApi.api.executeHttp(
                "/spi/v2/message/revoke",
                data
            ) {
                continuation.resume(Unit)
            }
        }
    }

    /**
     * 发送文本消息
     */
    override suspend fun sendTextMessage(session: CSDKSession, text: String, beforeBlock: (Message) -> Unit): Boolean {
        // The whole build-and-send sits inside runCatching, so an exception anywhere, including in
        // beforeBlock or message creation, yields false rather than propagating.
        return runCatching {
            val message = createMessage()
            message.setSession(session)
            // Only the first URL in the text is looked at, because find is called once.
            val matcher = urlPattern.matcher(text)
            message.setContentType(ImContentType.Text.type).setContent(text)

            // beforeBlock sees the message while it is still plain text; any link conversion below
            // replaces its type and content afterwards.
            beforeBlock(message)

            //消息内容中包含url则解析链接，转为应用分享或帖子类型
            if (matcher.find()) { // 匹配到URL
                val url = matcher.group()
                // A failed URL parse is printed and treated like an unrecognized link, so the
                // message stays plain text.
                val parseMessage = runCatching { uploadService.parseUrl(url) }
                parseMessage.exceptionOrNull()?.printStackTrace()
                when (val it = parseMessage.getOrNull()) {
                    is LinkInfo.Apk -> {
                        val userInfo = it.user
                        // For an Apk link the sharing user is optional and becomes null when
                        // absent.
                        val user = if (userInfo != null) {
                            ImSimpleUser(
                                userInfo.id,
                                userInfo.nick,
                                userInfo.avatar
                            )
                        } else {
                            null
                        }
                        val content = ImApkShareInfo(it.id,
                            it.title,
                            it.icon,
                            it.desc,
                            user,
                            it.type)

                        val json = ImContentHelper.apkShareToJson(content)
                        val contentType = ImContentType.ApkShare
                        // The share JSON is wrapped together with its content type, and the
                        // message's type and content are both replaced, so the original text is
                        // not sent.
                        val wrapped = ImContentHelper.wrapContent(json, contentType)
                        message.setContentType(contentType.type).setContent(wrapped)
                    }
                    is LinkInfo.Posts -> {
                        val userInfo = it.user
                        // For Posts links the user is always present; image, apk and group may
                        // each be null.
                        val user = ImSimpleUser(
                            userInfo.id,
                            userInfo.nick,
                            userInfo.avatar,
                        )
                        val ossImageInfo = it.image
                        val image = if (ossImageInfo != null) {
                            ImImageInfo(
                                ossImageInfo.url,
                                ossImageInfo.mimeType,
                                ossImageInfo.width,
                                ossImageInfo.height,
                                ossImageInfo.imageType.value
                            )
                        } else {
                            null
                        }
                        val simpleApkInfo2 = it.apk
                        val apk = if (simpleApkInfo2 != null) {
                            ImSimpleApkInfo(
                                simpleApkInfo2.id,
                                simpleApkInfo2.title,
                                simpleApkInfo2.icon,
                            )
                        } else {
                            null
                        }
                        val groupInfo = it.group
                        val group = if (groupInfo != null) {
                            ImPostsGroupInfo(
                                groupInfo.id,
                                groupInfo.title,
                                groupInfo.icon
                            )
                        } else {
                            null
                        }
                        val param = ImPostsInfo(
                            it.id,
                            user,
                            it.createTime,
                            image,
                            apk,
                            group
                        )

                        val json = ImContentHelper.postsToJson(param)
                        val contentType = ImContentType.Posts
                        val wrapped = ImContentHelper.wrapContent(json, contentType)
                        message.setContentType(contentType.type).setContent(wrapped)
                    }
                    else -> {}
                }
            }
            // Unlike sendMessage, a successful text send does not notify listeners; the result is
            // only CODE_SUCCEED or not.
            suspendCancellableCoroutine<Boolean> { continuation ->
                csdk.sendMessage(
                    message,
                    session
                ) { code, _, _ ->
                    continuation.resume(code == Code.CODE_SUCCEED)
                }
            }
        }.getOrNull() ?: false
    }

    override fun onMessageRevoked(msgId: String, revokeNick: String) {//撤回消息回调
        // This runs because the instance is in its own listener set: a revocation reloads the
        // conversation list through the refresh signal.
        launch {
            reconnect()
        }
    }

    /**
     * 刷新会话列表
     */
    private fun refreshConversationList() {
        launch {
            // Publishes the cached conversations at once, then signals the collector, which
            // replaces them with the full contacted-conversation load.
            val conversations = loadConversations()
            val mapNotNull = conversations.mapNotNull {
                ConversationMapper.convert(it, true)
            }
            conversationListState.value = mapNotNull
            reconnect()
        }
    }

    override fun onNewMessage(message: Message) {
        // The instance's own reaction to new messages: messages sent by this user, or lacking a
        // session id or clientMsgId, do not trigger a reload.
        if (message.isSelfMessage) {
            return
        }

        message.session?.sessionId ?: return

        message.clientMsgId ?: return

        // 他人发来的新消息，刷新会话列表
        launch {
            reconnect()
        }
    }

    /**
     * Null when the SDK has no authenticated state; the message helpers pass that null on as the
     * user.
     */
    private fun getCurrentUser(): User? {
        return csdk.coreApi.api.authed?.authUser
    }

    private fun generateMessageId(): String {
        return UUID.randomUUID().toString().replace("-", "")
    }

    /**
     * Used only by getGroupIdBySessionId, to guard sessionGroupIds.
     */
    private val loadMutex: Mutex by lazy { Mutex() }

}
