package game.hero.data.network.entity.find

import com.squareup.moshi.Json

/** A user of the user search's answer. */
class RespFindUserItem(
    @Json(name = "uid") val userId: String,
    @Json(name = "username") val nick: String,
    @Json(name = "avatar") val avatar: String,
    @Json(name = "admin_level") val adminLevel: Int,
    @Json(name = "is_follow") val isFollow: Boolean,
    @Json(name = "is_fans") val isFans: Boolean,
)
