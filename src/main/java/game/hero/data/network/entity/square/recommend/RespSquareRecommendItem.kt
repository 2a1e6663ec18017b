package game.hero.data.network.entity.square.recommend

import com.squareup.moshi.Json
import game.hero.data.network.entity.posts.RespPostsItemInfo

/** One entry of the square's recommend list: type 1 a post, any other type is not shown. */
data class RespSquareRecommendItem(
    @Json(name = "type") val type: Int,
    @Json(name = "post") val posts: RespPostsItemInfo?,
)
