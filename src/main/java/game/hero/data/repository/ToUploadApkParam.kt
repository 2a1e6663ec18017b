/*
 * Builds an upload request parameter from an ApkEntity by copying its package name, version name,
 * version code and app name, one field each.
 */
package game.hero.data.repository

import game.hero.data.entity.ApkEntity
import game.hero.data.network.entity.upload.ReqUploadApkParam

object ToUploadApkParam : (ApkEntity) -> ReqUploadApkParam {
    override fun invoke(input: ApkEntity): ReqUploadApkParam {
        return ReqUploadApkParam(
            pkgName = input.pkgName,
            versionName = input.versionName,
            versionCode = input.versionCode,
            appName = input.appName,
        )
    }
}
