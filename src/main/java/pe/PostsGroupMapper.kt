/*
 * Copies a network group's id, name, icon and member count into PostsGroupInfo.
 */
package pe

import app.core.BaseMapper
import game.hero.data.entity.posts.PostsGroupInfo
import game.hero.data.network.entity.posts.RespPostsGroupInfo

object PostsGroupMapper : BaseMapper<RespPostsGroupInfo, PostsGroupInfo>() {
    override fun convert(item: RespPostsGroupInfo): PostsGroupInfo {
        return PostsGroupInfo(
            item.id,
            item.name,
            item.icon,
            item.memberCount
        )
    }
}
