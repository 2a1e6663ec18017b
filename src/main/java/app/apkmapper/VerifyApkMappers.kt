/*
 * Converts three app review responses (a waiting item, a record item and a detail) into their
 * app-side models. Each one wraps the app's id, icon, name, package, size and version name in an
 * IndexVerifyInfo under the same id. Records and details also map the integer status through
 * verifyStatus, where any value other than 0, 1 or 2 becomes VerifyStatus.Empty.
 */
package app.apkmapper

import app.core.BaseMapper
import app.verifyapk.VerifyApkDetail
import app.verifyapk.VerifyApkRecord
import app.verifyapk.VerifyApkWait
import entity.IndexVerifyInfo
import game.hero.data.network.entity.verify.apk.RespVerifyApkDetail
import game.hero.data.network.entity.verify.apk.RespVerifyApkRecordItem
import game.hero.data.network.entity.verify.apk.RespVerifyApkWaitItem
import status.VerifyStatus

object VerifyApkWaitMapper : BaseMapper<RespVerifyApkWaitItem, VerifyApkWait>() {
    /**
     * A waiting item has no status and keeps only the id, the app info and the time.
     */
    override fun convert(value: RespVerifyApkWaitItem) = VerifyApkWait(value.id,
        IndexVerifyInfo(value.id, value.icon, value.name, value.pkgName, value.size, value.versionName), value.time)
}

object VerifyApkRecordMapper : BaseMapper<RespVerifyApkRecordItem, VerifyApkRecord>() {
    override fun convert(value: RespVerifyApkRecordItem) = VerifyApkRecord(value.id,
        IndexVerifyInfo(value.id, value.icon, value.name, value.pkgName, value.size, value.versionName),
        verifyStatus(value.status), value.time)
}

/** 0 waits, 1 passed, 2 refused (ApkReviewResult's values). */
private fun verifyStatus(status: Int) =
    when (status) { 0 -> VerifyStatus.InProgress; 1 -> VerifyStatus.Passed; 2 -> VerifyStatus.Failed; else -> VerifyStatus.Empty }

object VerifyApkDetailMapper : BaseMapper<RespVerifyApkDetail?, VerifyApkDetail>() {
    /**
     * A null value throws NullPointerException at the !!, so callers must pass a detail that is
     * present.
     */
    override fun convert(value: RespVerifyApkDetail?) = VerifyApkDetail(value!!.id,
        IndexVerifyInfo(value.id, value.icon, value.name, value.pkgName, value.size, value.versionName), verifyStatus(value.status))
}
