package game.hero.data.network.entity.chat

import com.squareup.moshi.Json

/** POST /v2/im/setGroupManager: makes a member a manager or not. */
data class ReqSetGroupManagerParam(
    @Json(name = "group_chat_id") val groupId: String,
    @Json(name = "uid") val userId: String,
    @Json(name = "is_manager") val isManager: Boolean,
)
