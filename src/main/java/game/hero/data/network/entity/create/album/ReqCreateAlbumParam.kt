package game.hero.data.network.entity.create.album

import com.squareup.moshi.Json
import game.hero.data.network.entity.req.ReqImageUrlParam

/** An album to create (id null) or update: its title, text, cover and apps. */
data class ReqCreateAlbumParam(
    @Json(name = "id") val albumId: String?,
    @Json(name = "title") val title: String,
    @Json(name = "desc") val desc: String?,
    @Json(name = "cover") val coverImage: ReqImageUrlParam?,
    @Json(name = "game_list") val apkList: List<ReqCreateAlbumApkParam>,
)
