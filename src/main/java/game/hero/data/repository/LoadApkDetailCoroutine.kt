/*
 * Fetches an APK's detail response through the repository's API for either form of unique id.
 */
package game.hero.data.repository

import game.hero.data.entity.apk.ApkUniqueId
import game.hero.data.network.entity.resp.detail.apk.RespApkDetailInfo

internal suspend inline fun ApkRepositoryImpl.loadApkDetailCoroutine(
    id: ApkUniqueId,
): RespApkDetailInfo {
    val api = getApkApi()
    // Each branch sends one identifier form and leaves the other parameters null.
    return when (id) {
        is ApkUniqueId.Id -> api.getApkDetail(
            id = id.apkId,
            pkgName = null,
            area = null,
        )

        is ApkUniqueId.PkgWithArea -> api.getApkDetail(null, id.pkgName, id.area)
    }
}
