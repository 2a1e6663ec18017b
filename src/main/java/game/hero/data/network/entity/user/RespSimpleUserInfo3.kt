package game.hero.data.network.entity.user

import com.squareup.moshi.Json

/** A user as rank boards and courses send it. */
data class RespSimpleUserInfo3(
    @Json(name = "uid") val userId: String,
    @Json(name = "username") val nick: String,
    @Json(name = "avatar") val avatarUrl: String,
    @Json(name = "is_guest") val isGuest: Boolean,
    @Json(name = "medal") val medal: RespUserMedal?,
    @Json(name = "title") val title: String = "",
)
