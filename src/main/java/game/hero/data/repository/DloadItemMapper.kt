/*
 * Builds a DloadItem from a stored download group by copying its apkInfo fields one to one and
 * wrapping apkId in ApkId. Items made here always have fromCache set to false, while
 * DloadPreviewMapper sets it to true.
 */
package game.hero.data.repository

import dload.DloadItem
import dloaddb.DownloadGroup
import game.hero.common.entity.value.apk.ApkId

internal class DloadItemMapper() : suspend (DownloadGroup) -> DloadItem {
    override suspend fun invoke(group: DownloadGroup): DloadItem {
        return DloadItem(
            id = ApkId(group.apkInfo.apkId), // Convert String to ApkId
            name = group.apkInfo.name,
            description = group.apkInfo.description,
            priority = group.apkInfo.priority,
            startTime = group.apkInfo.startTime,
            additionInfo = group.apkInfo.additionInfo,
            downloadPath = group.apkInfo.downloadPath,
            fromCache = false
        )
    }
}
