/*
 * Converts a second-level reply into PostsReplyInfo. It builds the author from userId, nickname
 * and avatar, and builds the replied-to user only when one is identified. A missing permission
 * block becomes a default ReplyPermission.
 */
package pe

import app.core.BaseMapper
import game.hero.data.entity.user.simple.SimpleUserInfo
import game.hero.data.network.entity.detail.posts.RespPostsReplySecondaryInfo
import gc.PostsReplyInfo
import gc.ReplyPermission

object PostsReplySecondaryMapper : BaseMapper<RespPostsReplySecondaryInfo, PostsReplyInfo>() {
    override fun convert(item: RespPostsReplySecondaryInfo): PostsReplyInfo {
        val replyId = item.replyId
        val replyNickname = item.replyNickname

        // Both conditions must hold. For example, a replyId of "0" gives a null replyUserInfo
        // whatever the nickname is. The replied-to user is built without an avatar.
        val replyUserInfo = if (replyId != "0" && replyNickname != "") {
           SimpleUserInfo(replyId, replyNickname, "")
        } else {
            null
        }

        val content = item.content
        val authorNickname = item.authorNickname

        val authorUserInfo = SimpleUserInfo(
            item.userId,
            item.nickname,
            item.avatar
        )
        val time = item.time
        val commentId = item.commentId
        val region = item.region
        // mapOrNull returns null for an absent permission, and the fallback then means every
        // PostsReplyInfo carries a permission object.
        val permission =
            ReplyPermissionMapper.mapOrNull(item.permission) ?: ReplyPermission()

        return PostsReplyInfo(
            content, authorNickname, authorUserInfo, commentId,
            time, replyUserInfo, region, permission
        )
    }
}
