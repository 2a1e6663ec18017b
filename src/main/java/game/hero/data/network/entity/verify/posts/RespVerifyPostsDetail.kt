package game.hero.data.network.entity.verify.posts

import app.account.model.RespSimpleUserInfo
import app.result.RespKeyValue

/** A post's review: its topics, activities and review log. */
data class RespVerifyPostsDetail(val type: List<RespKeyValue>, val activity: List<RespKeyValue>, val log: List<RespVerifyPostsLog>)

data class RespVerifyPostsLog(val id: String, val user: RespSimpleUserInfo, val status: Int, val reason: String, val type: List<RespKeyValue>)
