/*
 * Adapts PersonalUserMapper into a function value that converts one RespPersonalUserItem to a
 * PersonalUserItem, for use wherever a mapping lambda is expected.
 */
package game.hero.data.repository

import game.hero.data.network.entity.personal.RespPersonalUserItem
import game.hero.data.repository.mapper.personal.PersonalUserMapper
import r2.PersonalUserItem

internal class PersonalUserMapperRef(
    private val mapper: PersonalUserMapper,
) : (RespPersonalUserItem) -> PersonalUserItem {
    override fun invoke(p0: RespPersonalUserItem): PersonalUserItem {
        return mapper.convert(p0)
    }
}
