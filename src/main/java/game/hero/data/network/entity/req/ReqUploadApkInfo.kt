package game.hero.data.network.entity.req

import com.squareup.moshi.Json

/** An app whose files are all stored: its package, icon, version and files (type 1 game, 2 app). */
data class ReqUploadApkInfo(
    @Json(name = "type") val type: Int,
    @Json(name = "pkg_name") val pkgName: String,
    @Json(name = "icon") val icon: String,
    @Json(name = "icon_from") val iconFrom: Int,
    @Json(name = "name") val name: String,
    @Json(name = "files") val files: List<ReqUploadApkFile>,
    @Json(name = "version_code") val versionCode: Long,
    @Json(name = "version_name") val versionName: String,
    @Json(name = "sha256") val sha256: String,
    @Json(name = "size") val size: Long,
    @Json(name = "platform") val platform: String,
    @Json(name = "chat_group_ids") val chatGroupIds: List<String>,
)
