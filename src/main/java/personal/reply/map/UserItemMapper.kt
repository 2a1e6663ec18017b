/*
 * Converts a network personal user item into PersonalUser, grouping the identity fields into a
 * SimpleUserInfo.
 */
package personal.reply.map

import app.core.BaseMapper
import game.hero.data.entity.user.simple.SimpleUserInfo
import game.hero.data.network.entity.personal.RespPersonalUserItem
import user.PersonalUser

object UserItemMapper : BaseMapper<RespPersonalUserItem, PersonalUser>() {

    override fun RespPersonalUserItem.map(): PersonalUser {
        // iconUrl becomes the avatar, while the relation info, creation time and relation flag are
        // copied unchanged.
        return PersonalUser(
            userInfo = SimpleUserInfo(
                userId = userId,
                nickname = nickname,
                avatar = iconUrl
            ),
            relationInfo = relationInfo,
            createTime = createTime,
            isRelation = isRelation
        )
    }
}
