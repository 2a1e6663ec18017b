/*
 * Turns a network group invite record into the domain GroupInviteRecord, copying seven fields by
 * name with no conversion; null handling and status meaning rest with the types on either side.
 */
package app.mapper.group

import game.hero.data.entity.message.GroupInviteRecord
import app.core.BaseMapper
import game.hero.data.network.entity.message.RespGroupInviteRecord

object GroupInviteRecordMapper : BaseMapper<RespGroupInviteRecord, GroupInviteRecord>() {

    override fun RespGroupInviteRecord.map(): GroupInviteRecord {
        return GroupInviteRecord(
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
