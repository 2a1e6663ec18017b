/*
 * Holds one game album read from a server response, where the JSON key content becomes desc,
 * collection_game becomes apkList, and game_count becomes apkCount.
 */
package game.hero.data.network.entity.posts

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import game.hero.data.network.entity.apk.resp.RespApkIconInfo

@JsonClass(generateAdapter = true)
data class RespPostsAlbumInfo(
    @Json(name = "id") val id: String,
    @Json(name = "title") val title: String,
    @Json(name = "content") val desc: String,
    @Json(name = "collection_game") val apkList: List<RespApkIconInfo>,
    @Json(name = "game_count") val apkCount: Int,
)
