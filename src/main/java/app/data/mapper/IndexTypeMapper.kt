/*
 * Builds the app's IndexTypeInfo from a network response by passing both of its parts to their
 * shared mappers.
 */
package app.data.mapper

import app.core.BaseMapper
import app.core.KeyValueMapper
import app.data.mapper.oss.CommunityStatsMapper
import app.data.model.IndexTypeInfo
import game.hero.data.network.entity.index.RespIndexTypeInfo

object IndexTypeMapper : BaseMapper<RespIndexTypeInfo, IndexTypeInfo>() {

    override fun RespIndexTypeInfo.map(): IndexTypeInfo {
        // Both values go straight to convert, with no null check of their own.
        return IndexTypeInfo(
            bbsInfo = CommunityStatsMapper.convert(a()),
            typeKvList = KeyValueMapper.convert(b())
        )
    }
}
