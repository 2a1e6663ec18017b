package game.hero.data.network.entity.create.album

import com.squareup.moshi.Json

/** An app of an album: a listed one by id, or a local one by its package facts. */
data class ReqCreateAlbumApkParam(
    @Json(name = "game_id") val apkId: String? = null,
    @Json(name = "label") val localLabel: String? = null,
    @Json(name = "pkg_name") val localPkgName: String? = null,
    @Json(name = "sha256") val localSha256: String? = null,
    @Json(name = "type") val localAppType: Int? = null,
    @Json(name = "version_name") val localVersionName: String? = null,
    @Json(name = "version_code") val localVersionCode: Long? = null,
)
