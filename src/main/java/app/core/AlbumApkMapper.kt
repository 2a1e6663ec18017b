/*
 * Turns an album app from the API into its list item, mapping the numeric status onto
 * AlbumApkStatus.
 */
package app.core

import album.AlbumApkItem
import album.AlbumApkStatus
import game.hero.data.network.entity.album.RespAlbumApkInfo

object AlbumApkMapper : BaseMapper<RespAlbumApkInfo, AlbumApkItem>() {
    override fun RespAlbumApkInfo.map() = AlbumApkItem(
        apkId, icon, name, pkgName,
        when (status) {
            1 -> AlbumApkStatus.Normal
            2 -> AlbumApkStatus.Banned
            3 -> AlbumApkStatus.Verifying
            else -> AlbumApkStatus.UnPass
        },
        versionCode,
    )
}
