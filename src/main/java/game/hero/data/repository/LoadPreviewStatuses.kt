/*
 * Maps stored previews for the given names to DloadInfo, turning the numeric state into a status:
 * -1 is failed, 0 is waiting, and any other value is downloading with that value.
 */
package game.hero.data.repository

import game.hero.common.entity.value.apk.ApkId
import game.hero.data.entity.DloadEntity.DloadStatus
import j2.DloadInfo

suspend fun DloadRepositoryImpl.loadPreviewStatuses(
    names: List<String>
): List<DloadInfo> = dao.findPreviews(names).map { preview ->
    val status = when (preview.state) {
        -1 -> DloadStatus.Failed(preview.id)
        0 -> DloadStatus.Waiting(preview.id)
        else -> DloadStatus.Downloading(
            preview.id,
            preview.state
        )
    }

    // Byte counts and progress stay zero, so only status carries the stored state.
    DloadInfo(
        id = ApkId(preview.apk.packageName),
        name = preview.apk.name,
        size = preview.apk.size,
        icon = preview.apk.iconUrl,
        downloaded = 0,
        total = 0,
        progress = 0f,
        status = status
    )
}
