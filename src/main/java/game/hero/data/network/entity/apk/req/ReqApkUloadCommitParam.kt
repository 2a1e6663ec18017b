package game.hero.data.network.entity.apk.req

import com.squareup.moshi.Json

/** Shares an app: by the id the server gave it, or by its package when it has none yet. */
sealed class ReqApkUloadCommitParam {
    /** The share's extras: screenshots and the reason given. */
    data class ExtInfo(
        @Json(name = "images") val images: List<game.hero.data.network.entity.req.ReqImageUrlParam>,
        @Json(name = "reason") val reason: String,
    )

    data class ApkId(
        @Json(name = "id") val apkId: String,
        @Json(name = "ext") val ext: ExtInfo,
        @Json(name = "type") val type: Int,
        @Json(name = "need_upload") val needUpload: Boolean,
    ) : ReqApkUloadCommitParam()

    data class Pkg(
        @Json(name = "sha256") val sha256: String,
        @Json(name = "name") val label: String,
        @Json(name = "pkg_name") val pkgName: String,
        @Json(name = "ext") val ext: ExtInfo,
        @Json(name = "type") val type: Int,
        @Json(name = "version_name") val versionName: String,
        @Json(name = "version_code") val versionCode: Long,
        @Json(name = "need_upload") val needUpload: Boolean,
    ) : ReqApkUloadCommitParam()
}
