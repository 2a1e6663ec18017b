/*
 * Exposes PersonalUserMapper.convert as a (RespPersonalUserItem) -> PersonalUserItem function;
 * each call delegates to the injected mapper and keeps no state between calls.
 */
package game.hero.data.repository

import game.hero.data.network.entity.personal.RespPersonalUserItem
import game.hero.data.repository.mapper.personal.PersonalUserMapper
import personal.PersonalUserItem

internal class PersonalUserConverterAltRef(
    private val mapper: PersonalUserMapper
) : (RespPersonalUserItem) -> PersonalUserItem {
    override operator fun invoke(item: RespPersonalUserItem): PersonalUserItem {
        return mapper.convert(item)
    }
}
