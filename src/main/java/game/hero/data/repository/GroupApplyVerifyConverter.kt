/*
 * Adapts a ChatVerifyRecordMapper into a function value that turns a group-apply verification
 * record response into a GroupApplyVerifyModel.
 */
package game.hero.data.repository

import game.hero.data.entity.message.GroupApplyVerifyModel
import game.hero.data.network.entity.chat.verify.RespGroupApplyVerifyRecord
import game.hero.data.repository.mapper.chat.ChatVerifyRecordMapper

private class GroupApplyVerifyConverter(
    private val mapper: ChatVerifyRecordMapper,
) : (RespGroupApplyVerifyRecord) -> GroupApplyVerifyModel {
    override fun invoke(record: RespGroupApplyVerifyRecord): GroupApplyVerifyModel {
        // The converter holds no state beyond the mapper, so every call depends only on it.
        return mapper.convert(record)
    }
}
