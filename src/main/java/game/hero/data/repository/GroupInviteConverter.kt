/*
 * Wraps a GroupInviteRecordMapper as a function that converts a whole list of network invite
 * records into GroupInviteRecord entities.
 */
package game.hero.data.repository

import game.hero.data.entity.message.GroupInviteRecord
import game.hero.data.network.entity.message.RespGroupInviteRecord
import game.hero.data.repository.mapper.message.GroupInviteRecordMapper

internal class GroupInviteConverter(private val receiver: GroupInviteRecordMapper) :
    (List<RespGroupInviteRecord>) -> List<GroupInviteRecord> {
    override fun invoke(it: List<RespGroupInviteRecord>): List<GroupInviteRecord> {
        // The whole list goes to the mapper in one call, so element order and handling of an empty
        // list are up to the mapper.
        return receiver.convert(it)
    }
}
