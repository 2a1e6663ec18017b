package game.hero.data.network.entity.chat.manage

import com.squareup.moshi.Json

/** POST /v2/im/editGroup: one field (key) of a group and its new value. */
data class ReqUpdateGroupInfo(
    @Json(name = "group_chat_id") val groupId: String,
    @Json(name = "key") val key: String,
    @Json(name = "value") val value: String,
)
