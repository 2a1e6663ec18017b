/*
 * Converts a network user summary into SimpleUserInfo2, resolving two icons through
 * CommunityStatsMapper.mapOrNull.
 */
package app.mapper

import app.core.BaseMapper
import app.imuser.SimpleUserInfo2
import me.CommunityStatsMapper
import game.hero.data.network.entity.user.RespSimpleUserInfo2

object SimpleUserInfo2Mapper : BaseMapper<RespSimpleUserInfo2, SimpleUserInfo2>() {
    override fun convert(input: RespSimpleUserInfo2): SimpleUserInfo2 {
        // gradleImage takes the icon of the first medalList entry, so a null or empty list passes
        // null to mapOrNull; a missing medal does the same for medalImage.
        return SimpleUserInfo2(
            userId = input.userId,
            nick = input.nick,
            avatarUrl = input.avatarUrl,
            gradleImage = CommunityStatsMapper.mapOrNull(input.medalList?.firstOrNull()?.icon),
            medalImage = CommunityStatsMapper.mapOrNull(input.medal?.icon),
            hasFollowed = input.hasFollowed
        )
    }
}
