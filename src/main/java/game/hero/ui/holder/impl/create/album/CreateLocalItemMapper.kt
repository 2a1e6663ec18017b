/*
 * Builds an album entry for a given unique id from a locally stored APK. The icon comes from the
 * APK's file path, and the entry starts in the idle task status.
 */
package game.hero.ui.holder.impl.create.album

import game.hero.data.entity.ApkEntity
import game.hero.data.entity.ApkIconInfo
import game.hero.data.entity.apk.ApkUniqueId
import item.AlbumRef
import task.TaskStatus

internal class CreateLocalItemMapper(
    private val entity: ApkEntity
) : (ApkUniqueId) -> AlbumRef {
    override fun invoke(it: ApkUniqueId) = AlbumRef(
        id = it,
        packageName = entity.packageName,
        iconInfo = ApkIconInfo.Local(entity.apkPath),
        appName = entity.title,
        status = TaskStatus.Idle
    )
}
