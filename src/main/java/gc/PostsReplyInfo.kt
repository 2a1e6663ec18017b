package gc

import common.diff.DiffItem
import game.hero.data.entity.user.simple.SimpleUserInfo

/** A reply under a top reply, as the reply list shows it; replyUserInfo is the user answered. */
data class PostsReplyInfo(
    val content: String,
    val authorNickname: String,
    val userInfo: SimpleUserInfo,
    val commentId: String,
    val time: Long,
    val replyUserInfo: SimpleUserInfo?,
    val region: String,
    val permission: ReplyPermission,
) : DiffItem {
    override val uniqueId: String get() = commentId
}
