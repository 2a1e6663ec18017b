/*
 * Observes the shown package's local record and its download records, pushing each update into the
 * view-model state.
 */
package game.hero.ui.holder.impl.detail.apk

import apkmeta.ApkDownloadKey
import apkdetail.ApkDetail

internal suspend fun ApkDetailVM.loadDetail(detail: ApkDetail) {
    val key = ApkDownloadKey(detail.apkInfo, detail.versionCode, "")
    val keys = listOf(key)
    val apkList = listOf(detail.apkInfo)
    useCase.observeLocal(apkList, listKey) {
        // Takes the first item, so the callback list must not be empty.
        setState { copy(apk = it.first()) }
    }

    useCase.observeDownload(keys, downloadKey) {
        // If no record qualifies, maxByOrNull yields null and download becomes null.
        setState {
            // Newest download whose version is not older than the shown detail
            copy(download = it.filter { it.versionCode >= detail.versionCode }
                .maxByOrNull { it.versionCode })
        }
    }
}
