/*
 * Converts a network like record into a UserLikeRecord: the flat apk fields are first gathered
 * into an ApkInfo, which is then attached with the record's timestamps and status.
 */
package app.mapper

import app.apk.ApkInfo
import app.core.BaseMapper
import app.factory.MediaTypeMapper
import app.user.UserLikeRecord
import game.hero.data.network.entity.resp.RespUserLikeRecord

object LikeRecordMapper : BaseMapper<RespUserLikeRecord, UserLikeRecord>() {
    override fun convert(input: RespUserLikeRecord): UserLikeRecord {
        val apkInfo = ApkInfo(
            apkId = input.apkId,
            packageName = input.packageName,
            versionName = input.versionName,
            apkSize = input.apkSize,
            apkUrl = input.apkUrl,
            apkMd5 = input.apkMd5
        )

        // The response's createdAt becomes likedAt, updatedAt and status are copied, and mediaType
        // goes through MediaTypeMapper.
        return UserLikeRecord(
            id = input.id,
            apkInfo = apkInfo,
            likedAt = input.createdAt,
            updatedAt = input.updatedAt,
            status = input.status,
            mediaType = MediaTypeMapper.convert(input.mediaType)
        )
    }
}
