/*
 * Wraps a GroupInviteInfoMapper as a function from an invite info response to
 * GroupInviteInfoModel; the class holds only the mapper.
 */
package game.hero.data.repository

import game.hero.data.network.entity.message.RespGroupInviteInfo
import game.hero.data.repository.mapper.message.GroupInviteInfoMapper
import groupinvite.GroupInviteInfoModel

private class GroupInviteInfoConverter(
    private val mapper: GroupInviteInfoMapper,
) : (RespGroupInviteInfo) -> GroupInviteInfoModel {
    override fun invoke(info: RespGroupInviteInfo): GroupInviteInfoModel {
        return mapper.convert(info)
    }
}
