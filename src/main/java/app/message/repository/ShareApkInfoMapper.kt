/*
 * Wraps ShareApkInfoConverter as a function that turns a nullable share-APK response into nullable
 * ShareApkInfo.
 */
package app.message.repository

import app.install.ShareApkInfoConverter
import app.install.ShareApkInfo
import game.hero.data.network.entity.resp.RespShareApkInfo

private class ShareApkInfoMapper(
    private val converter: ShareApkInfoConverter
) : (RespShareApkInfo?) -> ShareApkInfo? {

    /**
     * A null input is passed to the converter unchanged.
     */
    override fun invoke(info: RespShareApkInfo?)= converter.convert(info)

}
