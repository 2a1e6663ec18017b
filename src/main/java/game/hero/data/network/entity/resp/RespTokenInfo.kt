package game.hero.data.network.entity.resp

import com.squareup.moshi.Json

/**
 * Answer of the device login: the access token and the signed-in user.
 */
data class RespTokenInfo(
    @Json(name = "token") val token: String,
    @Json(name = "user_info") val userInfo: RespUserInfo,
)
