/*
 * Maps a post's top bar: title, reply count, collected and hidden flags, the current sort mode and
 * one combined list of sort options.
 */
package pe

import app.core.BaseMapper
import app.core.KeyValueMapper
import game.hero.data.network.entity.detail.posts.RespPostsDetailTopInfo
import model.KeyValueFlag
import post.PostStatus
import post.album.PostsDetail

object PostsDetailTopMapper : BaseMapper<RespPostsDetailTopInfo, PostsDetail.PostsDetailTop>() {
    override fun convert(item: RespPostsDetailTopInfo): PostsDetail.PostsDetailTop {
        // Reply sort options are tagged true and user sort options false, so the merged list still
        // tells the two groups apart.
        val replySortList = KeyValueMapper.mapList(item.replySortList).map {
            KeyValueFlag(it, true)
        }
        val userSortList = KeyValueMapper.mapList(item.userSortList).map {
            KeyValueFlag(it, false)
        }
        // Only codes 1, 5 and 6 have their own modes. Every other value, for example 3, falls back
        // to SortNew.
        val sort = when (item.sortType) {
            1 -> PostStatus.SortDefault
            5 -> PostStatus.SortHot
            6 -> PostStatus.SortFeatured
            else -> PostStatus.SortNew
        }
        // Reply options come first in the merged list, followed by user options.
        val list = replySortList + userSortList
        return PostsDetail.PostsDetailTop(
            item.title,
            item.replyCount,
            sort,
            item.isCollected,
            list,
            isHidden = item.isHidden,
        )
    }
}
