/*
 * Issues the download request for one APK, choosing the API arguments by which form of ApkUniqueId
 * it was built with.
 */
package app.message.repository

import game.hero.data.entity.apk.ApkUniqueId
import game.hero.data.network.entity.resp.RespRequestDownloadResult

// Retrieve download metadata via API depending on ApkUniqueId type
private class RequestDownloadContinuation(
    private val id: ApkUniqueId,
    private val repo: ApkRepositoryImpl,
) {

    suspend operator fun invoke(): RespRequestDownloadResult {
        return when (id) {
            is ApkUniqueId.Id -> {
                // An id-based request leaves package and area null.
                repo.apiService.requestDownload(id.id, null, null)
            }
            is ApkUniqueId.PkgWithArea -> {
                // A package-based request sends pkg and area and leaves the id null.
                repo.apiService.requestDownload(null, id.pkg, id.area)
            }
        }
    }
}
