/*
 * Turns an album offered to a group into a GroupFilePlusAlbumItem, pairing the album info with a
 * LoadState that StatusCodeMapper derives from the numeric status.
 */
package app.chat.mapper

import app.core.BaseMapper
import ui.state.LoadState
import game.hero.data.network.entity.chat.group.files.RespGroupFilePlusAlbumItem
import groupfile.GroupFilePlusAlbumInfo
import groupfile.GroupFilePlusAlbumItem
import groupfile.TimeType

object GroupFilePlusAlbumMapper : BaseMapper<RespGroupFilePlusAlbumItem, GroupFilePlusAlbumItem>() {
    override fun convert(resp: RespGroupFilePlusAlbumItem): GroupFilePlusAlbumItem {
        // Show the later of the creation and update times
        val time = resp.createdTime.coerceAtLeast(resp.updatedTime)
        // Equal times count as Created. For example, created 100 and updated 200 give time 200 and
        // Updated, while both at 100 give 100 and Created.
        val type = if (resp.updatedTime > resp.createdTime) TimeType.Updated else TimeType.Created
        val item = GroupFilePlusAlbumInfo(
            id = resp.autoId,
            title = resp.title,
            apkCount = resp.apkCount,
            time = time,
            timeType = type,
            apkIconList = resp.iconList,
        )
        val status = StatusCodeMapper.map(resp.status)
        return GroupFilePlusAlbumItem(info = item, status = status)
    }
}
