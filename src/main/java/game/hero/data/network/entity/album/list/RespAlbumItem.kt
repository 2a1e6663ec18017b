package game.hero.data.network.entity.album.list

import com.squareup.moshi.Json
import app.account.model.RespSimpleUserInfo
import game.hero.data.network.adapter.ShortTime
import game.hero.data.network.entity.album.RespAlbumApkInfo

/** An album (a collection of apps) in a list. */
data class RespAlbumItem(
    @Json(name = "id") val id: String,
    @Json(name = "uid") val userId: String,
    @Json(name = "title") val title: String,
    @Json(name = "desc") val desc: String,
    @Json(name = "game_count") val apkCount: Int,
    @Json(name = "created_at") @ShortTime val createdTime: Long,
    @Json(name = "cover") val cover: String? = null,
    @Json(name = "cover_width") val coverWidth: Int = 0,
    @Json(name = "cover_height") val coverHeight: Int = 0,
    @Json(name = "game_list") val apkList: List<RespAlbumApkInfo>? = null,
    @Json(name = "user") val user: RespSimpleUserInfo? = null,
    @Json(name = "play_count") val playCount: Int = 0,
    @Json(name = "like_count") val likeCount: Int = 0,
)
