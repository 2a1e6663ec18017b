package game.hero.data.network.entity.index

import com.squareup.moshi.Json

/**
 * The recommend list's request: the ids already shown (comma separated), the page and its size.
 */
data class ReqIndexRecommendParam(
    @Json(name = "ids") val ids: String,
    @Json(name = "page") val page: Int,
    @Json(name = "page_size") val pageSize: Int,
)
