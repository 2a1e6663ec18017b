/*
 * Converts a network play record into a PlayRecord: the flat apk fields become an ApkInfo,
 * createdAt becomes playedAt, and mediaType goes through MediaTypeMapper.
 */
package app.mapper

import app.apk.ApkInfo
import app.core.BaseMapper
import app.factory.MediaTypeMapper
import app.user.PlayRecord
import game.hero.data.network.entity.resp.RespUserPlayRecord

object PlayRecordMapper : BaseMapper<RespUserPlayRecord, PlayRecord>() {
    override fun convert(input: RespUserPlayRecord): PlayRecord {
        // Only the apk fields, id, createdAt and mediaType are read from the response.
        val apkInfo = ApkInfo(
            apkId = input.apkId,
            packageName = input.packageName,
            versionName = input.versionName,
            apkSize = input.apkSize,
            apkUrl = input.apkUrl,
            apkMd5 = input.apkMd5
        )

        return PlayRecord(
            id = input.id,
            apkInfo = apkInfo,
            playedAt = input.createdAt,
            mediaType = MediaTypeMapper.convert(input.mediaType)
        )
    }
}
