package game.hero.data.network.entity.album.insert

import com.squareup.moshi.Json

/** One of the caller's albums and whether it lacks the given app (is_single). */
data class RespAlbumInsertItem(
    @Json(name = "id") val albumId: String,
    @Json(name = "title") val title: String,
    @Json(name = "game_list") val apkList: List<Apk>,
    @Json(name = "game_count") val count: Int,
    @Json(name = "is_single") val isSingle: Boolean,
) {
    data class Apk(@Json(name = "icon") val icon: String)
}
