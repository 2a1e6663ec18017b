package game.hero.data.network.entity.common

import com.squareup.moshi.Json

/**
 * An API answer; it holds the fields that the code in the build reads or sends.
 */
class RespUloadLimitInfo(
    @Json(name = "can_upload") val canUload: Boolean,
    @Json(name = "count_limit") val countLimit: Int,
    @Json(name = "upload_count_limit") val uloadCountLimit: Int,
)
