package app.album.model

import common.diff.DiffItem
import game.hero.data.entity.media.OssImageInfo
import game.hero.data.entity.user.simple.SimpleUserInfo

/** An album of the index's list: cover, apps, title, author and counts. */
data class AlbumItem(
    val id: String,
    val cover: OssImageInfo?,
    val apkInfos: List<ApkInfo>,
    val count: Int,
    val title: String,
    val user: SimpleUserInfo?,
    val playCount: Int,
    val likeCount: Int,
) : DiffItem {
    override val uniqueId: String get() = id

    data class ApkInfo(val icon: String)
}
