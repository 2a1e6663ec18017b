package game.hero.data.network.entity.req

import com.squareup.moshi.Json

/**
 * Pins (sort +1) or unpins (sort -1) a post or comment in a list: type 0 a post's comments,
 * 1/5/6 the square's lists, 2 a topic (targetId), 3 and 4 an app's posts (targetId).
 */
data class ReqTopPostsParam(
    @Json(name = "id") val id: String,
    @Json(name = "sort") val sort: Int,
    @Json(name = "target_id") val targetId: String?,
    @Json(name = "type") val type: Int,
)
