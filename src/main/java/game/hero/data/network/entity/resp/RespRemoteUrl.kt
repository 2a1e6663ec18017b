package game.hero.data.network.entity.resp

import com.squareup.moshi.Json

/** An uploaded apk the server knows by its md5: where it is stored and its size. */
data class RespRemoteUrl(
    @Json(name = "md5") val md5: String,
    @Json(name = "name") val name: String,
    @Json(name = "url") val url: String,
    @Json(name = "size") val size: Long,
)
