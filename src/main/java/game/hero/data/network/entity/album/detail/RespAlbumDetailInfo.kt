/*
 * Holds a decoded album detail. Moshi maps each snake_case key to a property through @Json, so
 * renaming a Kotlin property leaves the wire format alone, while changing a name string changes
 * which key is read. Only desc and game_list are nullable. game_count is decoded on its own, and
 * nothing here ties it to the size of game_list.
 */
package game.hero.data.network.entity.album.detail

import com.squareup.moshi.Json
import game.hero.data.network.entity.album.RespAlbumApkInfo

/** /v2/collection/collectDetail: an album with its author, counts and the caller's marks. */
data class RespAlbumDetailInfo(
    @Json(name = "title") val title: String,
    @Json(name = "desc") val desc: String?,
    @Json(name = "game_count") val apkCount: Int,
    @Json(name = "game_list") val apkList: List<RespAlbumApkInfo>?,
    @Json(name = "user") val user: User,
    @Json(name = "is_self") val isSelf: Boolean,
    @Json(name = "is_collect") val isCollected: Boolean,
    @Json(name = "created_at") val createTime: Long,
    @Json(name = "updated_at") val updateTime: Long,
    @Json(name = "collect_count") val collectCount: Int,
    @Json(name = "post_count") val postCount: Int,
    @Json(name = "share_count") val shareCount: Int,
    @Json(name = "downloader_count") val downloaderCount: Int,
) {
    /**
     * The album's author, nested under "user". The nickname is read from the username key, and
     * is_follow tells whether the caller follows this author.
     */
    data class User(
        @Json(name = "uid") val userId: String,
        @Json(name = "username") val nickname: String,
        @Json(name = "avatar") val avatar: String,
        @Json(name = "is_follow") val isFollow: Boolean,
    )
}
