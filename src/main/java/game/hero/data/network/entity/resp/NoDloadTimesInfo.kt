package game.hero.data.network.entity.resp

import com.squareup.moshi.Json

/** "data" of a 4000 answer: no downloads left today. */
data class NoDloadTimesInfo(
    @Json(name = "can_upgrade") val canUpgrade: Boolean,
    @Json(name = "share_url") val shareUrl: String,
)
