/*
 * Opens the album detail screen; every entry point funnels into openAlbumDetailById, which builds
 * AlbumDetailArgs by position and hands them to launchAlbumDetail.
 */
package app.launch

import album.AlbumItem
import app.list.ListItem
import game.hero.ui.element.traditional.page.detail.album.AlbumDetailActivity
import game.hero.ui.holder.impl.detail.album.AlbumDetailArgs

object AlbumNavigator {
    fun openAlbumDetail(item: ListItem.Album, groupId: String) =
        openAlbumDetailById(
            albumId    = item.id,
            iconList   = item.apkIconList,
            apkCount   = item.apkCount,
            title      = item.title,
            groupId    = groupId
        )

    fun launchAlbumDetail(args: AlbumDetailArgs) =
        AlbumDetailActivity.start(args)

    /**
     * AlbumDetailArgs takes these by position, and title and groupId share a nullable string type,
     * so swapping them would still compile.
     */
    fun openAlbumDetailById(
        albumId: String,
        iconList: List<String>,
        apkCount: Int,
        title: String?,
        groupId: String?,
    ) = launchAlbumDetail(
        AlbumDetailArgs(
            albumId,
            iconList,
            apkCount,
            title,
            groupId,
        )
    )

    /**
     * The item's iconName list becomes the icon list, and no group ID is sent from this entry.
     */
    fun openAlbumDetailFromItem(item: AlbumItem) =
        openAlbumDetailById(
            albumId = item.albumId,
            iconList = item.iconName,
            apkCount = item.apkCount,
            title = item.title,
            groupId = null
        )
}
