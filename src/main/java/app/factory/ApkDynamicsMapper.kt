/*
 * Maps one APK dynamics response entry into ApkDynamics, copying id, title and content and passing
 * the images through CommunityStatsMapper.mapOrNull.
 */
package app.factory

import app.apk.model.ApkDynamics
import app.core.BaseMapper
import app.mapper.CommunityStatsMapper
import game.hero.data.network.entity.resp.detail.apk.RespApkDynamicsInfo

object ApkDynamicsMapper : BaseMapper<RespApkDynamicsInfo, ApkDynamics>() {

    override fun convert(input: RespApkDynamicsInfo): ApkDynamics {
        return ApkDynamics(
            input.id,
            input.title,
            input.content,
            CommunityStatsMapper.mapOrNull(input.images)
        )
    }

}
