package game.hero.data.network.entity.req

import com.squareup.moshi.Json

/** The body of /v2/user/collect: item_type 0 a post. */
data class ReqCollectParam(
    @Json(name = "item_id") val itemId: String,
    @Json(name = "item_type") val itemType: Int,
    @Json(name = "is_collect") val isCollect: Int,
)
