/*
 * Moshi reads an album of the picker into this; each game_list entry keeps only its icon, and the
 * count comes from game_count, not the list's size.
 */
package game.hero.data.network.entity.select

import app.account.model.RespSimpleUserInfo
import com.squareup.moshi.Json

/** An album of the album picker's lists. */
data class RespSelectAlbumInfo(
    @Json(name = "id") val id: String,
    @Json(name = "game_list") val apkIcons: List<Apk>,
    @Json(name = "title") val title: String,
    @Json(name = "desc") val description: String,
    @Json(name = "game_count") val apkCount: Int,
    @Json(name = "created_at") val createTime: Long,
    @Json(name = "user") val userInfo: RespSimpleUserInfo,
) {
    /**
     * Only the icon of each listed app is read; other keys of an entry are skipped.
     */
    data class Apk(@Json(name = "icon") val icon: String)
}
