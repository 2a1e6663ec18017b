package app.rensatia

import app.core.BaseMapper
import app.square.SquareUserInfo
import game.hero.data.network.entity.square.follow.RespSquareFollowUserInfo

object RensaTiaUserInfoMapper : BaseMapper<RespSquareFollowUserInfo, SquareUserInfo>() {
    override fun convert(item: RespSquareFollowUserInfo): SquareUserInfo {
        // avatar fills both avatarUrl and iconUrl; only followState 1 counts as followed, any
        // other value as not.
        return SquareUserInfo(
            userId = item.userId,
            nick = item.nick,
            avatarUrl = item.avatar,
            iconUrl = item.avatar,
            iconInfo = item.iconInfo,
            hasMuted = item.muted,
            introduction = item.introduction,
            hasFollowed = item.followState == 1
        )
    }
}
