package game.hero.data.repository

import game.hero.data.network.entity.create.album.ReqCreateAlbumApkParam
import model.AlbumItem

// The first parameter is left null for new entries; existing ones pass only their id.
internal fun albumItemToApkParam(item: AlbumItem) = when (item) {
    is AlbumItem.AlbumItemEntry -> ReqCreateAlbumApkParam(
        null, item.name, item.pkgName, item.sha256, item.versionCode, item.versionName, item.size
    )
    is AlbumItem.ExistingApkIcon -> ReqCreateAlbumApkParam(
        item.id
    )
}
