package game.hero.data.network.entity.chat.group.files

import com.squareup.moshi.Json

/** One installed app: its id on the site (empty when not shared), sha256 and version code. */
data class ReqGroupFilePlusLocalInfo(
    @Json(name = "game_id") val apkId: String,
    @Json(name = "sha256") val sha256: String,
    @Json(name = "version_code") val versionCode: Long,
)
