package game.hero.data.network.entity.album

import com.squareup.moshi.Json

/** An app of an album; status 1 listed (when absent), 2 banned, 3 in review, else refused. */
data class RespAlbumApkInfo(
    @Json(name = "id") val apkId: String,
    @Json(name = "name") val name: String,
    @Json(name = "icon") val icon: String,
    @Json(name = "pkg_name") val pkgName: String,
    @Json(name = "status") val status: Int = 1,
    @Json(name = "version_code") val versionCode: Long = 0,
)
