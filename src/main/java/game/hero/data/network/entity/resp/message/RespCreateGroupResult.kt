package game.hero.data.network.entity.resp.message

import com.squareup.moshi.Json

/** The group made by POST /v2/im/createGroup. */
data class RespCreateGroupResult(
    @Json(name = "group_chat_id") val groupId: String,
    @Json(name = "group_type") val groupType: String,
)
