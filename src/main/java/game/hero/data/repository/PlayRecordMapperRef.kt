/*
 * Adapts PlayRecordMapper into a function value that converts one RespUserPlayRecord to a
 * PlayHistoryItem, for use wherever a mapping lambda is expected.
 */
package game.hero.data.repository

import d3.PlayHistoryItem
import game.hero.data.network.entity.resp.RespUserPlayRecord
import game.hero.data.repository.mapper.user.PlayRecordMapper

internal class PlayRecordMapperRef(
    private val mapper: PlayRecordMapper,
) : (RespUserPlayRecord) -> PlayHistoryItem {
    override fun invoke(p0: RespUserPlayRecord): PlayHistoryItem {
        return mapper.convert(p0)
    }
}
