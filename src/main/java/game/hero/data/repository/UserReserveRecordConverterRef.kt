/*
 * Adapts UserReserveRecordMapper into a function from RespUserReserveRecord to UserReserveRecord;
 * unlike the other converters in this package it calls the mapper's from method, not convert.
 */
package game.hero.data.repository

import game.hero.data.entity.user.UserReserveRecord
import game.hero.data.network.entity.resp.RespUserReserveRecord
import game.hero.data.repository.mapper.UserReserveRecordMapper

internal class UserReserveRecordConverterRef(
    private val mapper: UserReserveRecordMapper,
) : (RespUserReserveRecord) -> UserReserveRecord {
    override operator fun invoke(item: RespUserReserveRecord): UserReserveRecord {
        return mapper.from(item)
    }
}
