/*
 * Turns a network album entry into the app's AlbumItem, copying its plain values and passing the
 * user, cover and apk-list parts to their own mappers through the convert and mapList calls that
 * BaseMapper supplies.
 */
package app.data.mapper

import app.core.BaseMapper
import app.data.mapper.apk.SimpleApkInfoListMapper
import app.data.mapper.oss.CommunityStatsMapper
import app.data.model.AlbumItem
import app.mapper.SimpleUserInfoMapper
import game.hero.data.network.entity.album.list.RespAlbumItem

object AlbumItemMapper : BaseMapper<RespAlbumItem, AlbumItem>() {

    override fun RespAlbumItem.map(): AlbumItem {
        // The user info and the cover info stay null when c() or e() return null, because run is
        // only reached through the safe call.
        val simpleUserInfo = c()?.run(SimpleUserInfoMapper::convert)
        val videoCoverInfo = e()?.run(CommunityStatsMapper::convert)
        // The apk list is mapped every time through the mapList extension that with() brings into
        // scope.
        val simpleApkList = with(SimpleApkInfoListMapper) {
            b().mapList()
        }

        return AlbumItem(
            id = i(),
            videoCoverInfo = videoCoverInfo,
            simpleApkInfoList = simpleApkList,
            coverUrl = a(),
            name = j(),
            description = g(),
            userInfo = simpleUserInfo,
            sharedCount = f(),
            viewCount = k(),
            createTimeDis = h()
        )
    }
}
