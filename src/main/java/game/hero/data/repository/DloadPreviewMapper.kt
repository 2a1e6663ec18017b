/*
 * Builds a DloadItem from a download preview by copying its apkInfo fields one to one and wrapping
 * apkId in ApkId. Every item made here has fromCache set to true, which separates it from items
 * built by DloadItemMapper.
 */
package game.hero.data.repository

import dload.DloadItem
import dloaddb.DownloadPreview
import game.hero.common.entity.value.apk.ApkId

internal class DloadPreviewMapper() : suspend (DownloadPreview) -> DloadItem {
    override suspend fun invoke(preview: DownloadPreview): DloadItem {
        return DloadItem(
            id = ApkId(preview.apkInfo.apkId), // Convert String to ApkId
            name = preview.apkInfo.name,
            description = preview.apkInfo.description,
            priority = preview.apkInfo.priority,
            startTime = preview.apkInfo.startTime,
            additionInfo = preview.apkInfo.additionInfo,
            downloadPath = preview.apkInfo.downloadPath,
            fromCache = true
        )
    }
}
