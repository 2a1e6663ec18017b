/*
 * Lets personal user response items be passed where a function is expected; each call delegates to
 * mapper.convert.
 */
package app.message.repository

import cc.PersonalUser
import game.hero.data.network.entity.personal.RespPersonalUserItem
import personal.reply.map.UserItemMapper

internal class ConvertPersonalUser(
    private val mapper: UserItemMapper
) : (RespPersonalUserItem) -> PersonalUser {
    override fun invoke(item: RespPersonalUserItem): PersonalUser = mapper.convert(item)
}
