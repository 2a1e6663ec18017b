package app.message.repository

import game.hero.data.network.entity.upload.RespUploadApkInfo

// Extracts the APK upload URL from RespUploadApkInfo
private object UploadApkUrlMapper : (RespUploadApkInfo) -> String {
    /**
     * Drops every field of the upload info except its url.
     */
    override fun invoke(it: RespUploadApkInfo) = it.url
}
