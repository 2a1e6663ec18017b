/*
 * Turns a user added to a group into a GroupPlusUser, building a SimpleUserInfo from only the uid,
 * name and icon and passing the type through as is.
 */
package app.chat.mapper

import app.chat.model.GroupPlusUser
import app.core.BaseMapper
import game.hero.data.entity.user.simple.SimpleUserInfo
import game.hero.data.network.entity.chat.plus.RespGroupPlusUserInfo

object GroupPlusUserMapper : BaseMapper<RespGroupPlusUserInfo, GroupPlusUser>() {
    override fun convert(resp: RespGroupPlusUserInfo): GroupPlusUser {
        return GroupPlusUser(
            user = SimpleUserInfo(
                userId = resp.uid,
                nickname = resp.name,
                avatar = resp.icon),
            type = resp.type
        )
    }
}
