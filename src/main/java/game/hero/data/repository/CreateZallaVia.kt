/*
 * Creates a ZallaVia from a title, description and album items: AlbumItemMapper2 maps the items,
 * they are wrapped in ReqCreateAlbumPostsParam and sent through the posts API, and its
 * RespAlbumPostsListItem is returned.
 */
package game.hero.data.repository

import game.hero.data.entity.AlbumItem
import game.hero.data.network.entity.posts.album.ReqCreateAlbumPostsParam
import game.hero.data.network.entity.posts.album.RespAlbumPostsListItem
import game.hero.data.repository.mapper.AlbumItemMapper2

class CreateZallaVia(
    private val title: String,
    private val description: String,
    private val items: List<AlbumItem>,
    private val repository: PostsRepositoryImpl,
) {

    suspend operator fun invoke(): RespAlbumPostsListItem {
        val albumItem = AlbumItemMapper2.convert(items)
        val param = ReqCreateAlbumPostsParam(title, description, albumItem)
        return repository.postsApi.createZallaVia(param)
    }
}
