package game.hero.data.network.entity.resp.message

import com.squareup.moshi.Json

/** A group the signed-in user belongs to, as the server lists it (GET /v2/im/getGroupsByMember). */
data class RespImGroupInfo(
    @Json(name = "group_chat_id") val groupId: String,
    @Json(name = "icon") val icon: String,
    @Json(name = "name") val name: String,
    @Json(name = "is_official") val isOfficial: Boolean,
    @Json(name = "tag_type") val tagType: Int,
    @Json(name = "group_type") val groupType: String,
    @Json(name = "is_joined") val isJoined: Boolean,
)
