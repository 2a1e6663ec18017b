/*
 * Exposes UserSockRecordMapper.convert as a (RespUserSockRecord) -> PersonalStockItem function, so
 * stock records from the network can be mapped by passing this object.
 */
package game.hero.data.repository

import game.hero.data.entity.user.PersonalStockItem
import game.hero.data.network.entity.resp.RespUserSockRecord
import game.hero.data.repository.mapper.user.UserSockRecordMapper

internal class UserSockRecordConverterRef(
    private val mapper: UserSockRecordMapper
) : (RespUserSockRecord) -> PersonalStockItem {
    override operator fun invoke(item: RespUserSockRecord): PersonalStockItem {
        return mapper.convert(item)
    }
}
