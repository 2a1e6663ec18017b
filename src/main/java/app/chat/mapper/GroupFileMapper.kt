/*
 * Builds a GroupFileListItem for a file added to a group. It wraps either an album or an app as
 * its ListItem and maps the adding user through SimpleUserInfoMapper. Ids, times and the delete
 * flag pass through.
 */
package app.chat.mapper

import app.core.BaseMapper
import app.factory.MediaTypeMapper
import app.list.GroupFileListItem
import app.list.ListItem
import app.mapper.SimpleUserInfoMapper
import game.hero.data.network.entity.chat.group.files.RespGroupFilePlusCollectionItem

object GroupFileMapper : BaseMapper<RespGroupFilePlusCollectionItem, GroupFileListItem>() {
    override fun convert(resp: RespGroupFilePlusCollectionItem): GroupFileListItem {
        // A record with neither an app nor an album still yields a GroupFileListItem, as ListItem.Empty.
        val item = resp.collection
        val apk = resp.game
        // The collection is checked first, so a record carrying both an album and an app shows as
        // an Album and the app is dropped.
        val listItem: ListItem = when {
            item != null -> {
                ListItem.Album(
                    id = item.id,
                    apkIconList = item.icons,
                    title = item.title,
                    apkCount = item.count
                )
            }

            apk != null -> {
                // The app type goes through MediaTypeMapper, and expireAt becomes expirationTime.
                ListItem.Apk(
                    id = apk.id,
                    iconUrl = apk.icon,
                    label = apk.name,
                    detailType = apk.type.let { MediaTypeMapper.map(it) },
                    expirationTime = apk.expireAt,
                )
            }
            else -> ListItem.Empty
        }
        return GroupFileListItem(
            id = resp.id,
            plusUser = SimpleUserInfoMapper.map(resp.user),
            plusTime = resp.createdAt,
            lastDloadTime = resp.lastDownAt,
            canDelete = resp.canDelete,
            info = listItem
        )
    }
}
