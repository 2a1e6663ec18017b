/*
 * Maps a whole list of RespGroupRecommendInfo to GroupRecommendInfo in one call to
 * GroupRecommendMapper.convert. How each element, order and empty input are handled is left to
 * that mapper.
 */
package app.message.repository

import app.chat.model.GroupRecommendInfo
import app.mapper.group.GroupRecommendMapper
import game.hero.data.network.entity.message.RespGroupRecommendInfo

private class GroupRecommendMapping : Function1<List<RespGroupRecommendInfo>, List<GroupRecommendInfo>> {
    override fun invoke(target: List<RespGroupRecommendInfo>): List<GroupRecommendInfo> =
        GroupRecommendMapper.convert(target)
}
