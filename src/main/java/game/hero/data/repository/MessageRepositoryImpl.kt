/*
 * Connects the chat screens to three sources: the HTTP message API, the IM client, and local
 * tables for pinned, muted and visited sessions. Most group operations first turn a session id
 * into a group id through the IM client, then call the API inside a request helper inherited from
 * the base repository that returns a Flow. checkImGroup reconciles the IM client's group
 * membership with the server's list and runs after exitGroup completes. The only state kept in
 * memory is the pending image upload list. Offline messages are pulled each time the process
 * lifecycle reaches RESUMED.
 */
package game.hero.data.repository

import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import chat.ChatRepository
import chat.UploadImage
import com.lanritra.api.CSDKSession
import game.hero.common.entity.value.im.ImGroupId
import game.hero.common.ext.distinctList
import game.hero.common.ext.filterList
import game.hero.common.ext.mapList
import game.hero.common.ext.safeMap
import game.hero.data.database.dao.QuietSessionDao
import game.hero.data.database.dao.SessionRecordDao
import game.hero.data.database.dao.TopSessionDao
import game.hero.data.database.dao.UserDao
import game.hero.data.entity.chat.group.plus.GroupPlusLoadType
import game.hero.data.entity.message.ContributeInfo
import game.hero.data.entity.message.GroupApplyVerifyModel
import game.hero.data.entity.message.GroupInviteRecord
import game.hero.data.entity.message.GroupVerifyCount
import game.hero.data.entity.message.InteractiveFilter
import game.hero.data.entity.message.InteractiveInfo
import game.hero.data.entity.uload.image.ImageUloadStatus
import game.hero.data.entity.user.simple.SimpleUserInfo
import game.hero.data.network.api.MessageApi
import game.hero.data.network.entity.chat.ReqSetGroupManagerParam
import game.hero.data.network.entity.chat.group.create.ReqGroupCreateParam
import game.hero.data.network.entity.chat.manage.ReqUpdateGroupInfo
import game.hero.data.network.entity.req.ReqImUrlTypeParam
import game.hero.data.repository.base.BaseRepository
import game.hero.data.repository.mapper.ContributeInfoMapper
import game.hero.data.repository.mapper.InteractiveInfoMapper
import game.hero.data.repository.mapper.apk.SimpleApkMapper
import game.hero.data.repository.mapper.chat.ChatGroupInfoMapper
import game.hero.data.repository.mapper.chat.ChatGroupPermissionMapper
import game.hero.data.repository.mapper.chat.ChatVerifyRecordMapper
import game.hero.data.repository.mapper.chat.GroupCreateRuleMapper
import game.hero.data.repository.mapper.chat.GroupPlusUserMapper
import game.hero.data.repository.mapper.chat.GroupUserMapper
import game.hero.data.repository.mapper.chat.GroupVerifyCountMapper
import game.hero.data.repository.mapper.chat.ImGroupInfoMapper
import game.hero.data.repository.mapper.media.OssImageMapper
import game.hero.data.repository.mapper.message.GroupInviteInfoMapper
import game.hero.data.repository.mapper.message.GroupInviteRecordMapper
import game.hero.data.repository.mapper.user.SimpleUserMapper
import game.hero.lib.im.ImClient
import groupinfo.ChatGroupInfo
import groupmodel.ChatGroupPermission
import groupmodel.GroupUser
import groupmodel.GroupUserListType
import groupmodel.ImGroupType
import groupplus.GroupPlusUser
import grouprule.GroupCreateRule
import invite.GroupInviteInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.Koin
import pageparam.PagingRequestInfo
import paging.PagingRequest
import paging.PagingResult
import sessiondb.QuietSession
import sessiondb.SessionRecord
import sessiondb.TopSession
import sessionrecord.SessionRecordInfo
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext

/**
 * 消息的仓库
 */
internal class MessageRepositoryImpl(koin: Koin) : BaseRepository(koin), ChatRepository,
    CoroutineScope {

    /**
     * Group-management calls on this API take a group id, which most methods below get from
     * imManager.getGroupId(sessionId) and fail with an Exception when it is null.
     */
    private val messageApi: MessageApi by koin.inject()
    private val imManager: ImClient by koin.inject()
    /**
     * Backs setSessionTop, observeSessionIds and observeImSession; rows in this table mark pinned
     * sessions.
     */
    private val imSessionDao: TopSessionDao by koin.inject()
    /**
     * Backs setSessionQuiet and observeCachedSession; rows in this table mark muted sessions.
     */
    private val messageCacheDao: QuietSessionDao by koin.inject()
    private val sessionRecordDao: SessionRecordDao by koin.inject()
    private val userDao: UserDao by koin.inject()

    /**
     * Scope for launch in checkImGroup and plusImageUload; with the SupervisorJob, one failed job
     * does not cancel the scope or its other jobs.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO + SupervisorJob()

    /**
     * One thread for every checkImGroup run, so two runs never execute at the same moment, though
     * they can interleave at suspension points; the async calls inside inherit this thread too.
     */
    private val checkDispatcher: CoroutineContext by lazy {
        Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    }
    private val imageUploadFlow by lazy { MutableSharedFlow<Unit>() }
    /**
     * Holds the pending uploads of every session in one list; observeUploadList filters it down to
     * one session.
     */
    private val uploadListFlow by lazy { MutableStateFlow<List<UploadImage>>(emptyList()) }

    init {
        // repeatOnLifecycle starts the block each time the process reaches RESUMED and cancels it
        // when the process drops below that state, so offline messages are fetched again on every
        // return to the foreground.
        repositoryScope.launch(Dispatchers.IO) {
            processOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                loadAllOfflineMsg()
            }
        }
    }

    /**
     * Fetches offline messages page by page and hands each one to the IM client until the loader
     * reports no more. A failed load becomes null, and null is never true for more, so an error
     * ends the loop quietly until the next resume.
     */
    private suspend fun loadAllOfflineMsg() {
        while (true) {
            val loaderResult =
                runCatching { imManager.loadOfflineMessage() }.getOrNull()
            loaderResult?.list?.forEach(imManager::handleMessage)
            if (loaderResult?.more != true) {
                break
            }
        }
    }

    /**
     * true adds a row for the session and false deletes its rows by session id; the id 0 passed to
     * QuietSession is left for the DAO to handle.
     */
    override suspend fun setSessionQuiet(sessionId: String, quiet: Boolean) {
        if (quiet) {
            messageCacheDao.insert(QuietSession(0, sessionId))
        } else {
            messageCacheDao.deleteBySessionId(sessionId)
        }
    }

    /**
     * onCompletion runs after success, failure or cancellation, so checkImGroup reconciles the IM
     * group list even when the server exit call throws.
     */
    override fun exitGroup(
        sessionId: String
    ): Flow<Unit> {
        return requestNoData(
            block = {
                val groupId = imManager.getGroupId(sessionId) ?: throw Exception("groupId is null")
                messageApi.exitGroup(groupId)
            }
        ).onCompletion {
            checkImGroup()
        }
    }

    /**
     * Turns the stored visit records for the given ids into SessionRecordInfo; the time comes from
     * saveSession.
     */
    override suspend fun observeSessionList(
        sessionIdList: List<String>
    ): Flow<List<SessionRecordInfo>> {
        return sessionRecordDao
            .observeBySessionIds(sessionIdList)
            .distinctList()
            .mapList {
                SessionRecordInfo(it.sessionId, it.time)
            }
    }

    /**
     * Sessions are compared with ==, so an upload appears only for a session equal to the one
     * given to plusImageUload.
     */
    override fun observeUploadList(session: CSDKSession): Flow<List<UploadImage>> {
        return uploadListFlow
            .filterList {
                it.session == session
            }.distinctList()
    }

    /**
     * Same insert-or-delete pattern as setSessionQuiet, applied to the pinned table.
     */
    override suspend fun setSessionTop(sessionId: String, top: Boolean) {
        if (top) {
            imSessionDao.insert(TopSession(0, sessionId))
        } else {
            imSessionDao.deleteBySessionId(sessionId)
        }
    }

    /**
     * Asks the server what a chat URL points to and builds the matching ImGroupType.
     */
    override suspend fun getImUrlType(url: String): ImGroupType {
        val okResult = messageApi.getImUrlType(
            ReqImUrlTypeParam(url)
        )
        val group = okResult.apkInfo
        val posts = okResult.postsInfo
        // The type code and its payload must agree: type 1 with apkInfo gives Apk, type 2 with
        // postsInfo gives Posts, and any other case gives None, including type 1 when apkInfo is
        // null.
        return when {
            okResult.type == 1 && group != null -> {
                ImGroupType.Apk(
                    group.imGroupId,
                    group.groupImage,
                    group.groupName,
                    group.level,
                    group.gid,
                    okResult.user?.let {
                        // The user is optional for Apk; a null user in the response leaves it
                        // null.
                        SimpleUserInfo(
                            it.userId,
                            it.nickname,
                            it.avatar
                        )
                    })
            }

            okResult.type == 2 && posts != null -> {
                ImGroupType.Posts(
                    posts.imGroupId,
                    posts.title,
                    SimpleUserMapper.map(posts.user),
                    posts.image?.let { OssImageMapper.map(it) },
                    posts.group?.let {
                        ImGroupType.PostsGroup(
                            it.id,
                            it.name,
                            it.icon
                        )
                    },
                    posts.apk?.let { SimpleApkMapper.map(it) }
                )
            }

            else -> {
                ImGroupType.None
            }
        }

    }

    /**
     * Adds a record stamped with the current time in milliseconds; observeSessionList reports that
     * time back.
     */
    override suspend fun saveSession(sessionId: String) {
        sessionRecordDao.insert(
            SessionRecord(
                0,
                sessionId,
                System.currentTimeMillis()
            )
        )
    }

    override fun loadGroupInviteInfo(
        recordId: String?,
        groupId: String
    ): Flow<GroupInviteInfo> {
        return requestDefaults(
            mapper = GroupInviteInfoMapper::map,
            block = {
                messageApi.getGroupInviteInfo(recordId, groupId)
            }
        )
    }

    /**
     * Reconciles the IM client's groups with the server's group list and returns the Job so
     * callers can wait for or cancel it.
     */
    override fun checkImGroup(): Job {
        return launch(checkDispatcher) {
            // Both lists are requested before either is awaited, so the two requests overlap at
            // their suspension points.
            val serverListDeferred = async {
                messageApi.getImGroupList()
            }
            //群聊列表
            val imListDeferred = async {
                imManager.getGroupList()
            }
            val imList = imListDeferred.await()
            val serverList = serverListDeferred.await()
            //对比信息，确认那些已经退群：在im服务中存在，服务器中不存在，代表已经被移除
            val exitList = imList.filter { group ->
                serverList.none { group.customId == it.groupId }
            }
            //在服务器中存在，im服务中不存在，需要加入
            val imJoinGroup = serverList
                .filter {
                    it.isJoined
                }.filter { imGroup ->
                    imList.none { it.customId == imGroup.groupId }
                }
            // Joins use the key and secrets the server sent with each group.
            imJoinGroup.forEach {
                imManager.joinGroup(
                    it.groupId,
                    it.key,
                    it.secret,
                    it.localSecret
                )
            }
            //退出已被移除的群
            exitList.forEach {
                imManager.exitGroup(it.groupId)
            }
            // Syncs only after all joins and exits above are done, so the synced list includes
            // them.
            imManager.syncGroupList()
            // The lookup searches imList as fetched before any joins or exits, so a group joined
            // in this run finds no IM entry here.
            val groupMapper = ImGroupInfoMapper { customId ->
                imList.firstOrNull { it.customId == customId }
            }
            // Pushes every server group, not only joined ones, through the mapper into the IM
            // client.
            imManager.updateGroupList(
                serverList.safeMap {
                    groupMapper.map(it)
                }.toList()
            )
        }
    }

    /**
     * Only the new group's id is kept from the response.
     */
    override fun createImGroup(
        maxCount: Int
    ): Flow<ImGroupId> {
        return requestDefaults(
            mapper = { ImGroupId(it.groupId) },
            block = {
                messageApi.createImGroup(ReqGroupCreateParam(maxCount))
            }
        )
    }

    override fun applyJoinGroup(groupId: String): Flow<Unit> {
        return requestNoData(
            block = {
                messageApi.applyJoinGroup(groupId)
            }
        )
    }

    /**
     * type is sent as its id, and userId is passed through even when null.
     */
    override fun loadGroupPlusUser(
        groupId: String,
        userId: String?,
        type: GroupPlusLoadType,
        param: PagingRequest<GroupPlusUser>,
    ): Flow<PagingResult<GroupPlusUser>> {
        return requestPageResult(
            param = param,
            mapper = GroupPlusUserMapper::map
        ) {
            messageApi.getGroupPlusUserList(
                it,
                groupId,
                type.id,
                userId
            )
        }
    }

    override fun addGroupUsers(groupId: String, userList: List<String>): Flow<Unit> {
        return requestNoData(
            block = {
                messageApi.addGroupUsers(groupId, userList)
            }
        )
    }

    /**
     * Uses the same message-log endpoint as loadInteractiveList, with the "contribution" category
     * and no filter.
     */
    override fun loadContributeList(param: PagingRequest<ContributeInfo>): Flow<PagingResult<ContributeInfo>> {
        return requestParamsPage(
            param = param,
            mapper = ContributeInfoMapper::map
        ) {
            messageApi.getMessageLog(
                it,
                "contribution",
                null
            )
        }
    }

    /**
     * isClean is sent as 1 and false as 2. The response is dropped and the flow emits the isClean
     * value that was passed in.
     */
    override fun saveRentaTix(
        sessionId: String,
        isClean: Boolean,
        maxCount: Int
    ): Flow<Boolean> {
        return requestDefaults(
            mapper = { isClean },
            block = {
                val groupId = imManager.getGroupId(sessionId) ?: throw Exception("groupId is null")
                messageApi.postRentaTix(
                    groupId,
                    if (isClean) 1 else 2,
                    maxCount
                )
            }
        )
    }

    /**
     * Requests page 1 with Int.MAX_VALUE as the page size, so every record comes back in one
     * request.
     */
    override fun loadGroupInviteRecord(): Flow<List<GroupInviteRecord>> {
        return requestDefaults(
            mapper = GroupInviteRecordMapper::mapList,
            block = {
                messageApi.getGroupInviteRecord(
                    PagingRequestInfo(
                        1,
                        Int.MAX_VALUE,
                        null
                    )
                )
            }
        )
    }

    override fun loadApplyJoinGroupCount(): Flow<GroupVerifyCount> {
        return requestDefaults(
            mapper = GroupVerifyCountMapper::map,
            block = {
                messageApi.getApplyJoinGroupCount()
            }
        )
    }

    override fun loadGroupPermission(sessionId: String): Flow<ChatGroupPermission> {
        return requestDefaults(
            mapper = ChatGroupPermissionMapper::map,
            block = {
                val groupId = imManager.getGroupId(sessionId) ?: throw Exception("groupId is null")
                messageApi.getGroupPermission(groupId)
            }
        )
    }

    /**
     * isClean is sent as 0 and false as 2, a different encoding from the one in saveRentaTix.
     */
    override fun toggleGroupManager(
        sessionId: String,
        userId: String,
        isClean: Boolean
    ): Flow<Unit> {
        return requestNoData(
            block = {
                val groupId = imManager.getGroupId(sessionId) ?: throw Exception("groupId is null")
                messageApi.setGroupManager(
                    ReqSetGroupManagerParam(
                        groupId,
                        if (isClean) 0 else 2,
                        userId
                    )
                )
            }
        )
    }

    /**
     * An explicit groupId takes priority. Otherwise it is looked up from sessionId, and if both
     * are null the API gets null.
     */
    override fun loadGroupInfo(sessionId: String?, groupId: String?): Flow<ChatGroupInfo> {
        return requestDefaults(
            mapper = ChatGroupInfoMapper::map,
            block = {
                val imGroupId = groupId ?: sessionId?.let { imManager.getGroupId(it) }
                messageApi.getGroupInfo(imGroupId)
            }
        )
    }

    /**
     * psd is the group id resolved from the session.
     */
    override fun cullGroupUser(sessionId: String, userId: String): Flow<Unit> {
        return requestNoData(
            block = {
                val psd = imManager.getGroupId(sessionId) ?: throw Exception("groupId is null")
                messageApi.cullGroupUser(
                    psd,
                    userId
                )
            }
        )
    }

    /**
     * The group id is resolved inside the page block, so the lookup runs again for each page
     * requested.
     */
    override fun loadGroupUserList(
        param: PagingRequest<GroupUser>,
        sessionId: String,
        type: GroupUserListType
    ): Flow<PagingResult<GroupUser>> {
        return requestPageResult(
            param = param,
            mapper = GroupUserMapper::map
        ) {
            val groupId = imManager.getGroupId(sessionId) ?: throw Exception("groupId is null")
            messageApi.getGroupUserList(
                it,
                groupId,
                type.type
            )
        }
    }

    /**
     * Updates the server first, then tells the IM client the icon URL the server sent back.
     */
    override fun updateGroupIcon(
        sessionId: String,
        key: String,
        type: Int
    ): Flow<Unit> {
        return requestDefaults(
            mapper = { it },
            block = {
                val groupId = imManager.getGroupId(sessionId) ?: throw Exception("groupId is null")
                val okResult = messageApi.updateGroupInfo(
                    ReqUpdateGroupInfo(
                        groupId,
                        null,
                        null,
                        key,
                        type
                    )
                )
                val groupKey = sessionId.split(":")[1]
                this.imManager.updateGroupIcon(groupKey, okResult.icon)
            }
        )
    }

    /**
     * Emits whether the session is in the muted table, even though the method name says cached.
     */
    override fun observeCachedSession(
        sessionId: String
    ): Flow<Boolean> {
        return messageCacheDao.observeBySessionId(
            sessionId
        )
    }

    override fun loadGroupCreateRule(): Flow<GroupCreateRule> {
        return requestDefaults(
            mapper = GroupCreateRuleMapper::map,
            block = {
                messageApi.getGroupCreateRule()
            }
        )
    }

    /**
     * The IM title changes only after the server update returns, so a failed server call leaves
     * the local title unchanged.
     */
    override fun updateGroupTitle(
        sessionId: String,
        title: String
    ): Flow<Unit> {
        return requestDefaults(
            mapper = { it },
            block = {
                val groupId = imManager.getGroupId(sessionId) ?: throw Exception("groupId is null")
                messageApi.updateGroupInfo(
                    ReqUpdateGroupInfo(
                        groupId,
                        null,
                        title,
                        null,
                        null
                    )
                )
                val sessionKey = sessionId.split(":")[1]
                this.imManager.updateGroupTitle(sessionKey, title)
            }
        )
    }

    /**
     * Syncing after acceptance brings the new group into the IM client. The flow emits the groupId
     * that was passed in.
     */
    override fun agreeGroupInvite(recordId: String?, groupId: String): Flow<String> {
        return requestDefaults(
            mapper = { it },
            block = {
                messageApi.dealGroupInvite(
                    recordId,
                    groupId,
                    true
                )
                imManager.syncGroupList()
                groupId
            }
        )
    }

    /**
     * The empty mapper drops the response and emits Unit.
     */
    override fun refuseGroupInvite(recordId: String, groupId: String): Flow<Unit> {
        return requestDefaults(
            mapper = { },
            block = {
                messageApi.dealGroupInvite(
                    recordId,
                    groupId,
                    false
                )
            }
        )
    }

    override fun postGroupApplyVerify(id: String, isAllow: Int): Flow<Unit> {
        return requestNoData(
            block = {
                messageApi.postGroupApplyVerifyStatus(id, isAllow)
            }
        )
    }

    override fun observeSessionIds(sessionIdList: List<String>): Flow<List<String>> {
        return imSessionDao
            .observeSessionIds(sessionIdList)
            .distinctList()
    }

    /**
     * The server supplies the credentials and the IM client joins with them. A false join result
     * is turned into an exception, so the flow emits groupId only after a successful join.
     */
    override fun joinNoticeGroup(groupId: String): Flow<String> {
        return requestDefaults(
            mapper = { it },
            block = {
                val okResult = messageApi.joinNoticeGroup(groupId)
                if (!imManager.joinGroup(
                        groupId,
                        okResult.key,
                        okResult.secret,
                        okResult.localSecret
                    )
                ) {
                    throw Exception("join group failed")
                }
                groupId
            }
        )
    }

    /**
     * type is passed through to the API as is.
     */
    override fun loadGroupApplyVerifyRecord(
        param: PagingRequest<GroupApplyVerifyModel>,
        type: Int
    ): Flow<PagingResult<GroupApplyVerifyModel>> {
        return requestParamsPage(
            param = param,
            mapper = ChatVerifyRecordMapper::map
        ) {
            messageApi.getGroupApplyVerifyRecord(
                it,
                type
            )

        }
    }

    /**
     * Returns at once; the item is added to the list on the IO scope and not uploaded here.
     */
    override fun plusImageUload(
        session: CSDKSession, uri: Uri, md5: String, width: Int, height: Int
    ) {
        launch {
            val item = UploadImage(
                session,
                uri,
                md5,
                width,
                height,
                System.currentTimeMillis(),
                ImageUloadStatus.Await,
            )
            // update retries its compare-and-set, so appends that run at the same time are not
            // lost. Items are added in status Await, stamped with the current time.
            uploadListFlow.update { it + item }
        }
    }

    /**
     * Same endpoint as loadContributeList, using the "interactive" category and the filter's
     * value.
     */
    override fun loadInteractiveList(filter: InteractiveFilter, param: PagingRequest<InteractiveInfo>): Flow<PagingResult<InteractiveInfo>> {
        return requestParamsPage(
            param = param,
            mapper = InteractiveInfoMapper::map
        ) {
            messageApi.getMessageLog(
                it,
                "interactive",
                filter.filter
            )
        }
    }

    /**
     * Emits whether the session is in the pinned table.
     */
    override fun observeImSession(sessionId: String): Flow<Boolean> {
        return imSessionDao.observeBySessionId(
            sessionId
        )
    }
}
