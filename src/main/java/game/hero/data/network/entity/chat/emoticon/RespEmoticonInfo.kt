package game.hero.data.network.entity.chat.emoticon

import com.squareup.moshi.Json

/** One picture emoticon (/v2/emoticons/...): its id and image on the object store. */
data class RespEmoticonInfo(
    @Json(name = "id") val id: String,
    @Json(name = "host") val host: String,
    @Json(name = "object_key") val path: String,
    @Json(name = "width") val width: Int,
    @Json(name = "height") val height: Int,
    @Json(name = "from") val source: Int,
)
