package game.hero.data.network.entity.detail.posts

import app.account.model.RespSimpleUserInfo
import com.squareup.moshi.Json

/** An album a post or a course shows: its apps' icons and its author. */
data class RespPostsDetailAlbumInfo(
    @Json(name = "id") val id: String,
    @Json(name = "game_count") val apkCount: Int,
    @Json(name = "title") val title: String,
    @Json(name = "desc") val description: String,
    @Json(name = "games") val apkIcons: List<Icon>,
    @Json(name = "user") val userInfo: RespSimpleUserInfo,
) {
    data class Icon(@Json(name = "icon") val icon: String)
}
