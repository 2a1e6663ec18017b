/*
 * Exposes SimpleApkInfoMapper2.convert as a one-argument function, mapping each RespSimpleApkInfo9
 * network item to a SimpleApkInfo9 entity, for example across a paged list.
 */
package game.hero.data.repository

import game.hero.data.entity.apk.simple.SimpleApkInfo9
import game.hero.data.network.entity.apk.resp.RespSimpleApkInfo9
import game.hero.data.repository.mapper.apk.SimpleApkInfoMapper2

internal class SimpleApkInfoConverter(
    private val receiver: SimpleApkInfoMapper2,
) : Function1<RespSimpleApkInfo9, SimpleApkInfo9> {
    override operator fun invoke(p0: RespSimpleApkInfo9): SimpleApkInfo9 {
        return receiver.convert(p0)
    }
}
