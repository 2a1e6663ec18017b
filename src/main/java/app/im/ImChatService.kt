package app.im

import app.chat.conversation.ConversationItem
import app.event.SessionState
import app.listen.MessageListener2
import app.msg.ImGroupInfo
import com.ixmerex.csdk.internal.v2.domain.model.entity.Group
import com.ixmerex.csdk.internal.v2.domain.model.entity.Message
import com.ixmerex.csdk.internal.v2.domain.model.entity.MessageContent
import com.ixmerex.csdk.internal.v2.domain.model.entity.Session
import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionSelector
import kotlinx.coroutines.flow.Flow

/**
 * Most calls suspend, but initSdk, reconnect, clearCache, getSessions, login and
 * getMessagesBefore are plain functions.
 */
interface ImChatService {

    /**
     * 初始化SDK
     */
    fun initSdk(): Boolean

    /**
     * 重连
     */
    fun reconnect()

    /**
     * 刷新屏蔽列表
     */
    fun refreshBanList()

    /**
     * 添加监听
     */
    fun addListener(listener: MessageListener2)

    /**
     * 移除监听
     */
    fun removeListener(listener: MessageListener2)

    /**
     * 会话列表可观察
     */
    fun observeSessions(): Flow<List<ConversationItem>>

    /**
     * 事件流可观察
     */
    fun observeEvents(): Flow<SessionState>

    /**
     * A new random id, the default clientMsgId of sendTextMessage and sendMessage2.
     */
    fun newClientMsgId(): String

    /**
     * 刷新会话
     */
    suspend fun refreshSessions()

    /**
     * 清空会话缓存
     */
    fun clearCache()

    /**
     * 获取会话列表
     */
    fun getSessions(): List<ConversationItem>

    /**
     * 根据session获取会话，异步接口
     */
    suspend fun getSession(selector: SessionSelector): Session?

    /**
     * 标记会话已读
     */
    suspend fun markSessionRead(sessionId: String)

    /**
     * 设置会话列表所用的群信息
     */
    suspend fun setGroupInfos(list: List<ImGroupInfo>)

    /**
     * 拉取群组
     */
    suspend fun fetchGroups(): List<Group>

    /**
     * 更新群名称
     */
    suspend fun updateGroupTitle(groupId: String, groupType: String, title: String)

    /**
     * 退群
     */
    suspend fun quitGroup(groupId: String, groupType: String)

    /**
     * 加群
     */
    suspend fun joinGroup(groupId: String, type: String, title: String, iconUrl: String): Boolean

    /**
     * 撤回消息
     */
    suspend fun revokeMessage(sessionId: String, msgId: String)

    /**
     * 登录
     */
    fun login(userId: String, nick: String, avatarUrl: String)

    /**
     * 更新群图标
     */
    suspend fun updateGroupIcon(groupId: String, groupType: String, iconUrl: String)

    /**
     * 加载会话消息
     */
    suspend fun loadMessages(sessionId: String, size: Int): List<Message>

    /**
     * 下一页消息拉取
     */
    fun getMessagesBefore(sessionId: String, lastMsgId: String?, pageSize: Int): List<Message>

    /**
     * 发消息
     */
    suspend fun sendTextMessage(
        session: SessionSelector,
        text: String,
        clientMsgId: String = newClientMsgId()
    ): Boolean

    /**
     * Sends any message content; as with sendTextMessage, clientMsgId defaults to a new id from
     * newClientMsgId unless the caller passes one.
     */
    suspend fun sendMessage2(
        session: SessionSelector,
        message: MessageContent,
        clientMsgId: String = newClientMsgId()
    ): Boolean

}
