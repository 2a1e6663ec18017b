/*
 * Adapts an IndexApkInfoMapper into a function from RespIndexApkInfo to IndexApkInfo and hands
 * each call to the mapper held in receiver.
 */
package game.hero.data.repository

import game.hero.data.network.entity.resp.RespIndexApkInfo
import game.hero.data.repository.mapper.IndexApkInfoMapper
import index.IndexApkInfo

// IndexApkInfoMapper::convert の関数参照
internal class IndexInfoConverterRef(private val receiver: IndexApkInfoMapper) :
    (RespIndexApkInfo) -> IndexApkInfo {
    override fun invoke(info: RespIndexApkInfo): IndexApkInfo = receiver.convert(info)
}
