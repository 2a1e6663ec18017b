/*
 * Converts a network album record into SelectAlbumInfo. It keeps only each apk entry's icon and
 * maps the owner through SimpleUserInfoMapper.
 */
package pe

import app.core.BaseMapper
import app.mapper.SimpleUserInfoMapper
import game.hero.data.entity.posts.SelectAlbumInfo
import game.hero.data.network.entity.select.RespSelectAlbumInfo

object SelectAlbumMapper : BaseMapper<RespSelectAlbumInfo, SelectAlbumInfo>() {
    override fun convert(item: RespSelectAlbumInfo): SelectAlbumInfo {
        // The icons come second here, while PostsDetailAlbumMapper passes its fields in a
        // different order, so each follows its own constructor.
        return SelectAlbumInfo(
            item.id,
            item.apkIcons.map {
               it.icon
            },
            item.title,
            item.description,
            item.apkCount,
            item.createTime,
            SimpleUserInfoMapper.map(item.userInfo),
        )
    }

}
