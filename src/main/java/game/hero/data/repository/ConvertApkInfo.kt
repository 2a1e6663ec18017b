/*
 * Adapts ApkInfoMapper to a plain function type, so a network RespSimpleApkInfo6 can be mapped to
 * SimpleApkInfo6 wherever a lambda is expected.
 */
package game.hero.data.repository

import game.hero.data.entity.apk.simple.SimpleApkInfo6
import game.hero.data.network.entity.apk.resp.RespSimpleApkInfo6
import game.hero.data.repository.mapper.apk.ApkInfoMapper

class ConvertApkInfo(private val mapper: ApkInfoMapper) :
    (RespSimpleApkInfo6) -> SimpleApkInfo6 {

    override fun invoke(p1: RespSimpleApkInfo6): SimpleApkInfo6 {
        return mapper.convert(p1)
    }
}
