/*
 * Copies a square follow user response into SquareUserInfo field by field, renaming avatar to
 * avatarUrl and followed to isFollowed.
 */
package app.rensatia

import app.core.BaseMapper
import app.square.SquareUserInfo
import game.hero.data.network.entity.square.follow.RespSquareFollowUserInfo

object RensaTiaUserInfoMapper : BaseMapper<RespSquareFollowUserInfo, SquareUserInfo>() {
    override fun convert(item: RespSquareFollowUserInfo): SquareUserInfo {
        // A null introduction becomes an empty desc, so SquareUserInfo never gets null for that
        // field.
        return SquareUserInfo(
            userId = item.userId,
            avatarUrl = item.avatar,
            nick = item.nick,
            desc = item.introduction.orEmpty(),
            postsCount = item.postsCount,
            followerCount = item.followerCount,
            beenLikeCount = item.beenLikeCount,
            isFollowed = item.followed
        )
    }
}
