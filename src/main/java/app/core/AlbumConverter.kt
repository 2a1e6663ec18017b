/*
 * Turns an API album entry into AlbumItem; the cover becomes an OssImageInfo only when present, a
 * null apkList gives no icons, and the user goes through SimpleUserInfoMapper.mapOrNull.
 */
package app.core

import app.album.model.AlbumItem
import app.mapper.SimpleUserInfoMapper
import game.hero.data.entity.media.OssImageInfo
import game.hero.data.network.entity.album.list.RespAlbumItem

object AlbumConverter : BaseMapper<RespAlbumItem, AlbumItem>() {
    override fun RespAlbumItem.map() = AlbumItem(
        id, cover?.let { OssImageInfo(path = it, width = coverWidth, height = coverHeight) },
        apkList.orEmpty().map { AlbumItem.ApkInfo(it.icon) }, apkCount, title,
        SimpleUserInfoMapper.mapOrNull(user), playCount, likeCount,
    )
}
