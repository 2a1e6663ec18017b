package app.chat.data

import android.net.Uri
import app.event.ImHideInfo
import app.msg.ChatPermission
import com.ixmerex.csdk.internal.v2.domain.model.entity.Session
import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionSelector
import app.chat.model.GroupPlusUser
import game.hero.data.entity.chat.group.plus.GroupPlusLoadType
import apk.paging.PagingRequestParam
import apk.paging.PagingResponse
import app.msg.PostsItem
import app.chat.model.GroupApplyVerifyRecord
import app.chat.model.CreateRuleModel
import app.chatgroup.ChatGroupInfo
import app.group.invite.GroupInviteInfo
import game.hero.data.entity.chat.ImGroupUniqueInfo
import game.hero.data.entity.message.GroupInviteRecord
import game.hero.data.entity.message.GroupVerifyCount
import group.GroupRecommendInfo
import kotlinx.coroutines.flow.Flow

/**
 * The app's IM-side repository (implemented by app.message.repository.MessageRepositoryImpl):
 * what the IM manager and the message tab's view models call.
 */
interface ImChatRepository {

    /**
     * What a link shared in a chat points to: an app, a post, or Placeholder.
     */
    suspend fun getImUrlType(url: String?): PostsItem

    /**
     * The hide records of the given sessions, re-emitted when they change.
     */
    suspend fun observeSessionsByIds(sessionIdList: List<String>?): Flow<List<ImHideInfo>>

    /**
     * The pinned ones among the given session ids, re-emitted when they change.
     */
    fun fetchSessionIds(sessionIdList: List<String>): Flow<List<String>>

    /** Hides a session from the conversation list until a newer message arrives. */
    suspend fun hideSession(sessionId: String?)

    /** Marks every conversation of the list read. */
    suspend fun markAllRead()

    /** Pins a session to the top of the conversation list, or unpins it. */
    suspend fun setSessionTop(sessionId: String?, top: Boolean)

    /** A page of the groups whose name matches [searchWords] (all groups when it is blank). */
    fun searchGroupMembers(
        pagingParam: PagingRequestParam<GroupRecommendInfo>,
        searchWords: String?
    ): Flow<PagingResponse<GroupRecommendInfo>>

    /** The groups recommended on the conversation list. */
    fun loadConversationGroupRecommend(): Flow<List<GroupRecommendInfo>>

    /** Group invitations waiting for the signed-in user's answer. */
    fun loadGroupInviteRecord(): Flow<List<GroupInviteRecord>>

    /** How many join applications wait for the signed-in user's review. */
    fun loadApplyJoinGroupCount(): Flow<GroupVerifyCount>

    /** Sets a group's clean period in days, or cleans it now; emits [cleanNow]. */
    fun setGroupMute(groupId: String, cleanNow: Boolean, day: Int): Flow<Boolean>

    /** Sets the level from which users join a group without review (-1 none, 0 all). */
    fun saveGroupAutoJoin(groupId: String, autoJoin: Int): Flow<Unit>

    /** A page of the join applications to the user's groups: [status] 1 waiting, 2 answered. */
    fun loadGroupApplyVerifyRecord(
        pagingParam: PagingRequestParam<GroupApplyVerifyRecord>,
        status: Int
    ): Flow<PagingResponse<GroupApplyVerifyRecord>>

    /** Answers a join application with [status] (GroupApplyVerifyRecord.Status.code). */
    fun postGroupApplyVerify(id: String, status: Int): Flow<Unit>

    fun loadChatPermission(groupId: String?, userId: String?): Flow<ChatPermission>

    fun plusImageUload(session: SessionSelector, uri: Uri, md5: String, width: Int, height: Int)

    fun observeSearchMembers(session: SessionSelector): Flow<List<ImageUploadInfo>>

    /** Creates a group of [type] (1 public, 0 private) owned by the signed-in user. */
    fun createImGroup(type: Int): Flow<ImGroupUniqueInfo>

    /** The rule shown on the group type page. */
    fun loadGroupCreateRule(): Flow<CreateRuleModel>

    fun loadGroupPlusUser(groupId: String, keyword: String?, type: GroupPlusLoadType, param: PagingRequestParam<GroupPlusUser>): Flow<PagingResponse<GroupPlusUser>>

    /** Adds the users to the group, then gives the group's IM session. */
    fun createGroup(groupId: String, groupType: String, userIdList: List<String>): Flow<Session>

    // manage group
    fun loadGroupInfo(groupId: String): Flow<ChatGroupInfo>
    fun loadGroupInviteInfo(recordId: String?, groupId: String): Flow<GroupInviteInfo>
    fun agreeGroupInvite(recordId: String?, groupId: String): Flow<Unit>
    fun refuseGroupInvite(recordId: String, groupId: String): Flow<Unit>
    fun applyJoinGroup(groupId: String): Flow<Unit>
    fun exitGroup(groupId: String): Flow<Unit>
    fun setGroupHidden(groupId: String, curHide: Boolean): Flow<Boolean>
    fun updateGroupTitle(groupId: String, groupType: String, title: String): Flow<Unit>
    fun updateGroupDesc(groupId: String, desc: String): Flow<Unit>
    fun updateGroupNotice(groupId: String, notice: String): Flow<Unit>
    fun fetchGroupEntries(groupId: String, groupType: String, key: String, from: Int): Flow<Unit>
    fun observeSessionPinned(sessionId: String): Flow<Boolean>
    fun observeSessionHidden(sessionId: String): Flow<Boolean>
    suspend fun setSessionQuiet(sessionId: String?, quiet: Boolean)
    fun loadInteractiveList(filter: app.chat.model.ListFilter, param: PagingRequestParam<interaction.InteractiveInfo>): Flow<PagingResponse<interaction.InteractiveInfo>>
    fun loadContributeList(param: PagingRequestParam<app.chat.model.ContributeInfo>): Flow<PagingResponse<app.chat.model.ContributeInfo>>
}
