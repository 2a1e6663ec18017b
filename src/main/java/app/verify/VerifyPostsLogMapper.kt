/*
 * Converts one verification log entry, delegating the user to SimpleUserInfoMapper and the type
 * list to KeyValueMapper.
 */
package app.verify

import app.core.BaseMapper
import app.core.KeyValueMapper
import app.mapper.SimpleUserInfoMapper
import app.verify.entity.ReviewStatus
import app.verify.entity.VerifyPostsLog
import game.hero.data.network.entity.verify.posts.RespVerifyPostsLog

object VerifyPostsLogMapper: BaseMapper<RespVerifyPostsLog,VerifyPostsLog>() {
    /**
     * ReviewStatusMapper is declared Any to Any, so its result needs the cast to ReviewStatus. A
     * non-numeric status throws there.
     */
    override fun RespVerifyPostsLog.map(): VerifyPostsLog {
        return VerifyPostsLog(
            id = id,
            user = SimpleUserInfoMapper.convert(user),
            status = ReviewStatusMapper.convert(status) as ReviewStatus,
            reason = reason,
            type = KeyValueMapper.convertList(type)
        )
    }
}
