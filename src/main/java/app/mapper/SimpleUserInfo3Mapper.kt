/*
 * Converts a network user summary into SimpleUserInfo3, copying id, nick, avatar, guest flag and
 * title; the medal icon goes through CommunityStatsMapper.mapOrNull, which receives null when the
 * medal is missing.
 */
package app.mapper

import app.core.BaseMapper
import me.CommunityStatsMapper
import game.hero.data.entity.user.simple.SimpleUserInfo3
import game.hero.data.network.entity.user.RespSimpleUserInfo3

object SimpleUserInfo3Mapper :BaseMapper<RespSimpleUserInfo3, SimpleUserInfo3>() {
    override fun convert(input: RespSimpleUserInfo3):SimpleUserInfo3{
        return SimpleUserInfo3(
            userId = input.userId,
            nick = input.nick,
            avatarUrl = input.avatarUrl,
            isGuest = input.isGuest,
            medalImage = CommunityStatsMapper.mapOrNull(input.medal?.icon),
            title = input.title,
        )
    }
}
