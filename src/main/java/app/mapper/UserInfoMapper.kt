package app.mapper

import app.core.BaseMapper
import app.media.CommunityStatsMapper
import app.user.PersonalManagerState
import app.user.UserInfo
import game.hero.data.network.entity.resp.RespUserInfo

object UserInfoMapper : BaseMapper<RespUserInfo, UserInfo>() {
    override fun convert(input: RespUserInfo): UserInfo {
        // Several flags are inverted: a 0 in publicFlag, hideLike, hideFans, hideFollow or
        // chatLimit sets the canNot/canSend field true, and any other value sets it false.
        // followed counts only when it is exactly 1.
        return UserInfo(
            userId = input.userId,
            nick = input.nick,
            avatarUrl = input.avatarUrl,
            intro = input.signature,
            fansCnt = input.fansCount,
            followCnt = input.followCount,
            location = input.location,
            alreadyFollow = input.followed == 1,
            coverUrl = input.coverUrl,
            school = input.school,
            manageState = when (input.managerType) {
                // Only codes 1 and 2 are managed states; 0 or any unknown code falls back to
                // ManagerNone.
                1 -> PersonalManagerState.ManagerTypeOne
                2 -> PersonalManagerState.ManagerTypeTwo
                else -> PersonalManagerState.ManagerNone
            },
            canNotPrivate = input.publicFlag == 0,
            tags = input.tags,
            level = input.level,
            vipLevel = input.vipLevel,
            likeCnt = input.likeCount,
            playCnt = input.playCount,
            installCnt = input.downloadCount,
            stockCnt = input.stockCount,
            commentCnt = input.commentCount,
            createAt = input.createdAt,
            lastLoginAt = input.lastLoginAt,
            updateAt = input.updatedAt,
            joinAt = input.joinedAt,
            expireAt = input.expireAt,
            score = input.score,
            isBlock = input.isBlocked,
            canNotHideLikeList = input.hideLike == 0,
            canNotHideFansList = input.hideFans == 0,
            canNotHideFollowList = input.hideFollow == 0,
            canSendMsg = input.chatLimit == 0,
            // 认证状态
            isRealName = input.isRealName,
            isVerified = input.isVerified,
            // 勋章信息
            personalMedalImageUrl = CommunityStatsMapper.mapOrNull(input.medal?.image),
            personalMedalListImageUrl = CommunityStatsMapper.mapOrNull(input.medalList?.firstOrNull()?.image)
        )
    }
}
