package game.hero.data.network.entity.message

import com.squareup.moshi.Json

/** What a group invitation shows (GET /v2/im/getJoinGroupInfo). */
data class RespGroupInviteInfo(
    @Json(name = "inviter_nick") val inviterNick: String?,
    @Json(name = "title") val title: String,
    @Json(name = "need_times") val needTimes: Int,
    @Json(name = "cur_times") val curTimes: Int,
    @Json(name = "earn_once_posts") val earnOncePosts: Int,
    @Json(name = "earn_max_day") val earnMaxDay: Int,
)
