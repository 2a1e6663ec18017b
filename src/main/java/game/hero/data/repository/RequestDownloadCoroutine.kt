/*
 * Requests a download through the repository's API, addressed by numeric id or by package name and
 * area.
 */
package game.hero.data.repository

import game.hero.data.entity.apk.ApkUniqueId
import game.hero.data.network.entity.resp.RespRequestDownloadResult

internal suspend inline fun ApkRepositoryImpl.requestDownloadCoroutine(
    id: ApkUniqueId,
): RespRequestDownloadResult =
    getApkApi().run {
        // The unused identifier parameters are passed as null.
        when (id) {
            is ApkUniqueId.Id -> requestDownload(id.apkId, null, null)
            is ApkUniqueId.PkgWithArea -> requestDownload(null, id.pkgName, id.area)
        }
    }
