/*
 * Pairs an IP block with a host list, read by Moshi from JSON.
 */
package game.hero.lib.dns

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IpBlockConfig(
        @Json(name = "ipBlock") val ipBlock: String,
        @Json(name = "hostList") val hostList: List<String>
)
