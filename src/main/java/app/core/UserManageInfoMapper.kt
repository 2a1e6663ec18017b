/*
 * Builds a UserInfo from a user-management response for the one user whose id is passed to the
 * constructor.
 */
package app.core

import game.hero.data.entity.user.simple.SimpleUserInfo
import game.hero.data.network.entity.manage.user.RespUserManageInfo
import usermanage.UserInfo

class UserManageInfoMapper(
    private val userId: String
) : BaseMapper<RespUserManageInfo, UserInfo>() {

    override fun convert(value: RespUserManageInfo): UserInfo {
        // The response supplies only the nickname and icon; the user id comes from the
        // constructor.
        val userInfo = SimpleUserInfo(
            userId = userId,
            nickname = value.nickname,
            icon = value.icon,
        )
        // jubao becomes true only when the response code equals 1.
        return UserInfo(
            userInfo = userInfo,
            isBlocked = value.isBlocked,
            inContacts = value.inContacts,
            muteMessage = value.muteMessage,
            showOnlineTime = value.showOnlineTime,
            subscribed = value.subscribed,
            intimacy = value.intimacy,
            jubao = value.jubao == 1,
            isTop = value.isTop,
            intimacyImId = value.intimacyImId,
            imSessionId = value.imSessionId
        )
    }

}
