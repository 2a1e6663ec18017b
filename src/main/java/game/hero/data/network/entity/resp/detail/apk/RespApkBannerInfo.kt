/*
 * Response wrapper holding a banner's image list, read from the images key.
 */
package game.hero.data.network.entity.resp.detail.apk

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RespApkBannerInfo(
    @Json(name = "images") val imageList: List<RespApkImageInfo>
)
