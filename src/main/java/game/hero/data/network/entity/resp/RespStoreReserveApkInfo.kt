package game.hero.data.network.entity.resp

import com.squareup.moshi.Json

/**
 * An app of the store's reserve ranking, as the API answers it.
 */
data class RespStoreReserveApkInfo(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "icon") val icon: String?,
    @Json(name = "version_name") val versionName: String?,
    @Json(name = "developer") val developer: String?,
    @Json(name = "is_subscribe") val isSubscribe: Boolean?,
)
