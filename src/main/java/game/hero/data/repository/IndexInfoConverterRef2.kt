/*
 * Same adapter shape as IndexInfoConverterRef: each invocation passes the response straight to
 * receiver.convert and returns the resulting IndexApkInfo.
 */
package game.hero.data.repository

import game.hero.data.network.entity.resp.RespIndexApkInfo
import game.hero.data.repository.mapper.IndexApkInfoMapper
import index.IndexApkInfo

// IndexApkInfoMapper::convert の関数参照
internal class IndexInfoConverterRef2(private val receiver: IndexApkInfoMapper) :
    (RespIndexApkInfo) -> IndexApkInfo {
    override fun invoke(info: RespIndexApkInfo): IndexApkInfo = receiver.convert(info)
}
