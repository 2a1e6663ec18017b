/*
 * Turns an album's detail response into AlbumDetailInfo, building the author directly from the
 * response's user fields.
 */
package app.core

import album.AlbumDetailInfo
import game.hero.data.entity.user.simple.SimpleUserInfo
import game.hero.data.network.entity.album.detail.RespAlbumDetailInfo

object AlbumDetailMapper : BaseMapper<RespAlbumDetailInfo, AlbumDetailInfo>() {
    /**
     * createTime and updateTime are multiplied by 1000 (5 becomes 5000); the first app's icon is
     * the cover, null when there are no apps.
     */
    override fun RespAlbumDetailInfo.map() = AlbumDetailInfo(
        title, desc.orEmpty(), apkCount, apkList?.firstOrNull()?.icon,
        SimpleUserInfo(user.userId, user.nickname, user.avatar), isSelf, user.isFollow, isCollected,
        createTime * 1000, updateTime * 1000, collectCount, postCount, shareCount, downloaderCount,
        apkList.orEmpty().map { it.icon },
    )
}
