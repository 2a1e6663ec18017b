/*
 * Request body pairing an album ("id") with an app ("game_id").
 */
package game.hero.data.network.entity.album.insert

import com.squareup.moshi.Json

data class ReqInsertAlbumParam(
    @Json(name = "id") val albumId: String,
    @Json(name = "game_id") val apkId: String,
)
