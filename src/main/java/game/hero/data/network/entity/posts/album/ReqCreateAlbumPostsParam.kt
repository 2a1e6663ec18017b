package game.hero.data.network.entity.posts.album

import com.squareup.moshi.Json
import game.hero.data.network.entity.req.ReqImageUrlParam

/** The body of /v2/collection/commitPost: a post in an album. */
data class ReqCreateAlbumPostsParam(
    @Json(name = "collect_id") val collectId: String,
    @Json(name = "content") val content: String,
    @Json(name = "images") val imgList: List<ReqImageUrlParam>,
)
