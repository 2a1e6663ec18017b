package game.hero.data.network.entity.chat

import app.account.model.RespSimpleUserInfo
import com.squareup.moshi.Json

/** A group member (GET /v2/im/memberPageList). */
data class RespGroupUserInfo(
    @Json(name = "role") val role: Int,
    @Json(name = "user") val user: RespSimpleUserInfo,
    @Json(name = "is_follow") val hasFollowed: Boolean,
)
