package game.hero.data.network.entity.resp.detail.apk

import com.squareup.moshi.Json

/** A third site of an app's detail: type 1 a web page ([urlInfo]), type 2 none (the package's patch list). */
data class RespApkThirdSiteInfo(
    @Json(name = "name") val name: String,
    @Json(name = "icon") val icon: String,
    @Json(name = "type") val type: Int,
    @Json(name = "url_info") val urlInfo: UrlInfo? = null,
) {
    data class UrlInfo(@Json(name = "url") val url: String, @Json(name = "title") val title: String)
}
