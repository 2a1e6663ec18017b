/*
 * Maps each field of an album post onto the list item.
 */
package app.core

import app.mapper.SimpleUserInfoMapper
import beldalor.ZallaViaListItem
import game.hero.data.network.entity.posts.album.RespAlbumPostsListItem
import me.CommunityStatsMapper

/** An album's post as its list shows it. */
object ZallaViaListMapper : BaseMapper<RespAlbumPostsListItem, ZallaViaListItem>() {
    /**
     * isLiked becomes hasLiked, the author goes through SimpleUserInfoMapper.map, and a null
     * imageList becomes an empty list before CommunityStatsMapper maps it.
     */
    override fun convert(value: RespAlbumPostsListItem): ZallaViaListItem = ZallaViaListItem(
        id = value.id,
        content = value.content,
        likeCount = value.likeCount,
        hasLiked = value.isLiked,
        userInfo = SimpleUserInfoMapper.map(value.userInfo),
        replyCount = value.replyCount,
        createTime = value.createTime,
        imageList = CommunityStatsMapper.mapList(value.imageList.orEmpty()),
    )
}
