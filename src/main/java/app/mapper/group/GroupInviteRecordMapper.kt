package app.mapper.group

import app.conversation.ConversationInfo
import app.core.BaseMapper
import game.hero.data.network.entity.message.RespGroupInviteRecord

object GroupInviteRecordMapper : BaseMapper<RespGroupInviteRecord, ConversationInfo>() {

    override fun RespGroupInviteRecord.map(): ConversationInfo {
        // Each invite record becomes a ConversationInfo, with every field taken over by the same
        // name.
        return ConversationInfo(
            recordId = recordId,
            groupId = groupId,
            groupType = groupType,
            userId = userId,
            nickName = nickName,
            createdTime = createdTime,
            status = status,
        )
    }
}
