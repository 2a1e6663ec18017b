/*
 * Adapts ApkInfoMapper to a one-argument function, so a single network apk record can be passed
 * wherever a mapping lambda is expected.
 */
package game.hero.data.repository

import game.hero.data.entity.apk.simple.SimpleApkInfo6
import game.hero.data.network.entity.apk.resp.RespSimpleApkInfo6
import game.hero.data.repository.mapper.apk.ApkInfoMapper

internal class ApkInfoConverter(
    private val mapper: ApkInfoMapper,
) : Function1<RespSimpleApkInfo6, SimpleApkInfo6> {

    override fun invoke(info: RespSimpleApkInfo6): SimpleApkInfo6 {
        return mapper.convert(info)
    }

}
