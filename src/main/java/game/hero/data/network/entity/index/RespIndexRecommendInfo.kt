package game.hero.data.network.entity.index

import com.squareup.moshi.Json

/**
 * An app of the recommend list, as the API answers it.
 */
data class RespIndexRecommendInfo(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "icon") val icon: String?,
    @Json(name = "version_name") val versionName: String?,
    @Json(name = "like_count") val likeCount: Int?,
)
