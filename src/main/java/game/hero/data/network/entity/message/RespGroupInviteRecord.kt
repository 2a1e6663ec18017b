package game.hero.data.network.entity.message

import com.squareup.moshi.Json

/** A group invitation waiting for the user's answer (GET /v2/im/getInviterPage). */
data class RespGroupInviteRecord(
    @Json(name = "id") val recordId: String,
    @Json(name = "group_chat_id") val groupId: String,
    @Json(name = "group_type") val groupType: String,
    @Json(name = "uid") val userId: String,
    @Json(name = "nick_name") val nickName: String,
    @Json(name = "created_time") val createdTime: Long,
    @Json(name = "status") val status: Int,
)
