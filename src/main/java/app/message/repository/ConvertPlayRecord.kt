/*
 * Function wrapper turning each play record response into a PlayRecord by delegating to
 * PlayRecordMapper.convert.
 */
package app.message.repository

import app.mapper.PlayRecordMapper
import game.hero.data.network.entity.resp.RespUserPlayRecord
import uc.PlayRecord

internal class ConvertPlayRecord(
    private val mapper: PlayRecordMapper
) : (RespUserPlayRecord) -> PlayRecord {
    override fun invoke(item: RespUserPlayRecord): PlayRecord = mapper.convert(item)
}
