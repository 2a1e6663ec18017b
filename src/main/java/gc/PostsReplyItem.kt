package gc

import ae.SimpleApkInfo
import common.diff.DiffItem
import game.hero.data.entity.media.OssImageInfo
import game.hero.data.entity.user.simple.SimpleUserInfo

/** A top reply (comment) of a post with its first image, app and first replies. */
data class PostsReplyItem(
    val content: String,
    val userInfo: SimpleUserInfo,
    val time: Long,
    val region: String,
    val image: OssImageInfo?,
    val apkInfo: SimpleApkInfo?,
    val secondaryCount: Int,
    val isMaster: Boolean,
    val permission: ReplyPermission,
    val secondaryReplies: List<PostsReplyComment>?,
    val id: String = "",
    val isTop: Boolean = false,
) : DiffItem {
    override val uniqueId: String get() = id
}
