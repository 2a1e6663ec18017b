/*
 * Copies a network group record field by field into PostsDetailGroupInfo. Both PostsDetailMapper
 * and PostsDetailCourseItemMapper use it for group entries.
 */
package pe

import app.core.BaseMapper
import game.hero.data.entity.posts.detail.PostsDetailGroupInfo
import game.hero.data.network.entity.detail.posts.RespPostsDetailGroupInfo

object PostsDetailGroupMapper : BaseMapper<RespPostsDetailGroupInfo, PostsDetailGroupInfo>() {
    override fun convert(item: RespPostsDetailGroupInfo): PostsDetailGroupInfo {
        return PostsDetailGroupInfo(
            item.id,
            item.type,
            item.icon,
            item.name,
            item.memberCount,
            item.isJoin
        )
    }
}
