/*
 * Builds an upload request from a local APK's details, passing package name, version code, file
 * path and SHA-256 positionally in that order.
 */
package app.message.repository

import game.hero.data.network.entity.upload.ReqUploadApkParam
import app.install.LocalApkInfo

object UploadParamMapper : (LocalApkInfo) -> ReqUploadApkParam {
    override fun invoke(localApkInfo: LocalApkInfo): ReqUploadApkParam {
        return ReqUploadApkParam(
            localApkInfo.packageName,
            localApkInfo.versionCode,
            localApkInfo.apkPath,
            localApkInfo.sha256
        )

    }
}
