/*
 * Exposes SearchApkInfoMapper.from as a function that maps each RespTalsaTroInfo network result to
 * a SearchApkInfo.
 */
package game.hero.data.repository

import game.hero.data.entity.apk.SearchApkInfo
import game.hero.data.network.entity.resp.RespTalsaTroInfo
import game.hero.data.repository.mapper.SearchApkInfoMapper

internal class TalsaTroInfoConverter(
    private val receiver: SearchApkInfoMapper,
) : Function1<RespTalsaTroInfo, SearchApkInfo> {
    override operator fun invoke(p0: RespTalsaTroInfo): SearchApkInfo {
        return receiver.from(p0)
    }
}
