/*
 * Turns a group join application from the network into a GroupApplyVerifyRecord. The applicant
 * goes through SimpleUserInfoMapper and the numeric status becomes a Status value; id, message and
 * time pass through.
 */
package app.chat.mapper

import app.chat.model.GroupApplyVerifyRecord
import app.core.BaseMapper
import app.mapper.SimpleUserInfoMapper
import game.hero.data.network.entity.chat.verify.RespGroupApplyVerifyRecord

object GroupApplyVerifyRecordMapper : BaseMapper<RespGroupApplyVerifyRecord, GroupApplyVerifyRecord>() {
    override fun convert(resp: RespGroupApplyVerifyRecord): GroupApplyVerifyRecord {
        val userInfo = resp.applicant.let { SimpleUserInfoMapper.map(it) }
        // Only 0 and 1 are told apart; any other code, such as 2 or -1, reads as Rejected.
        val status = when (resp.status) {
            0 -> GroupApplyVerifyRecord.Status.Pending
            1 -> GroupApplyVerifyRecord.Status.Approved
            else -> GroupApplyVerifyRecord.Status.Rejected
        }
        return GroupApplyVerifyRecord(
            id = resp.id,
            applicant = userInfo,
            msg = resp.msg,
            createdTime = resp.createdTime,
            status = status
        )
    }
}
