/*
 * Adapts an ApkFilterInfoMapper into a plain function type, so each RespApkFilterInfo response can
 * be mapped to an ApkTypeGroupSet.
 */
package game.hero.data.repository

import apktype.ApkTypeGroupSet
import game.hero.data.network.entity.resp.filter.RespApkFilterInfo
import game.hero.data.repository.mapper.ApkFilterInfoMapper

internal class ApkFilterInfoConverter(
    private val receiver: ApkFilterInfoMapper,
) : Function1<RespApkFilterInfo, ApkTypeGroupSet> {
    override operator fun invoke(p0: RespApkFilterInfo): ApkTypeGroupSet {
        return receiver.convert(p0)
    }
}
