/*
 * Adapts PostsAlbumMapper to a plain function type, so it can be passed wherever a
 * RespPostsAlbumInfo-to-PostsAlbumInfo lambda is expected.
 */
package game.hero.data.repository

import album.PostsAlbumInfo
import game.hero.data.network.entity.posts.RespPostsAlbumInfo
import game.hero.data.repository.mapper.posts.PostsAlbumMapper

// 将 RespPostsAlbumInfo 转换为专辑信息
internal class ZallaViaConverter(private val mapper: PostsAlbumMapper) : (RespPostsAlbumInfo) -> PostsAlbumInfo {
    /**
     * Delegates entirely to mapper.convert, so any exception it throws propagates unchanged.
     */
    override fun invoke(resp: RespPostsAlbumInfo): PostsAlbumInfo = mapper.convert(resp)
}
