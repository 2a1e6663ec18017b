/*
 * Function-typed wrapper that converts one RespAlbumPostsListItem into a ZallaViaItem through
 * AlbumPostsMapper, so it can be passed as a mapping lambda.
 */
package game.hero.data.repository

import game.hero.data.network.entity.posts.album.RespAlbumPostsListItem
import game.hero.data.repository.mapper.AlbumPostsMapper
import u2.ZallaViaItem

class ConvertZallaVia(
    private val mapper: AlbumPostsMapper
) : (RespAlbumPostsListItem) -> ZallaViaItem {

    override fun invoke(p1: RespAlbumPostsListItem): ZallaViaItem {
        return mapper.convert(p1)
    }

}
