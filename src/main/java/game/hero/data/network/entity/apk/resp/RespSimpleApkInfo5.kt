package game.hero.data.network.entity.apk.resp

import com.squareup.moshi.Json

/** An app as a reply of the user's comment list names it (game_info). */
data class RespSimpleApkInfo5(
    @Json(name = "name") val name: String,
    @Json(name = "icon") val icon: String,
    @Json(name = "developer") val developer: String = "",
)
