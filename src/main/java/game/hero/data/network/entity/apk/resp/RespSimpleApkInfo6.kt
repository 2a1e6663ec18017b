package game.hero.data.network.entity.apk.resp

import com.squareup.moshi.Json

/** The app a reply or post is about: id, name, icon and package. */
data class RespSimpleApkInfo6(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "icon") val icon: String,
    @Json(name = "pkg_name") val pkgName: String,
)
