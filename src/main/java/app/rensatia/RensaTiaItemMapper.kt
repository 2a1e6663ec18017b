/*
 * Maps a square follow response item to a FeedItem. It maps the item's user and posts first, then
 * picks a variant by type.
 */
package app.rensatia

import app.core.BaseMapper
import pe.PostsItemMapper
import app.square.FeedItem
import game.hero.data.network.entity.square.follow.RespSquareFollowItem

object RensaTiaItemMapper : BaseMapper<RespSquareFollowItem, FeedItem>() {
    override fun convert(item: RespSquareFollowItem): FeedItem {
        val userInfo = RensaTiaUserInfoMapper.mapOrNull(item.user)
        val postsInfo = PostsItemMapper.mapOrNull(item.posts)
        // Type 1 needs a user, and type 2 needs posts. Any other type, or a missing part, gives
        // EmptyItem; for example, type 2 with null posts.
        return if (item.type == 1 && userInfo != null) {
            FeedItem.UserItem(userInfo, postsInfo)
        } else if (item.type == 2 && postsInfo != null) {
            FeedItem.PostsItem(postsInfo)
        } else {
            FeedItem.EmptyItem
        }
    }
}
