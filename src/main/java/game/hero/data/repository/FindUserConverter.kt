/*
 * Wraps FindUserMapper as a plain function, so paging code can take it as the mapper from
 * RespFindUserItem to UserEntity.
 */
package game.hero.data.repository

import game.hero.data.network.entity.find.RespFindUserItem
import game.hero.data.repository.mapper.find.FindUserMapper
import user.UserEntity

internal class FindUserConverter(private val mapper: FindUserMapper) : (RespFindUserItem) -> UserEntity {

    override fun invoke(item: RespFindUserItem): UserEntity {
        return mapper.convert(item)
    }
}
