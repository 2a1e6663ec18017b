/*
 * Maps a network group recommendation into GroupRecommendInfo field by field. Most names carry
 * over, but the response's groupIconUrl becomes icon and groupDesc becomes desc, so renaming
 * either side needs this mapping updated.
 */
package app.mapper.group

import group.GroupRecommendInfo
import app.core.BaseMapper
import game.hero.data.network.entity.message.RespGroupRecommendInfo

object GroupRecommendMapper : BaseMapper<RespGroupRecommendInfo, GroupRecommendInfo>() {

    override fun RespGroupRecommendInfo.map(): GroupRecommendInfo {
        return GroupRecommendInfo(
            groupId = groupId,
            groupType = groupType,
            title = title,
            verifyStatus = verifyStatus,
            apkIconList = apkIconList,
            icon = groupIconUrl,
            desc = groupDesc,
            apkCount = apkCount,
        )
    }
}
