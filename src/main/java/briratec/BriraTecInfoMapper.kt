/*
 * Converts a RespBriraTecInfo response into a CommunityApkModel. Each nested part goes to its own
 * mapper: tags and devs as key-value lists, plus the APK info, the developer info and the stats
 * status.
 */
package briratec

import apkmapper.ApkInfoMapper
import app.core.BaseMapper
import app.core.KeyValueMapper
import app.mapper.SimpleUserInfoMapper
import game.hero.data.network.entity.community.RespBriraTecInfo
import stats.CommunityStatsMapper
import communitymodel.CommunityApkModel

object BriraTecInfoMapper : BaseMapper<RespBriraTecInfo, CommunityApkModel>() {
    override fun transform(resp: RespBriraTecInfo): CommunityApkModel = CommunityApkModel(
        id = CommunityApkModel.ApkIdentity(resp.identity.id),
        tags = KeyValueMapper.mapList(resp.tags),
        devs = KeyValueMapper.mapList(resp.devs),
        apkInfo = ApkInfoMapper.map(resp.apkInfo),
        devInfo = resp.devInfo?.let { SimpleUserInfoMapper.instance.map(it) },
        stats = CommunityApkModel.ApkStats(
            CommunityStatsMapper.map(resp.stats.status),
            resp.stats.current,
            resp.stats.total
        )
    )
}
