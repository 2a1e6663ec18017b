/*
 * Fetches APK about-info through the repository's apkApi, picking the request arguments from the
 * ApkUniqueId variant.
 */
package game.hero.data.repository

import game.hero.data.entity.apk.ApkUniqueId
import game.hero.data.network.entity.apk.resp.RespApkAboutInfo

internal suspend fun loadApkAboutInfo(id: ApkUniqueId, impl: ApkRepositoryImpl): RespApkAboutInfo? {
    // An Id sends only apkId, and a PkgWithArea sends only pkg and area, with the unused arguments
    // passed as null.
    return when (id) {
        is ApkUniqueId.Id -> impl.apkApi.loadApkAboutInfo(id.apkId, null, null)
        is ApkUniqueId.PkgWithArea -> impl.apkApi.loadApkAboutInfo(null, id.pkg, id.area)
    }
}
