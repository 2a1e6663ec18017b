package game.hero.data.network.entity.chat.plus

import com.squareup.moshi.Json

/** A user who can be added to a group (GET /v2/im/newMemberPageList). */
data class RespGroupPlusUserInfo(
    @Json(name = "uid") val uid: String,
    @Json(name = "name") val name: String,
    @Json(name = "icon") val icon: String,
    @Json(name = "type") val type: Int,
)
