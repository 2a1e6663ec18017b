/*
 * Converts RespSimpleUserInfo into SimpleUserInfo, renaming id, nick and avatarUrl, and taking the
 * medal image from the grade medal's icon via CommunityStatsMapper.mapOrNull.
 */
package app.mapper

import app.account.model.RespSimpleUserInfo
import app.core.BaseMapper
import me.CommunityStatsMapper
import game.hero.data.entity.user.simple.SimpleUserInfo

object SimpleUserInfoMapper : BaseMapper<RespSimpleUserInfo, SimpleUserInfo>() {
    override fun convert(input: RespSimpleUserInfo): SimpleUserInfo {
        return SimpleUserInfo(
            userId = input.id,
            nickname = input.nick,
            avatar = input.avatarUrl,
            medalImage = CommunityStatsMapper.mapOrNull(input.gradeMedal?.icon)
        )
    }
}
