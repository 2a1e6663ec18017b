package game.hero.data.network.entity.common.url

import com.squareup.moshi.Json

/**
 * What a clicked url opens: 1 a web url, 2 an app's detail (appId, appType), 3 a deep link.
 */
data class RespUrlClickType(
    @Json(name = "type") val clickType: Int,
    @Json(name = "url") val url: String?,
    @Json(name = "app_id") val appId: String?,
    @Json(name = "app_type") val appType: Int?,
    @Json(name = "deep_link") val deepLink: String?,
)
