/*
 * Wraps an ApkDetailMapper as a function from RespApkDetailInfo to ApkDetail, passing each
 * response straight to the mapper's convert method.
 */
package app.message.repository

import apk.ApkDetail
import app.factory.ApkDetailMapper
import game.hero.data.network.entity.resp.detail.apk.RespApkDetailInfo

class ApkDetailConverter(
    private val receiver: ApkDetailMapper
) : (RespApkDetailInfo) -> ApkDetail {
    override fun invoke(respApkDetailInfo: RespApkDetailInfo): ApkDetail {
        return receiver.convert(respApkDetailInfo)
    }
}
