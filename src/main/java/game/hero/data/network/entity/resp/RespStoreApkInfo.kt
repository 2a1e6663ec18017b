package game.hero.data.network.entity.resp

import com.squareup.moshi.Json

/**
 * An app of the store's lists, as the API answers it.
 */
data class RespStoreApkInfo(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "icon") val icon: String?,
    @Json(name = "version_name") val versionName: String?,
    @Json(name = "developer") val developer: String?,
    @Json(name = "cover") val cover: String?,
    @Json(name = "cover_width") val coverWidth: Int?,
    @Json(name = "cover_height") val coverHeight: Int?,
    @Json(name = "tags") val tags: List<String>?,
)
