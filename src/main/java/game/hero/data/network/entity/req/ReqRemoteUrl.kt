package game.hero.data.network.entity.req

import com.squareup.moshi.Json

/** Records an uploaded apk: its md5, file name and the storage url it was put to. */
data class ReqRemoteUrl(
    @Json(name = "md5") val md5: String,
    @Json(name = "name") val name: String,
    @Json(name = "url") val url: String,
)
