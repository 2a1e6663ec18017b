/*
 * Function wrapper over GroupInviteRecordMapper that converts a whole list of
 * RespGroupInviteRecord into ConversationInfo items in a single convert call.
 */
package app.message.repository

import app.group.entity.ConversationInfo
import app.mapper.group.GroupInviteRecordMapper
import game.hero.data.network.entity.message.RespGroupInviteRecord

internal class GroupInviteRecordConverterRef(
    private val mapper: GroupInviteRecordMapper,
) : (List<RespGroupInviteRecord>) -> List<ConversationInfo> {
    override fun invoke(p0: List<RespGroupInviteRecord>): List<ConversationInfo> = mapper.convert(p0)
}
