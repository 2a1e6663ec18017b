/*
 * Wraps ApkInfoMapper as a function from a list of network apk records to a list of apk entities,
 * handing the whole list over in one call.
 */
package game.hero.data.repository

import game.hero.data.entity.apk.simple.SimpleApkInfo6
import game.hero.data.network.entity.apk.resp.RespSimpleApkInfo6
import game.hero.data.repository.mapper.apk.ApkInfoMapper

internal class ApkInfoListConverter(
    private val mapper: ApkInfoMapper,
) : Function1<List<RespSimpleApkInfo6>, List<SimpleApkInfo6>> {

    override fun invoke(infoList: List<RespSimpleApkInfo6>): List<SimpleApkInfo6> {
        return mapper.convert(infoList)
    }

}
