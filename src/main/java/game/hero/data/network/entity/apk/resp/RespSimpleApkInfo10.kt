package game.hero.data.network.entity.apk.resp

import com.squareup.moshi.Json

/** An app as a post or a course names it. */
data class RespSimpleApkInfo10(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "icon") val icon: String,
    @Json(name = "pkg_name") val pkgName: String = "",
    @Json(name = "play_num") val playerCount: Int = 0,
    @Json(name = "reserve_num") val reserveCount: Int = 0,
)
