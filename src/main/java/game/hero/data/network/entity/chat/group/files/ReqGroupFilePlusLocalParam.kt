package game.hero.data.network.entity.chat.group.files

import com.squareup.moshi.Json

/** The installed apps (/v2/im/preGroupCollection) whose state in a group is asked. */
data class ReqGroupFilePlusLocalParam(
    @Json(name = "group_chat_id") val groupId: String,
    @Json(name = "list") val list: List<ReqGroupFilePlusLocalInfo>,
)
