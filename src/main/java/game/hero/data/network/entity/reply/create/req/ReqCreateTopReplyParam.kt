package game.hero.data.network.entity.reply.create.req

import com.squareup.moshi.Json
import game.hero.data.network.entity.req.ReqImageUrlParam

/** A new top reply (comment) on a post, with an optional app and images. */
data class ReqCreateTopReplyParam(
    @Json(name = "post_id") val postsId: String,
    @Json(name = "content") val content: String,
    @Json(name = "game_id") val apkId: String?,
    @Json(name = "images") val images: List<ReqImageUrlParam>?,
)
