/*
 * Copies a download-times response field by field into ApkDownTimesInfo without conversion;
 * ApkDownTypeMapper uses it for nested times.
 */
package apkdown

import app.core.BaseMapper
import game.hero.data.network.entity.download.RespApkDownTimesInfo
import item2.ApkDownTimesInfo

object ApkDownTimesMapper : BaseMapper<RespApkDownTimesInfo, ApkDownTimesInfo>() {

    override fun RespApkDownTimesInfo.map(): ApkDownTimesInfo {
        return ApkDownTimesInfo(
            canReceive, waitTime, zdz, syj, zdmrfscs
        )
    }
}
