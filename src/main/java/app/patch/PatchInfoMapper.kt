/*
 * Converts a network patch response into a PatchInfo, copying id, name, desc and version
 * unchanged.
 */
package app.patch

import app.core.BaseMapper
import app.mapper.SimpleUserInfoMapper
import game.hero.data.entity.patch.PatchInfo
import game.hero.data.network.entity.patch.RespPatchInfo
import me.CommunityStatsMapper

object PatchInfoMapper : BaseMapper<RespPatchInfo, PatchInfo>() {

    /**
     * Images and user are converted by their own mappers.
     */
    override fun RespPatchInfo.map(): PatchInfo =
        PatchInfo(id, name, desc, version, CommunityStatsMapper.mapList(images), SimpleUserInfoMapper.map(user))
}
