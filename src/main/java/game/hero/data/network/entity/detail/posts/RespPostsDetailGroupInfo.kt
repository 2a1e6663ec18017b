package game.hero.data.network.entity.detail.posts

import com.squareup.moshi.Json

/** A chat group a post or a course shows. */
data class RespPostsDetailGroupInfo(
    @Json(name = "id") val id: String,
    @Json(name = "type") val type: String,
    @Json(name = "icon") val icon: String,
    @Json(name = "name") val name: String,
    @Json(name = "member_count") val memberCount: Int,
    @Json(name = "is_join") val isJoin: Boolean,
)
