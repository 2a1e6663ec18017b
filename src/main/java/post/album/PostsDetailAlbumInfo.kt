/*
 * Immutable album summary: id, title, description, icon list, apk count and owning user, with
 * data-class equality.
 */
package post.album

import game.hero.data.entity.user.simple.SimpleUserInfo

data class PostsDetailAlbumInfo(
    val albumId: String,
    val apkCount: Int,
    val title: String,
    val desc: String,
    val iconList: List<String>,
    val userInfo: SimpleUserInfo
)
