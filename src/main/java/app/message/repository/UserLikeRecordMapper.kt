/*
 * Acts as a function that turns one RespUserLikeRecord response into a UserLikeRecord by
 * delegating to LikeRecordMapper.
 */
package app.message.repository

import app.mapper.LikeRecordMapper
import app.user.UserLikeRecord
import game.hero.data.network.entity.resp.RespUserLikeRecord

private class UserLikeRecordMapper(
    private val mapper: LikeRecordMapper
) : (RespUserLikeRecord) -> UserLikeRecord {

    override fun invoke(resp: RespUserLikeRecord): UserLikeRecord = mapper.convert(resp)

}
