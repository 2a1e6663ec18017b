/*
 * Converts a network download record into the app's UserDloadRecord, copying id and file name and
 * handing report info and media type to their own mappers.
 */
package app.mapper

import app.core.BaseMapper
import app.factory.MediaTypeMapper
import app.report.ReportInfoMapper
import app.user.UserDloadRecord
import game.hero.data.network.entity.user.RespUserDloadRecord

object DownloadRecordMapper : BaseMapper<RespUserDloadRecord, UserDloadRecord>() {
    override fun convert(input: RespUserDloadRecord): UserDloadRecord {
        return UserDloadRecord(
            id = input.id,
            fileName = input.fileName,
            reportInfo = ReportInfoMapper.convert(input.reportInfo),
            mediaType = MediaTypeMapper.convert(input.mediaType)
        )
    }
}
