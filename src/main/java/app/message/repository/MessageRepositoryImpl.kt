/*
 * Connects the group-chat HTTP API, the IM SDK service and the local session tables into one
 * repository. Most methods wrap a single API call in a Flow through base-class helpers, and some
 * write to the server first and then repeat the change in the IM SDK. Two pieces of state are
 * shared: conversationFlow, a list of image uploads keyed by md5 and session, and refreshSignal.
 * Each emission on refreshSignal runs checkImGroup while the lifecycle is resumed. checkImGroup
 * makes the SDK's local groups match the server's membership list, and exitGroup also runs it
 * after leaving a group.
 */
package app.message.repository

import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.chat.data.ImChatRepository
import app.chat.data.ImageUploadInfo
import app.chat.mapper.ChatPermissionMapper
import app.chat.mapper.GroupApplyVerifyRecordMapper
import app.chat.mapper.GroupCreateRuleMapper
import app.chat.mapper.GroupInfoMapper
import app.chat.mapper.GroupPlusUserMapper
import app.chat.mapper.GroupUserMapper
import app.chat.mapper.LanleRiaCountMapper
import app.chat.mapper.ImGroupInfoMapper
import app.chat.model.ContributeInfo
import app.core.ContributeInfoConverter
import app.chat.model.GroupApplyVerifyRecord
import app.chat.model.GroupPlusUser
import app.chat.model.CreateRuleModel
import app.chat.model.ListFilter
import app.chatgroup.ChatGroupInfo
import app.core.MessageLogMapper
import app.event.ImHideInfo
import app.group.invite.GroupInviteInfo
import app.im.ImChatService
import app.im.db.HideRecord
import app.im.db.QuietRecord
import app.im.db.TopRecord
import app.mapper.SimpleUserInfoMapper
import app.mapper.group.GroupInviteInfoMapper
import app.mapper.group.GroupInviteRecordMapper
import app.mapper.group.GroupRecommendMapper
import app.msg.GroupUserInfo
import app.msg.Toggle
import app.msg.ChatPermission
import app.msg.PostsItem
import app.paging.QueryParams
import game.hero.data.entity.apk.simple.SimpleApkInfo2
import me.CommunityStatsMapper as OssImageMapper
import me.VideoMapper as OssVideoMapper
import app.msg.PostsItem as ImUrlType
import app.network.api.GroupChatApi
import apk.paging.PagingRequestParam
import apk.paging.PagingResponse
import com.ixmerex.csdk.internal.v2.domain.model.entity.Session
import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionSelector
import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionSelectorGroup
import game.hero.data.entity.chat.ImGroupUniqueInfo
import game.hero.data.entity.chat.group.plus.GroupPlusLoadType
import game.hero.data.entity.uload.UloadStatus
import game.hero.data.network.entity.chat.ReqSetGroupManagerParam
import game.hero.data.network.entity.chat.group.create.ReqGroupCreateParam
import game.hero.data.network.entity.chat.manage.ReqUpdateGroupInfo
import game.hero.data.network.entity.chat.plus.ReqPlusGroupUserParam
import game.hero.data.network.entity.req.ReqImUrlTypeParam
import image.upload.api.ImageUploadRepository
import im.db.HiddenSessionDao
import im.db.QuietSessionDao
import im.db.TopSessionDao
import im.db.UploadTaskDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import game.hero.data.entity.message.GroupInviteRecord
import group.GroupRecommendInfo
import game.hero.data.entity.message.GroupVerifyCount
import interaction.InteractiveInfo
import org.koin.core.Koin
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext

/**
 * Also acts as its own CoroutineScope, so plusImageUload and checkImGroup launch into the
 * IO-plus-SupervisorJob context defined below, and one failed launch does not cancel the others.
 */
class MessageRepositoryImpl(
    koin: Koin
) : BaseRepository(koin), ImChatRepository, CoroutineScope {

    private val chatApi: GroupChatApi by koin.inject()

    private val imChatService: ImChatService by koin.inject()

    private val uploadTaskDao: UploadTaskDao by koin.inject()

    private val topSessionDao: TopSessionDao by koin.inject()

    private val quietSessionDao: QuietSessionDao by koin.inject()

    private val hiddenSessionDao: HiddenSessionDao by koin.inject()

    private val imageRepo: ImageUploadRepository by koin.inject()

    fun conversationFlowOf() = conversationFlow

    fun refreshSignalOf() = refreshSignal

    fun groupManagerOf() = imChatService

    fun sessionCacheOf() = imageRepo

    override val coroutineContext: CoroutineContext = Dispatchers.IO + SupervisorJob()

    // runs the IM group checks one after another
    private val dispatcher: CoroutineContext by lazy {
        // Created lazily on the first checkImGroup call, then reused, so every check body runs on
        // this one thread.
        Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    }

    /**
     * With replay 1, a collector that starts later still receives the latest signal. The extra
     * buffer and DROP_OLDEST mean an emit never suspends, because surplus signals displace older
     * ones instead of waiting.
     */
    private val refreshSignal: MutableSharedFlow<Unit> by lazy {
        MutableSharedFlow<Unit>(
            replay = 1,
            extraBufferCapacity = 2,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
    }

    /**
     * Starts empty, and entries are only ever added here, through plusImageUload.
     */
    private val conversationFlow: MutableStateFlow<List<ImageUploadInfo>> by lazy {
        MutableStateFlow<List<ImageUploadInfo>>(emptyList())
    }

    init {
        lifecycleScope.launch(Dispatchers.IO) {
            // Collection is cancelled whenever the owner leaves RESUMED and restarts on the next
            // resume. Because of replay 1, the restart replays the last signal, so one check runs
            // on each resume once any signal has been sent.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                refreshSignal.collect {
                    checkImGroup()
                }
            }
        }
        InitFlowCollector(this).collect(this)
    }

    override fun loadChatPermission(groupId: String?, userId: String?): Flow<ChatPermission> =
        flowOf(ChatPermissionMapper::map) {
            chatApi.getChatPermission(groupId.orEmpty(), userId.orEmpty())
        }

    override fun refuseGroupInvite(recordId: String, groupId: String): Flow<Unit> =
        flowOf({ }) {
            // Calls the same endpoint as agreeGroupInvite, with false as the accept flag.
            chatApi.acceptJoinGroup(recordId, groupId, false)
        }

    override suspend fun hideSession(sessionId: String?) {
        // The row is stored with id 0 and the current time, and observeSessionsByIds reads that
        // time back as hideTime. A null sessionId throws NullPointerException before anything is
        // written.
        hiddenSessionDao.insertHideRecord(HideRecord(0, sessionId!!, System.currentTimeMillis()))
    }

    override suspend fun markAllRead() {
        // Marks one session at a time, in the order getSessions returns them. If one call throws,
        // the sessions after it stay unread.
        imChatService.getSessions().forEach { imChatService.markSessionRead(it.info.sessionId) }
    }

    override fun loadConversationGroupRecommend(): Flow<List<GroupRecommendInfo>> =
        flowOf(GroupRecommendMapper::mapList) {
            chatApi.getRecommendGroups()
        }

    override fun loadGroupInfo(groupId: String): Flow<ChatGroupInfo> =
        flowOf(GroupInfoMapper::map) {
            chatApi.getGroupInfo(groupId)
        }

    override fun loadInteractiveList(
        filter: ListFilter,
        param: PagingRequestParam<InteractiveInfo>
    ): Flow<PagingResponse<InteractiveInfo>> =
        flowPagingOf(param, MessageLogMapper::convert) { page ->
            chatApi.getMessageLog(page, "interactive", filter.value)
        }

    override fun plusImageUload(session: SessionSelector, uri: Uri, md5: String, width: Int, height: Int) {
        launch {
            // update retries the lambda if the list changes concurrently, so the duplicate check
            // and the append are applied together. For example, if the list already holds md5 "x"
            // for session S, another "x" for S is ignored, but "x" for a different session is
            // appended with status Unknown.
            conversationFlow.update { value ->
                val exists = value.any { it.md5 == md5 && it.session == session }
                if (!exists) {
                    val info = ImageUploadInfo(
                        session,
                        uri,
                        md5,
                        width,
                        height,
                        System.currentTimeMillis(),
                        UloadStatus.Unknown
                    )
                    value + info
                } else {
                    value
                }
            }
        }
    }

    override fun loadApplyJoinGroupCount(): Flow<GroupVerifyCount> =
        flowOf(LanleRiaCountMapper::map) {
            chatApi.getApplyCount()
        }

    override fun loadContributeList(param: PagingRequestParam<ContributeInfo>): Flow<PagingResponse<ContributeInfo>> =
        flowPagingOf(param, ContributeInfoConverter::map) { page ->
            chatApi.getMessageLog(page, "contribution", null)
        }

    override fun observeSessionPinned(sessionId: String): Flow<Boolean> =
        topSessionDao.observeIsTop(sessionId)

    override fun fetchGroupEntries(groupId: String, groupType: String, key: String, from: Int): Flow<Unit> =
        flowOf({ }) {
            val res = chatApi.editGroup(ReqUpdateGroupInfo(groupId, "icon", key))
            // The server is updated first. If that call throws, the IM SDK group is never
            // refreshed. The group keeps the icon url the server answers, not the uploaded key.
            imChatService.updateGroupIcon(groupId, groupType, res.icon)
        }

    override fun createImGroup(type: Int): Flow<ImGroupUniqueInfo> =
        flowOf({ it }) {
            val result = chatApi.createGroup(ReqGroupCreateParam(type))
            ImGroupUniqueInfo(result.groupId, result.groupType)
        }

    override fun exitGroup(groupId: String): Flow<Unit> =
        flowOfResponse {
            chatApi.quitGroup(groupId)
        }.onCompletion {
            checkImGroup()
        }

    fun cullGroupUser(groupId: String, userId: String): Flow<Unit> =
        flowOfResponse {
            chatApi.kickOutMember(groupId, userId)
        }

    override fun updateGroupNotice(groupId: String, notice: String): Flow<Unit> =
        flowOf({ }) {
            chatApi.editGroup(ReqUpdateGroupInfo(groupId, "notice", notice))
        }

    override fun applyJoinGroup(groupId: String): Flow<Unit> =
        flowOfResponse {
            chatApi.applyToGroup(groupId)
        }

    override suspend fun getImUrlType(url: String?): ImUrlType {
        val type = chatApi.parseShortUrl(ReqImUrlTypeParam(url))
        val apkInfo = type.apkInfo
        val postsInfo = type.postsInfo

        // The type code alone is not enough. For example, type 1 with a null apkInfo falls through
        // to Placeholder, just like an unknown type.
        return if (type.type == 1 && apkInfo != null) {
            ImUrlType.ApkInfo(
                apkInfo.id,
                apkInfo.icon,
                apkInfo.name,
                apkInfo.playerCount,
                apkInfo.reserveCount
            )
        } else if (type.type == 2 && postsInfo != null) {
            // Image, video, group and apk are optional. Each is mapped only when present, and a
            // missing one stays null.
            ImUrlType.PostsInfo(
                postsInfo.id,
                postsInfo.title,
                postsInfo.content,
                SimpleUserInfoMapper.map(postsInfo.user),
                postsInfo.image?.let { OssImageMapper.map(it) },
                postsInfo.video?.let { OssVideoMapper.map(it) },
                postsInfo.group?.let { ImUrlType.PostsGroupInfo(it.id, it.icon, it.name) },
                postsInfo.apk?.let { SimpleApkInfo2(it.id, it.name, it.icon) }
            )
        } else {
            ImUrlType.Placeholder
        }
    }

    override fun createGroup(groupId: String, groupType: String, userList: List<String>): Flow<Session> =
        flowOf({ it }) {
            chatApi.addMembers(ReqPlusGroupUserParam(groupId, userList))
            // The invite must succeed before the session is fetched, and the flow emits that
            // session.
            // The local group list is refreshed first, so the new group shows up in the SDK.
            imChatService.fetchGroups()
            // If the SDK still has no session for this group after the refresh, !! throws and the
            // flow fails even though the members were already added on the server.
            imChatService.getSession(SessionSelectorGroup(groupType, groupId))!!
        }

    override fun loadGroupInviteRecord(): Flow<List<GroupInviteRecord>> =
        flowOf(GroupInviteRecordMapper::mapList) {
            chatApi.getInviterPage(QueryParams(1, Int.MAX_VALUE, null))
        }

    override fun setGroupMute(groupId: String, cleanNow: Boolean, day: Int): Flow<Boolean> =
        flowOf({ cleanNow }) {
            chatApi.setClearConfig(groupId, if (cleanNow) 1 else 0, day)
        }

    override fun searchGroupMembers(
        pagingParam: PagingRequestParam<GroupRecommendInfo>,
        searchWords: String?
    ): Flow<PagingResponse<GroupRecommendInfo>> =
        flowPagingOf(pagingParam, GroupRecommendMapper::map) { page ->
            chatApi.searchGroupsByName(page, searchWords.orEmpty())
        }

    override fun loadGroupCreateRule(): Flow<CreateRuleModel> =
        flowOf(GroupCreateRuleMapper::map) {
            chatApi.getCreateGroupRule()
        }

    override fun observeSearchMembers(session: SessionSelector): Flow<List<ImageUploadInfo>> =
        conversationFlow.map { list ->
            list.filter { it.session == session }
        }.flowOn(Dispatchers.IO)

    fun loadGroupUserList(
        param: PagingRequestParam<GroupUserInfo>,
        groupId: String,
        type: Toggle,
        key: String?
    ): Flow<PagingResponse<GroupUserInfo>> =
        flowPagingOf2(param, GroupUserMapper::map) { page ->
            chatApi.getMemberPage(page, groupId, type.value, key.orEmpty())
        }

    fun setGroupManager(groupId: String, userId: String, curIsManager: Boolean): Flow<Unit> =
        flowOfResponse {
            // Sends the opposite of the current role, so passing curIsManager=true asks the server
            // to remove the manager role.
            chatApi.setGroupManager(ReqSetGroupManagerParam(groupId, userId, !curIsManager))
        }

    suspend fun refreshImGroup() {
        imChatService.fetchGroups()
    }

    override suspend fun setSessionQuiet(sessionId: String?, quiet: Boolean) {
        if (quiet) {
            // Enabling adds a row and disabling deletes it by sessionId. A null sessionId throws
            // in both branches.
            quietSessionDao.insertQuietRecord(QuietRecord(0, sessionId!!))
        } else {
            quietSessionDao.deleteQuietRecord(sessionId!!)
        }
    }

    override suspend fun setSessionTop(sessionId: String?, top: Boolean) {
        if (top) {
            // Works the same way as setSessionQuiet, but uses the top-session table, which
            // observeSessionPinned and fetchSessionIds read.
            topSessionDao.insertTopRecord(TopRecord(0, sessionId!!))
        } else {
            topSessionDao.deleteTopRecord(sessionId!!)
        }
    }

    override fun observeSessionHidden(sessionId: String): Flow<Boolean> =
        quietSessionDao.observeIsQuiet(sessionId)

    override fun setGroupHidden(groupId: String, curHide: Boolean): Flow<Boolean> =
        flowOf({ !curHide }) {
            chatApi.setGroupHidden(groupId, if (curHide) 0 else 1)
        }

    override fun loadGroupPlusUser(
        groupId: String,
        keyword: String?,
        type: GroupPlusLoadType,
        param: PagingRequestParam<GroupPlusUser>
    ): Flow<PagingResponse<GroupPlusUser>> =
        flowPagingOf2(param, GroupPlusUserMapper::map) { page ->
            chatApi.getNewMemberPage(page, groupId, type.value, keyword.orEmpty())
        }

    override suspend fun observeSessionsByIds(sessionIdList: List<String>?): Flow<List<ImHideInfo>> =
        hiddenSessionDao.observeHideRecords(sessionIdList.orEmpty()).flowOn(Dispatchers.IO).map { records ->
            records.map { ImHideInfo(it.sessionId, it.hideTime) }
        }

    override fun saveGroupAutoJoin(groupId: String, autoJoin: Int): Flow<Unit> =
        flowOfResponse {
            chatApi.updateAutoJoin(groupId, autoJoin)
        }

    override fun agreeGroupInvite(recordId: String?, groupId: String): Flow<Unit> =
        flowOf({ }) {
            chatApi.acceptJoinGroup(recordId.orEmpty(), groupId, true)
            // Refreshes the SDK's group list only after the server accepts the invite, so the
            // joined group can appear locally. If the accept call throws, no refresh happens.
            imChatService.fetchGroups()
        }

    fun joinNoticeGroup(groupId: String): Flow<String> =
        flowOf({ it }) {
            val result = chatApi.addMemberByChannel(groupId)
            // The server adds the member first and returns the type, name and avatar used to join
            // in the SDK. A false result becomes an exception, so the flow fails instead of
            // emitting groupId.
            val joined = imChatService.joinGroup(groupId, result.groupType, result.name, result.avatar)
            if (!joined) {
                throw Exception("join group failed")
            }
            groupId
        }

    override fun updateGroupTitle(groupId: String, groupType: String, title: String): Flow<Unit> =
        flowOf({ }) {
            chatApi.editGroup(ReqUpdateGroupInfo(groupId, "title", title))
            // The SDK title is changed only after the server edit returns without throwing, so a
            // failed edit leaves both sides on the old title.
            imChatService.updateGroupTitle(groupId, groupType, title)
        }

    override fun fetchSessionIds(sessionIdList: List<String>): Flow<List<String>> =
        topSessionDao.observeTopSessionIds(sessionIdList).flowOn(Dispatchers.IO)

    override fun postGroupApplyVerify(id: String, status: Int): Flow<Unit> =
        flowOfResponse {
            chatApi.auditApply(id, status)
        }

    /**
     * Brings the IM SDK's local groups in line with the groups the server reports.
     */
    fun checkImGroup(): Job = launch(dispatcher) {
        // The two requests start together, and the results are awaited local first. If either one
        // throws, the other is cancelled and the whole pass fails, but the supervisor keeps the
        // repository scope alive.
        val remoteDeferred = async { chatApi.getGroupsByMember() }
        val localDeferred = async { imChatService.fetchGroups() }
        val localGroups = localDeferred.await()
        val remoteGroups = remoteDeferred.await()

        // local groups the server no longer lists
        val staleGroups = localGroups.filter { group ->
            remoteGroups.none { group.customId == it.groupId }
        }
        // joined groups on the server that are missing locally
        val missingGroups = remoteGroups
            .filter { it.isJoined }
            .filter { info -> localGroups.none { it.customId == info.groupId } }

        // Joins run before quits, one call at a time. Any call that throws ends the pass before
        // the refresh and setGroupInfos.
        for (info in missingGroups) {
            imChatService.joinGroup(info.groupId, info.groupType, info.name, info.icon)
        }

        for (group in staleGroups) {
            imChatService.quitGroup(group.customId, group.groupType)
        }

        // Fetched again so the lookup below reflects the joins and quits just made.
        val refreshedGroups = imChatService.fetchGroups()

        // The lookup uses the refreshed local list, so a group joined in this pass is found here.
        // Entries that map to null are dropped before saving.
        val mapper = ImGroupInfoMapper { groupId -> refreshedGroups.find { it.customId == groupId }?.customId }
        // Every remote entry is offered to the mapper, not only joined ones. An entry whose
        // mapping throws is skipped instead of failing the whole save.
        imChatService.setGroupInfos(remoteGroups.mapNotNull { runCatching { mapper.map(it) }.getOrNull() })
    }

    override fun loadGroupApplyVerifyRecord(
        pagingParam: PagingRequestParam<GroupApplyVerifyRecord>,
        status: Int
    ): Flow<PagingResponse<GroupApplyVerifyRecord>> =
        flowPagingOf(pagingParam, GroupApplyVerifyRecordMapper::map) { page ->
            chatApi.getApplyList(page, status)
        }

    override fun updateGroupDesc(groupId: String, desc: String): Flow<Unit> =
        flowOf({ }) {
            // Like the notice and icon edits, this sends one field name with its value through
            // editGroup, but nothing is mirrored to the IM SDK.
            chatApi.editGroup(ReqUpdateGroupInfo(groupId, "desc", desc))
        }

    override fun loadGroupInviteInfo(recordId: String?, groupId: String): Flow<GroupInviteInfo> =
        flowOf(GroupInviteInfoMapper::map) {
            // A null recordId is sent as an empty string, as in agreeGroupInvite.
            chatApi.getJoinGroupInfo(recordId.orEmpty(), groupId)
        }
}
