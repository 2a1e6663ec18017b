/*
 * Adapts AlbumPostsMapper to a plain function type, so it can be passed wherever a
 * RespAlbumPostsListItem-to-ZallaViaItem lambda is expected.
 */
package game.hero.data.repository

import zallavia.ZallaViaItem
import game.hero.data.network.entity.posts.album.RespAlbumPostsListItem
import game.hero.data.repository.mapper.AlbumPostsMapper

// 将 RespAlbumPostsListItem 转换为专辑帖子条目
internal class ZallaViaItemConverter(private val mapper: AlbumPostsMapper) : (RespAlbumPostsListItem) -> ZallaViaItem {
    /**
     * Delegates entirely to mapper.convert, so any exception it throws propagates unchanged.
     */
    override fun invoke(resp: RespAlbumPostsListItem): ZallaViaItem = mapper.convert(resp)
}
