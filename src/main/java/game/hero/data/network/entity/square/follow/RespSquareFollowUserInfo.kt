/*
 * A user card of the follow list, filled by Moshi from the JSON keys named below.
 */
package game.hero.data.network.entity.square.follow

import com.squareup.moshi.Json

/**
 * Only desc may be missing or null; no field has a default, so any other missing key fails the
 * parse.
 */
data class RespSquareFollowUserInfo(
    @Json(name = "uid") val userId: String,
    @Json(name = "username") val nick: String,
    @Json(name = "avatar") val avatar: String,
    @Json(name = "desc") val introduction: String?,
    @Json(name = "post_count") val postsCount: Int,
    @Json(name = "fans_count") val followerCount: Int,
    @Json(name = "like_count") val beenLikeCount: Int,
    @Json(name = "is_follow") val followed: Boolean,
)
