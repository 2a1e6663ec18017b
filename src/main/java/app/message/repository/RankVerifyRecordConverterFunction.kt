/*
 * Wraps GroupApplyVerifyRecordMapper as a (RespGroupApplyVerifyRecord) -> GroupApplyVerifyRecord
 * function, so the mapper can be passed where such a converter function is taken.
 */
package app.message.repository

import app.chat.mapper.GroupApplyVerifyRecordMapper
import app.chat.model.GroupApplyVerifyRecord
import game.hero.data.network.entity.chat.verify.RespGroupApplyVerifyRecord

private class RankVerifyRecordConverterFunction(private val mapper: GroupApplyVerifyRecordMapper) :
    (RespGroupApplyVerifyRecord) -> GroupApplyVerifyRecord {

    override fun invoke(record: RespGroupApplyVerifyRecord): GroupApplyVerifyRecord {
        return mapper.convert(record)
    }

}
