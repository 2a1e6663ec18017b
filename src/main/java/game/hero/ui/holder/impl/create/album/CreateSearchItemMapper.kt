/*
 * Builds an album entry for a given unique id from a search result, with its icon taken from a
 * URL. It has the same signature as the other mappers, so any of them can be the mapper for adding
 * items.
 */
package game.hero.ui.holder.impl.create.album

import game.hero.data.entity.ApkIconInfo
import game.hero.data.entity.apk.ApkUniqueId
import game.hero.data.entity.apk.SearchApkInfo
import item.AlbumRef
import task.TaskStatus

internal class CreateSearchItemMapper(
    private val info: SearchApkInfo
) : (ApkUniqueId) -> AlbumRef {
    override fun invoke(it: ApkUniqueId) = AlbumRef(
        id = it,
        packageName = info.packageName,
        iconInfo = ApkIconInfo.Remote(info.iconUrl),
        appName = info.title,
        status = TaskStatus.Idle
    )
}
