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
import app.chatgroup.ChatGroupInfo
import app.core.ContributeInfoConverter
import app.core.MessageLogMapper
import app.event.ImHideInfo
import app.group.invite.GroupInviteInfo
import app.im.ImChatService
import app.im.db.HideRecord
import app.im.db.QuietRecord
import app.im.db.TopRecord
import app.mapper.SimpleUserInfoMapper
import app.mapper.apk.ApkInfoMapper
import app.mapper.group.GroupInviteInfoMapper
import app.mapper.group.GroupInviteRecordMapper
import app.mapper.group.GroupRecommendMapper
import app.mapper.media.OssImageMapper
import app.mapper.media.OssVideoMapper
import app.msg.GroupUserInfo
import app.msg.GroupUserType
import app.msg.ImUrlType
import app.msg.PostsItem
import app.network.api.GroupChatApi
import apk.paging.PagingRequestParam
import apk.paging.PagingResponse
import com.ixmerex.csdk.internal.v2.domain.model.entity.Session
import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionSelector
import ext.flowOnIo
import ext.mapSafely
import ext.mapValue
import ext.transformValue
import game.hero.data.entity.chat.ImGroupUniqueInfo
import game.hero.data.entity.chat.group.plus.GroupPlusLoadType
import game.hero.data.entity.uload.UloadStatus
import game.hero.data.network.entity.chat.group.create.ReqGroupCreateParam
import game.hero.data.network.entity.req.ReqImUrlTypeParam
import groupplus.GroupPlusUser
import grouprule.CreateRuleModel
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
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import message.ContributeInfo
import message.GroupApplyVerifyRecord
import message.GroupInviteRecord
import message.GroupRecommendInfo
import message.GroupVerifyCount
import message.InteractiveInfo
import message.ListFilter
import org.koin.core.Koin
import request.ReqPagingParam
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext

internal class MessageRepositoryImpl(
    koin: Koin
) : BaseRepository(koin), ImChatRepository, CoroutineScope {

    private val chatApi: GroupChatApi by koin.inject()

    private val imChatService: ImChatService by koin.inject()

    private val uploadTaskDao: UploadTaskDao by koin.inject()

    private val topSessionDao: TopSessionDao by koin.inject()

    private val quietSessionDao: QuietSessionDao by koin.inject()

    private val hiddenSessionDao: HiddenSessionDao by koin.inject()

    /**
     * The SupervisorJob keeps a failed launch, such as one check or upload entry, from cancelling
     * the scope or its other children.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO + SupervisorJob()

    // runs the IM group checks one after another
    private val dispatcher: CoroutineContext by lazy {
        Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    }

    /**
     * Emitters never suspend. The buffer holds up to three signals and drops the oldest. With
     * replay = 1, a collector restarted on resume receives the last signal again, so a check runs
     * on every return to RESUMED once any signal has been sent.
     */
    private val refreshSignal: MutableSharedFlow<Unit> by lazy {
        MutableSharedFlow<Unit>(
            replay = 1,
            extraBufferCapacity = 2,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
    }

    private val conversationFlow: MutableStateFlow<List<ImageUploadInfo>> by lazy {
        MutableStateFlow<List<ImageUploadInfo>>(emptyList())
    }

    init {
        applicationScope().launch(Dispatchers.IO) {
            // Collection stops when the owner leaves RESUMED and restarts when it returns.
            // checkImGroup only launches a Job and is not awaited, so signals arriving close
            // together can start checks that overlap at their suspension points.
            lifecycleOwner().repeatOnLifecycle(Lifecycle.State.RESUMED) {
                refreshSignal.collect {
                    checkImGroup()
                }
            }
        }
    }

    override fun loadChatPermission(groupId: String?, userId: String?): Flow<PostsItem> =
        flowOfWithDefaults(ChatPermissionMapper::map) {
            chatApi.loadChatPermission(groupId, userId)
        }

    override fun refuseGroupInvite(recordId: String, groupId: String): Flow<Unit> =
        flowOfWithDefaults({ }) {
            chatApi.handleGroupInvite(recordId, groupId, false)
        }

    override suspend fun hideSession(sessionId: String?) {
        // The current time is stored with the record and later surfaces as ImHideInfo.time.
        hiddenSessionDao.insert(HideRecord(0, sessionId, System.currentTimeMillis()))
    }

    override fun loadConversationGroupRecommend(): Flow<List<GroupRecommendInfo>> =
        flowOfWithDefaults(GroupRecommendMapper::mapList) {
            chatApi.loadGroupRecommend()
        }

    override fun loadGroupInfo(groupId: String): Flow<ChatGroupInfo> =
        flowOfWithDefaults(GroupInfoMapper::map) {
            chatApi.loadGroupInfo(groupId)
        }

    override fun loadInteractiveList(
        filter: ListFilter,
        param: PagingRequestParam<InteractiveInfo>
    ): Flow<PagingResponse<InteractiveInfo>> =
        flowPagingOfWithDefaults(param, MessageLogMapper::map) { page ->
            chatApi.loadMessageLog(page, "interactive", filter.value)
        }

    override fun plusImageUload(session: SessionSelector, uri: Uri, md5: String, width: Int, height: Int) {
        launch {
            val value = conversationFlow.value
            // An image counts as a duplicate only when both md5 and session match. The same image
            // in another session is added again.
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
                // A new list is assigned instead of mutating the old one, so the StateFlow sees a
                // different value and emits it.
                conversationFlow.value = value + info
            }
        }
    }

    override fun loadApplyJoinGroupCount(): Flow<GroupVerifyCount> =
        flowOfWithDefaults(LanleRiaCountMapper::map) {
            chatApi.loadApplyJoinGroupCount()
        }

    override fun loadContributeList(param: PagingRequestParam<ContributeInfo>): Flow<PagingResponse<ContributeInfo>> =
        flowPagingOfWithDefaults(param, ContributeInfoConverter::map) { page ->
            chatApi.loadMessageLog(page, "contribution", null)
        }

    override fun observeSessionPinned(sessionId: String): Flow<Boolean> =
        topSessionDao.observe(sessionId)

    override fun fetchGroupEntries(groupId: String, groupType: String, key: String, from: Int): Flow<Unit> =
        flowOfWithDefaults({ }) {
            chatApi.updateGroupEntry(groupId, key, from)
            // The server is updated first. If that call throws, the IM SDK group is never
            // refreshed.
            imChatService.updateGroup(groupId, groupType)
        }

    override fun createImGroup(type: Int): Flow<ImGroupUniqueInfo> =
        flowOfWithDefaults({ it }) {
            val result = chatApi.createImGroup(ReqGroupCreateParam(type))
            ImGroupUniqueInfo(result.groupId, result.groupType)
        }

    override fun exitGroup(groupId: String): Flow<Unit> =
        flowOfResponseWithDefaults {
            chatApi.exitGroup(groupId)
        }.onCompletion {
            checkImGroup()
        }

    override fun cullGroupUser(groupId: String, userId: String): Flow<Unit> =
        flowOfResponseWithDefaults {
            chatApi.cullGroupUser(groupId, userId)
        }

    override fun updateGroupNotice(groupId: String, notice: String): Flow<Unit> =
        flowOfWithDefaults({ }) {
            chatApi.updateGroupNotice(groupId, notice)
        }

    override fun applyJoinGroup(groupId: String): Flow<Unit> =
        flowOfResponseWithDefaults {
            chatApi.applyJoinGroup(groupId)
        }

    override suspend fun getImUrlType(url: String?): ImUrlType {
        val type = chatApi.getImUrlType(ReqImUrlTypeParam(url))
        val apkInfo = type.apkInfo
        val postsInfo = type.postsInfo

        // Type 1 needs apkInfo and type 2 needs postsInfo. Any other type, or a matching type
        // without its payload, yields Placeholder.
        return if (type.type == 1 && apkInfo != null) {
            ImUrlType.ApkInfo(
                apkInfo.name,
                apkInfo.id,
                apkInfo.icon,
                apkInfo.packageName,
                apkInfo.versionName
            )
        } else if (type.type == 2 && postsInfo != null) {
            ImUrlType.PostsInfo(
                postsInfo.id,
                postsInfo.title,
                postsInfo.content,
                SimpleUserInfoMapper.map(postsInfo.user),
                postsInfo.image?.let { OssImageMapper.map(it) },
                postsInfo.video?.let { OssVideoMapper.map(it) },
                postsInfo.group?.let { ImUrlType.PostsGroupInfo(it.id, it.icon, it.name) },
                postsInfo.apk?.let { ApkInfoMapper.map(it) }
            )
        } else {
            ImUrlType.Placeholder
        }
    }

    override fun createGroup(groupId: String, groupType: String, userList: List<String>): Flow<Session> =
        flowOfWithDefaults({ it }) {
            chatApi.inviteGroupUser(groupId, userList)
            // The invite must succeed before the session is fetched, and the flow emits that
            // session.
            imChatService.getSession(groupId, groupType)
        }

    override fun loadGroupInviteRecord(): Flow<List<GroupInviteRecord>> =
        flowOfWithDefaults(GroupInviteRecordMapper::mapList) {
            // A single request with Int.MAX_VALUE fetches the records in one call instead of
            // paging.
            chatApi.loadGroupInviteRecord(ReqPagingParam(1, Int.MAX_VALUE, null))
        }

    override fun setGroupMute(groupId: String, cleanNow: Boolean, day: Int): Flow<Boolean> =
        flowOfWithDefaults({ cleanNow }) {
            chatApi.saveRentaTix(groupId, cleanNow, day)
        }

    override fun searchGroupMembers(
        pagingParam: PagingRequestParam<GroupRecommendInfo>,
        searchWords: String?
    ): Flow<PagingResponse<GroupRecommendInfo>> =
        flowPagingOfWithDefaults(pagingParam, GroupRecommendMapper::map) { page ->
            chatApi.searchGroup(page, searchWords)
        }

    override fun loadGroupCreateRule(): Flow<CreateRuleModel> =
        flowOfWithDefaults(GroupCreateRuleMapper::map) {
            chatApi.loadGroupCreateRule()
        }

    override fun observeSearchMembers(session: SessionSelector): Flow<List<ImageUploadInfo>> =
        conversationFlow.mapValue { list ->
            list.filter { it.session == session }
        }.flowOnIo()

    override fun loadGroupUserList(
        param: PagingRequestParam<GroupUserInfo>,
        groupId: String,
        type: GroupUserType,
        key: String?
    ): Flow<PagingResponse<GroupUserInfo>> =
        flowPagingOf(param, GroupUserMapper::map) { page ->
            chatApi.loadGroupUserList(page, groupId, type.value, key)
        }

    override fun setGroupManager(groupId: String, userId: String, curIsManager: Boolean): Flow<Unit> =
        flowOfResponseWithDefaults {
            // The request asks for the opposite of the current manager state, so each call toggles
            // it.
            chatApi.setGroupManager(groupId, userId, !curIsManager)
        }

    override suspend fun refreshImGroup() {
        imChatService.refreshGroupList()
    }

    override suspend fun setSessionQuiet(sessionId: String?, quiet: Boolean) {
        if (quiet) {
            // Quiet on inserts a record for the session, and quiet off deletes by session id.
            quietSessionDao.insert(QuietRecord(0, sessionId))
        } else {
            quietSessionDao.delete(sessionId)
        }
    }

    override suspend fun setSessionTop(sessionId: String?, top: Boolean) {
        if (top) {
            topSessionDao.insert(TopRecord(0, sessionId))
        } else {
            topSessionDao.delete(sessionId)
        }
    }

    override fun observeSessionHidden(sessionId: String): Flow<Boolean> =
        quietSessionDao.observe(sessionId)

    override fun setGroupHidden(groupId: String, curHide: Boolean): Flow<Boolean> =
        flowOfWithDefaults({ !curHide }) {
            chatApi.setGroupHide(groupId, !curHide)
        }

    override fun loadGroupPlusUser(
        groupId: String,
        keyword: String?,
        type: GroupPlusLoadType,
        param: PagingRequestParam<GroupPlusUser>
    ): Flow<PagingResponse<GroupPlusUser>> =
        flowPagingOf(param, GroupPlusUserMapper::map) { page ->
            chatApi.loadGroupPlusUser(page, groupId, type.value, keyword)
        }

    override suspend fun observeSessionsByIds(sessionIdList: List<String>?): Flow<List<ImHideInfo>> =
        hiddenSessionDao.observe(sessionIdList).flowOnIo().transformValue { records ->
            records.map { ImHideInfo(it.sessionId, it.time) }
        }

    override fun saveGroupAutoJoin(groupId: String, autoJoin: Int): Flow<Unit> =
        flowOfResponseWithDefaults {
            chatApi.saveGroupAutoJoin(groupId, autoJoin)
        }

    override fun agreeGroupInvite(recordId: String?, groupId: String): Flow<Unit> =
        flowOfWithDefaults({ it }) {
            chatApi.handleGroupInvite(recordId, groupId, true)
            // The local group list is refreshed so the accepted group shows up in the SDK.
            imChatService.refreshGroupList()
        }

    override fun joinNoticeGroup(groupId: String): Flow<String> =
        flowOfWithDefaults({ it }) {
            val result = chatApi.joinNoticeGroup(groupId)
            val joined = imChatService.joinGroup(groupId, result.groupType, result.name, result.avatar)
            // A false result from the SDK becomes an exception, so the flow fails instead of
            // emitting groupId.
            if (!joined) {
                throw Exception("join group failed")
            }
            groupId
        }

    override fun updateGroupTitle(groupId: String, groupType: String, title: String): Flow<Unit> =
        flowOfWithDefaults({ }) {
            chatApi.updateGroupTitle(groupId, title)
            // The server title is updated first, and the SDK refresh runs only if that call
            // returns.
            imChatService.updateGroup(groupId, groupType)
        }

    override fun fetchSessionIds(sessionIdList: List<String>): Flow<List<String>> =
        topSessionDao.queryIds(sessionIdList).flowOnIo()

    override fun postGroupApplyVerify(id: String, status: Int): Flow<Unit> =
        flowOfResponseWithDefaults {
            chatApi.postGroupApplyVerify(id, status)
        }

    /**
     * Brings the IM SDK's local groups in line with the groups the server reports.
     */
    fun checkImGroup(): Job = launch(dispatcher) {
        // Both lists load concurrently, so the await order does not matter. If either load throws,
        // this launch fails before any join or exit. The SupervisorJob keeps that failure from
        // cancelling other work in this scope.
        val remoteDeferred = async { chatApi.loadImGroupList() }
        val localDeferred = async { imChatService.loadGroupList() }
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

        // Missing groups are joined before stale ones are exited. The join result is not checked
        // here.
        for (info in missingGroups) {
            imChatService.joinGroup(info.groupId, info.groupType, info.name, info.avatar)
        }

        for (group in staleGroups) {
            imChatService.exitGroup(group.customId, group.groupType)
        }

        // The SDK list is refreshed after the joins and exits so it reflects them before group
        // info is saved.
        imChatService.refreshGroupList()

        // The lookup uses the local snapshot taken before the joins and exits above, so a group
        // joined in this pass finds no local match here. Entries that map to null are dropped
        // before saving.
        val mapper = ImGroupInfoMapper { groupId -> localGroups.find { it.customId == groupId } }
        imChatService.saveGroupInfo(remoteGroups.mapSafely(mapper::map).filterNotNull())
    }

    override fun loadGroupApplyVerifyRecord(
        pagingParam: PagingRequestParam<GroupApplyVerifyRecord>,
        status: Int
    ): Flow<PagingResponse<GroupApplyVerifyRecord>> =
        flowPagingOfWithDefaults(pagingParam, GroupApplyVerifyRecordMapper::map) { page ->
            chatApi.loadGroupApplyVerifyRecord(page, status)
        }

    override fun updateGroupDesc(groupId: String, desc: String): Flow<Unit> =
        flowOfWithDefaults({ }) {
            chatApi.updateGroupDesc(groupId, desc)
        }

    override fun loadGroupInviteInfo(recordId: String?, groupId: String): Flow<GroupInviteInfo> =
        flowOfWithDefaults(GroupInviteInfoMapper::map) {
            chatApi.loadGroupInviteInfo(recordId, groupId)
        }
}
