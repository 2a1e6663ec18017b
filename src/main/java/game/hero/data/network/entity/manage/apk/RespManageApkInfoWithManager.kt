package game.hero.data.network.entity.manage.apk

import com.squareup.moshi.Json
import game.hero.data.entity.AlbumItem

/** An app as a site manager manages it. */
data class RespManageApkInfoWithManager(
    @Json(name = "id") val id: String,
    @Json(name = "icon") val icon: String,
    @Json(name = "name") val name: String,
    @Json(name = "pkg_name") val pkgName: String,
    @Json(name = "sign_sha256") val signSha256: String,
    @Json(name = "hide_index") val hideIndex: Boolean,
    @Json(name = "hide_detail") val hideDetail: Boolean,
    @Json(name = "is_recommend") val isRecommend: Boolean,
    @Json(name = "is_advertise") val isAdvertise: Boolean,
    @Json(name = "google_url") val googleUrl: String,
    @Json(name = "apple_url") val appleUrl: String,
    @Json(name = "home_url") val homeUrl: String,
    @Json(name = "is_home") val isHome: Boolean,
    @Json(name = "area") val area: String?,
    @Json(name = "publish_time") val publishTime: String?,
    @Json(name = "update_time") val updateTime: String?,
    @Json(name = "reason") val reason: String?,
    @Json(name = "image") val image: AlbumItem?,
)
