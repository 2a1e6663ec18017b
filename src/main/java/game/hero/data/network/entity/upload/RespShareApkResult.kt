package game.hero.data.network.entity.upload

import com.squareup.moshi.Json

/** The id the server keeps a shared or uploaded app under. */
data class RespShareApkResult(@Json(name = "apk_id") val apkId: String)
