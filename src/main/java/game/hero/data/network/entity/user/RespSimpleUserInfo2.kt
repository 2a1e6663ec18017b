package game.hero.data.network.entity.user

import com.squareup.moshi.Json

/** A post's author as the detail sends it, with whether the viewer follows them. */
data class RespSimpleUserInfo2(
    @Json(name = "uid") val userId: String,
    @Json(name = "username") val nick: String,
    @Json(name = "avatar") val avatarUrl: String,
    @Json(name = "medal") val medal: RespUserMedal?,
    @Json(name = "grade") val medalList: List<RespUserMedal>?,
    @Json(name = "is_follow") val hasFollowed: Boolean,
)
