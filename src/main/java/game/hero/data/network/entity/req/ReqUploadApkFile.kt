package game.hero.data.network.entity.req

import com.squareup.moshi.Json

/** One stored file of an uploaded app (base apk, split or obb). */
data class ReqUploadApkFile(
    @Json(name = "md5") val md5: String,
    @Json(name = "name") val name: String,
    @Json(name = "size") val size: Long,
    @Json(name = "host") val host: String,
    @Json(name = "path") val path: String,
    @Json(name = "type") val type: String,
    @Json(name = "is_default") val isDefault: Boolean,
)
