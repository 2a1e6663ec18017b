/*
 * Describes one index entry as the server sends it, mapping each snake_case JSON key to a
 * property. Every property is non-null, so each key must be present. The tag and show_time
 * properties carry qualifier annotations that select special adapters.
 */
package game.hero.data.network.entity.index

import game.hero.data.network.adapter.KeyValueConfig
import game.hero.data.network.adapter.ShortTime
import game.hero.data.network.entity.media.RespOssImageInfo
import o9.Tag
import x5.Json
import x5.JsonClass

@JsonClass(generateAdapter = true)
data class RespIndexItem(
    @Json(name = "game_id")
    val apkId: String,
    @Json(name = "icon")
    val iconUrl: String,
    @Json(name = "name")
    val label: String,
    @Json(name = "pub_area_format")
    val pubArea: String,
    @Json(name = "recommend_level")
    val recommendLevel: Int,
    @Json(name = "thumb")
    val coverImage: RespOssImageInfo,
    @Json(name = "screenshot")
    val coverList: List<RespOssImageInfo>,
    @Json(name = "sub_name")
    val desc: String,
    @KeyValueConfig(keyName = "id", valueName = "name")
    @Json(name = "tag")
    val tagList: List<Tag>,
    @ShortTime
    @Json(name = "show_time")
    val showTime: Long,
    @Json(name = "show_time_source")
    val showTimeType: Int
)
