/*
 * Wraps the injected SimpleApkInfoMapper as a plain function that turns a RespSimpleApkInfo4
 * network entry into a SimpleApkInfo.
 */
package game.hero.data.repository

import game.hero.data.network.entity.apk.resp.RespSimpleApkInfo4
import game.hero.data.repository.mapper.apk.SimpleApkInfoMapper
import simple.SimpleApkInfo

class ConvertSimpleApkInfoRef(
    private val mapper: SimpleApkInfoMapper,
) : (RespSimpleApkInfo4) -> SimpleApkInfo {
    override fun invoke(input: RespSimpleApkInfo4): SimpleApkInfo = mapper.convert(input)
}
