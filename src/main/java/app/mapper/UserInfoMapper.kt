/*
 * Converts the network profile RespUserInfo into UserInfo, mostly copying fields under new names
 * and turning integer codes into flags and a manager state.
 */
package app.mapper

import app.core.BaseMapper
import game.hero.data.network.entity.resp.RespUserInfo
import user.PersonalManagerState
import user.UserInfo

object UserInfoMapper : BaseMapper<RespUserInfo, UserInfo>() {
    /**
     * Some values are fixed rather than read from the response: medal is always null and
     * isDownloadAllowed is always true. Others come from differently named fields: downloadCount
     * comes from downloaderCount, newUserCount from devoteCount and imUserId from chatId.
     */
    override fun convert(input: RespUserInfo): UserInfo {
        // The status fields are inverted: 0 means the user is not restricted there, so the
        // matching isXAllowed is true, and any other value sets it false.
        return UserInfo(
            userId = input.id,
            nickname = input.nick,
            avatarUrl = input.avatarUrl,
            signature = input.signature,
            joinTime = input.joinTime,
            activeTime = input.activeTime,
            device = input.deviceName,
            grade = input.userLevel,
            managerState = when (input.userLevel) {
                // userLevel feeds both grade and managerState: level 1 gives ManagerTypeOne, 2
                // gives ManagerTypeTwo, and any other level, say 0 or 5, gives ManagerNone.
                1 -> PersonalManagerState.ManagerTypeOne
                2 -> PersonalManagerState.ManagerTypeTwo
                else -> PersonalManagerState.ManagerNone
            },
            medal = null,
            tags = input.tagList,
            followedCount = input.followedCount,
            followerCount = input.followerCount,
            downloadCount = input.downloaderCount,
            newUserCount = input.devoteCount,
            isFollowed = input.isFollowed,
            isChatAllowed = input.chatStatus == 0,
            isDownloadAllowed = true,
            isSquareAllowed = input.squareStatus == 0,
            isUploadAllowed = input.uploadStatus == 0,
            playCount = input.playCount,
            stockCount = input.stockCount,
            likeCount = input.likeCount,
            reserveCount = input.reserveCount,
            albumCount = input.albumCount,
            commentCount = input.commentCount,
            // show_my_play_time 0 hides the play list from others
            hidePlay = input.showPlay == 0,
            imUserId = input.chatId,
            phone = input.phone,
            email = input.email,
        )
    }
}
