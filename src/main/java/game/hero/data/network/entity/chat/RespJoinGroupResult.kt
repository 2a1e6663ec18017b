package game.hero.data.network.entity.chat

import com.squareup.moshi.Json

/** The channel group joined by GET /v2/im/addMemberByChannel. */
data class RespJoinGroupResult(
    @Json(name = "group_type") val groupType: String,
    @Json(name = "name") val name: String,
    @Json(name = "avatar") val avatar: String,
)
