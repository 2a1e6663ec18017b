package app.chat.mapper

import app.apk.ApkDetailType
import app.core.BaseMapper
import app.factory.MediaTypeMapper
import app.list.GroupFileListItem
import app.list.ListItem
import app.mapper.SimpleUserInfoMapper
import game.hero.data.network.entity.chat.group.files.RespGroupFileAlbumInfo
import game.hero.data.network.entity.chat.group.files.RespGroupFileApkInfo
import game.hero.data.network.entity.chat.group.files.RespGroupFileItem

object GroupFileMapper : BaseMapper<RespGroupFileItem, GroupFileListItem>() {
    override fun convert(resp: RespGroupFileItem): GroupFileListItem {
        // The empty marker still produces a list item, ListItem.Empty, so every response yields a
        // GroupFileListItem.
        val listItem: ListItem = when (val item = resp.file) {
            RespGroupFileItem.Empty -> ListItem.Empty
            is RespGroupFileAlbumInfo -> {
                ListItem.Album(
                    cover = item.cover,
                    itemCount = item.itemCount,
                    title = item.title,
                    albumId = item.albumId
                )
            }

            is RespGroupFileApkInfo -> {
                // The mapped media type must be an ApkDetailType; any other result makes the cast
                // throw ClassCastException.
                ListItem.Apk(
                    apkId = item.apkId,
                    apkName = item.apkName,
                    iconUrl = item.iconUrl,
                    type = item.type.let { MediaTypeMapper.map(it) as ApkDetailType },
                    originName = item.originName,
                )
            }
        }
        // Only the uploader is converted; the other fields pass through unchanged.
        return GroupFileListItem(
            autoId = resp.autoId,
            uploader = SimpleUserInfoMapper.map(resp.uploader),
            timeType = resp.timeType,
            time = resp.time,
            extra = resp.extra,
            file = listItem
        )
    }
}
