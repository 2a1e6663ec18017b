/*
 * Copies a post's ten permission flags, from reply through report, into PostsDetailPermission.
 * PostsDetailMapper attaches the result to each PostsDetail it builds.
 */
package pe

import app.core.BaseMapper
import game.hero.data.network.entity.detail.posts.RespPostsDetailPermission
import post.album.PostsDetail

object PostsDetailPermissionMapper : BaseMapper<RespPostsDetailPermission, PostsDetail.PostsDetailPermission>() {
    override fun convert(item: RespPostsDetailPermission): PostsDetail.PostsDetailPermission {
        // All ten arguments are positional Booleans, so a change in the constructor's parameter
        // order would swap flags without any compile error.
        return PostsDetail.PostsDetailPermission(
            item.canReply,
            item.canEdit,
            item.canDelete,
            item.canTop,
            item.canEssence,
            item.canMove,
            item.canLock,
            item.canHide,
            item.canShare,
            item.canReport
        )
    }
}
