/*
 * Wraps GroupRecommendMapper as a function value; each call converts one RespGroupRecommendInfo,
 * such as an item loaded by GroupListLoader, into GroupRecommendInfo.
 */
package app.message.repository

import app.group.entity.GroupRecommendInfo
import app.mapper.group.GroupRecommendMapper
import game.hero.data.network.entity.message.RespGroupRecommendInfo

internal class RecommendInfoConverterRef(
    private val mapper: GroupRecommendMapper,
) : (RespGroupRecommendInfo) -> GroupRecommendInfo {
    override fun invoke(p0: RespGroupRecommendInfo): GroupRecommendInfo = mapper.convert(p0)
}
