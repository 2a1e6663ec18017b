package album

import game.hero.data.entity.user.simple.SimpleUserInfo

/** The header of an album's page: title, author, counts and the viewer's marks on it. */
data class AlbumDetailInfo(
    val title: String,
    val desc: String,
    val apkCount: Int,
    val icon: String?,
    val user: SimpleUserInfo,
    val isSelf: Boolean,
    val isFollowed: Boolean,
    val isCollected: Boolean,
    val createTime: Long,
    val updateTime: Long,
    val collectCount: Int,
    val postCount: Int,
    val shareCount: Int,
    val downloaderCount: Int,
    /** The icons of the album's apps, in order; its header shows the first three. */
    val urls: List<String> = emptyList(),
)
