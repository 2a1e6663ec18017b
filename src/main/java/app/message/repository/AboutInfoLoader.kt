/*
 * Fetches an app's about info through the repository's API service, looking it up either by id
 * alone or by package name plus area, with null passed for the unused arguments.
 */
package app.message.repository

import game.hero.data.entity.apk.ApkUniqueId
import game.hero.data.network.entity.apk.resp.RespApkAboutInfo

private suspend fun loadAboutInfo(
    id: ApkUniqueId,
    repository: ApkRepositoryImpl
): RespApkAboutInfo {
    return when (id) {
        is ApkUniqueId.Id -> {
            ApkRepositoryImpl.getApiServiceOf(repository).getAboutInfo(id.id, null, null)
        }
        is ApkUniqueId.PkgWithArea -> {
            ApkRepositoryImpl.getApiServiceOf(repository).getAboutInfo(
                null,
                id.pkgName,
                id.area
            )
        }
    }
}
