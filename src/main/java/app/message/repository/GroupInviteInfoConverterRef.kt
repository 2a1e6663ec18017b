/*
 * Exposes GroupInviteInfoMapper as a function value; each call delegates to convert to turn a
 * RespGroupInviteInfo into a GroupInviteInfo.
 */
package app.message.repository

import app.group.invite.GroupInviteInfo
import app.mapper.group.GroupInviteInfoMapper
import game.hero.data.network.entity.message.RespGroupInviteInfo

internal class GroupInviteInfoConverterRef(
    private val mapper: GroupInviteInfoMapper,
) : (RespGroupInviteInfo) -> GroupInviteInfo {
    override fun invoke(p0: RespGroupInviteInfo): GroupInviteInfo = mapper.convert(p0)
}
