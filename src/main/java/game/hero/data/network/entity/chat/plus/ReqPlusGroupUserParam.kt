package game.hero.data.network.entity.chat.plus

import com.squareup.moshi.Json

/** POST /v2/im/batchAddMember: the users to add to a group. */
data class ReqPlusGroupUserParam(
    @Json(name = "group_chat_id") val groupId: String,
    @Json(name = "uids") val userList: List<String>,
)
