/*
 * Holds the server's recommended app tags as required negative and positive lists of
 * RespAppTagInfo, decoded by a generated Moshi adapter.
 */
package game.hero.data.network.entity.apk.resp

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import game.hero.data.network.entity.resp.detail.apk.RespAppTagInfo

@JsonClass(generateAdapter = true)
data class RespRecommendAppTag(
    @Json(name = "negative")
    val negativeList: List<RespAppTagInfo>,
    @Json(name = "positive")
    val positiveList: List<RespAppTagInfo>
)
