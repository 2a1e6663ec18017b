/*
 * Builds an album entry for a given unique id from remote APK info. The icon is loaded from its
 * URL, and the entry starts in the idle task status.
 */
package game.hero.ui.holder.impl.create.album

import game.hero.data.entity.ApkIconInfo
import game.hero.data.entity.apk.ApkUniqueId
import item.AlbumRef
import remote.RemoteApkInfo
import task.TaskStatus

internal class CreateRemoteItemMapper(
    private val info: RemoteApkInfo
) : (ApkUniqueId) -> AlbumRef {
    override fun invoke(it: ApkUniqueId) = AlbumRef(
        id = it,
        packageName = info.packageName,
        iconInfo = ApkIconInfo.Remote(info.iconUrl),
        appName = info.title,
        status = TaskStatus.Idle
    )
}
