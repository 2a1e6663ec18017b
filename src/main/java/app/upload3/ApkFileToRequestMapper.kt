/*
 * Passes the seven ApkFileInfo fields positionally into ReqUploadApkFile, so their order here must
 * match that constructor's parameter order.
 */
package app.upload3

import app.install.ApkFileInfo
import game.hero.data.network.entity.req.ReqUploadApkFile

object ApkFileToRequestMapper : (ApkFileInfo) -> ReqUploadApkFile {
    override fun invoke(info: ApkFileInfo): ReqUploadApkFile {
        return ReqUploadApkFile(
            info.md5,
            info.fileName,
            info.size,
            info.host,
            info.path,
            info.type,
            info.isDefault
        )
    }
}
