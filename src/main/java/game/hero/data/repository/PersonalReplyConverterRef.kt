/*
 * Wraps PersonalReplyMapper as a function from RespPersonalReplyItem to ReplyItem, so reply items
 * from the network can be mapped by passing this object to map.
 */
package game.hero.data.repository

import game.hero.data.entity.user.ReplyItem
import game.hero.data.network.entity.personal.RespPersonalReplyItem
import game.hero.data.repository.mapper.personal.PersonalReplyMapper

internal class PersonalReplyConverterRef(
    private val mapper: PersonalReplyMapper
) : (RespPersonalReplyItem) -> ReplyItem {
    override operator fun invoke(item: RespPersonalReplyItem): ReplyItem {
        return mapper.convert(item)
    }
}
