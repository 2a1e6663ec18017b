package game.hero.data.network.entity.square.follow

import com.squareup.moshi.Json
import game.hero.data.network.entity.posts.RespPostsItemInfo

/** One entry of the follow list: type 1 a user to follow (with the latest post), type 2 a post. */
data class RespSquareFollowItem(
    @Json(name = "type") val type: Int,
    @Json(name = "user") val user: RespSquareFollowUserInfo?,
    @Json(name = "post") val posts: RespPostsItemInfo?,
)
