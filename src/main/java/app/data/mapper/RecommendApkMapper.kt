/*
 * Turns a recommended apk from the index response into RecommendInfo.Apk, building the embedded
 * SimpleApkInfo3 from the response's own values. RecommendInfoMapper reuses the result both on its
 * own and inside its Video and Activity entries.
 */
package app.data.mapper

import game.hero.data.entity.apk.simple.SimpleApkInfo3
import game.hero.data.network.entity.index.RespIndexRecommendApk

import app.core.KeyValueMapper
import app.core.BaseMapper
import app.data.mapper.oss.CommunityStatsMapper
import app.data.model.RecommendInfo
import app.data.model.RecommendSource

object RecommendApkMapper : BaseMapper<RespIndexRecommendApk, RecommendInfo.Apk>() {

    override fun RespIndexRecommendApk.map(): RecommendInfo.Apk {
        // with(this) lets the SimpleApkInfo3 fields read the response's getters directly, and
        // kvList goes through KeyValueMapper's mapList extension.
        val simpleApk = with(this) {
            SimpleApkInfo3(
                uniqueId = a(),
                icon = f(),
                alias = e(),
                kvList = with(KeyValueMapper) { k().mapList() }
            )
        }
        val communityStats = CommunityStatsMapper.convert(b())

        // The source is always RecommendSource.Default, whichever path led here.
        return RecommendInfo.Apk(
            apkInfo = simpleApk,
            desc = g(),
            number = d(),
            communityStats = communityStats,
            commentCount = i(),
            source = RecommendSource.Default
        )
    }
}
