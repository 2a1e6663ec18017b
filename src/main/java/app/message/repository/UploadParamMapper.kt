package app.message.repository

import app.install.LocalApkInfo
import game.hero.data.network.entity.upload.ReqUploadApkParam

// Maps local apk info to upload request param
private val UploadParamMapper: (LocalApkInfo) -> ReqUploadApkParam = {
    ReqUploadApkParam(
        mark = it.mark,
        name = it.name,
        fileSize = it.fileSize,
        fileMd5 = it.fileMd5,
    )
}
