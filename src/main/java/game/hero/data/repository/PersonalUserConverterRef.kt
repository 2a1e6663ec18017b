/*
 * Function object that turns a RespPersonalUserItem into a PersonalUserItem by delegating to the
 * injected PersonalUserMapper, letting callers pass it directly as a map transform.
 */
package game.hero.data.repository

import game.hero.data.network.entity.personal.RespPersonalUserItem
import game.hero.data.repository.mapper.personal.PersonalUserMapper
import personal.PersonalUserItem

internal class PersonalUserConverterRef(
    private val mapper: PersonalUserMapper
) : (RespPersonalUserItem) -> PersonalUserItem {
    override operator fun invoke(item: RespPersonalUserItem): PersonalUserItem {
        return mapper.convert(item)
    }
}
