/*
 * Converts a network stock record into a UserSockRecord: the flat apk fields form an ApkInfo, and
 * two integer codes become a verification status and a record status.
 */
package app.mapper

import app.apk.ApkInfo
import app.core.BaseMapper
import app.factory.MediaTypeMapper
import app.user.UserSockRecord
import game.hero.data.entity.user.UserStockApkStatus
import game.hero.data.network.entity.resp.RespUserSockRecord

object StockRecordMapper : BaseMapper<RespUserSockRecord, UserSockRecord>() {
    override fun convert(input: RespUserSockRecord): UserSockRecord {
        val apkInfo = ApkInfo(
            apkId = input.apkId,
            packageName = input.packageName,
            versionName = input.versionName,
            apkSize = input.apkSize,
            apkUrl = input.apkUrl,
            apkMd5 = input.apkMd5
        )

        // A verifyStatus of 0 gives Verifying, and 1 gives Pass with the approver; any other
        // value, such as 2 or -1, gives Refuse with the apk md5.
        val status = when (input.verifyStatus) {
            0 -> UserStockApkStatus.Verifying(input.remark)
            1 -> UserStockApkStatus.Pass(input.remark,input.approver)
            else -> UserStockApkStatus.Refuse(input.remark, input.apkMd5)
        }

        // A statusCode of 1 gives Approved and 2 gives Rejected; every other value, 0 included,
        // falls back to Pending.
        val statusCode = when (input.statusCode) {
            1 -> UserSockRecord.Status.Approved
            2 -> UserSockRecord.Status.Rejected
            else -> UserSockRecord.Status.Pending
        }

        return UserSockRecord(
            sockId = input.id,
            apkInfo = apkInfo,
            verifyStatus = status,
            sockedAt = input.createdAt,
            updatedAt = input.updatedAt,
            mediaType = MediaTypeMapper.convert(input.mediaType),
            status = statusCode
        )
    }
}
