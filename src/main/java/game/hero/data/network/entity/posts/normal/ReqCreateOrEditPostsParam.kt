package game.hero.data.network.entity.posts.normal

import com.squareup.moshi.Json
import game.hero.data.network.entity.common.video.ReqVideoUrlParam
import game.hero.data.network.entity.req.ReqImageUrlParam

/** The body of /v2/post/create, /v2/post/edit and /v2/post/createImGroupPost. */
data class ReqCreateOrEditPostsParam(
    @Json(name = "id") val itemId: String?,
    @Json(name = "game_id") val apkId: String?,
    @Json(name = "content") val content: String,
    @Json(name = "im_group_id") val groupId: String?,
    @Json(name = "tags") val label: String,
    @Json(name = "images") val imgList: List<ReqImageUrlParam>,
    @Json(name = "videos") val videoList: List<ReqVideoUrlParam>,
    @Json(name = "spread_banned") val spreadBanned: Int,
)
