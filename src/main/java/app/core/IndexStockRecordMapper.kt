/*
 * Turns a stock-record response into an IndexStockRecord. The flat soft id, soft name and icon
 * fields are grouped into a SimpleApkInfo2, and the other fields are copied across.
 */
package app.core

import app.mapper.SimpleUserInfoMapper
import game.hero.data.entity.apk.simple.SimpleApkInfo2
import game.hero.data.network.entity.resp.RespIndexStockRecord
import index.IndexStockRecord

object IndexStockRecordMapper : BaseMapper<RespIndexStockRecord, IndexStockRecord>() {

    override fun convert(value: RespIndexStockRecord): IndexStockRecord {
        // The author is optional: a null author skips SimpleUserInfoMapper and stays null in the
        // result.
        val author = value.author?.let { SimpleUserInfoMapper.map(it) }
        val apk = SimpleApkInfo2(
            softId = value.softId,
            softName = value.softName,
            icon = value.icon
        )
        return IndexStockRecord(
            apk = apk,
            recordId = value.recordId,
            userId = value.userId,
            target = value.target,
            postId = value.postId,
            author = author,
            createdTime = value.createdTime,
            isFloor = value.isFloor,
            floorId = value.floorId
        )
    }

}
