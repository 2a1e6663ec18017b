/*
 * Wraps a SimpleApkInfoMapper as a function from RespSimpleApkInfo14 to SimpleApkInfo14, so each
 * response is converted by the mapper's convert method.
 */
package app.message.repository

import game.hero.data.entity.apk.simple.SimpleApkInfo14
import game.hero.data.network.entity.apk.resp.RespSimpleApkInfo14
import mapper.SimpleApkInfoMapper

class SimpleApkInfoConverter(
    private val receiver: SimpleApkInfoMapper
) : (RespSimpleApkInfo14) -> SimpleApkInfo14 {
    override fun invoke(respSimpleApkInfo14: RespSimpleApkInfo14): SimpleApkInfo14 {
        return receiver.convert(respSimpleApkInfo14)
    }
}
