/*
 * Builds a post verification detail. The type and activity lists go through KeyValueMapper, and
 * each log entry goes through VerifyPostsLogMapper.
 */
package app.verify

import app.core.BaseMapper
import app.core.KeyValueMapper
import app.verify.entity.VerifyPostsDetail
import game.hero.data.network.entity.verify.posts.RespVerifyPostsDetail

object VerifyPostsDetailMapper: BaseMapper<RespVerifyPostsDetail,VerifyPostsDetail>() {
    override fun RespVerifyPostsDetail.map(): VerifyPostsDetail {
        return VerifyPostsDetail(
            type = KeyValueMapper.convertList(type),
            activity = KeyValueMapper.convertList(activity),
            log = VerifyPostsLogMapper.convertList(log)
        )
    }
}
