/*
 * Converts a network album record into PostsDetailAlbumInfo, keeping only the icon value of each
 * apk entry and mapping the owner through SimpleUserInfoMapper.
 */
package pe

import app.core.BaseMapper
import app.mapper.SimpleUserInfoMapper
import game.hero.data.network.entity.detail.posts.RespPostsDetailAlbumInfo
import post.album.PostsDetailAlbumInfo

object PostsDetailAlbumMapper : BaseMapper<RespPostsDetailAlbumInfo, PostsDetailAlbumInfo>() {
    override fun convert(item: RespPostsDetailAlbumInfo): PostsDetailAlbumInfo {
        // The arguments are positional, so they must follow the order of the PostsDetailAlbumInfo
        // constructor.
        return PostsDetailAlbumInfo(
            item.id,
            item.apkCount,
            item.title,
            item.description,
            item.apkIcons.map { it.icon },
            SimpleUserInfoMapper.map(item.userInfo)
        )
    }
}
