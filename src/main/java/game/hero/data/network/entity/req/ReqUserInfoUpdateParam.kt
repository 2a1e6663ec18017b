package game.hero.data.network.entity.req

import com.squareup.moshi.Json

/**
 * The body of /v2/user/update: only the fields given are changed (Moshi leaves nulls out).
 * hidePlay is the show-play flag as the server keeps it: 0 hides the play list, 1 shows it.
 */
class ReqUserInfoUpdateParam(
    @Json(name = "username") val nick: String? = null,
    @Json(name = "desc") val signature: String? = null,
    @Json(name = "avatar") val avatar: String? = null,
    @Json(name = "show_my_play_time") val hidePlay: Int? = null,
)
