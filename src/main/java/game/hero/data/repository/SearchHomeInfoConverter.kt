/*
 * Exposes SearchHomeInfoMapper.convert as a function from RespSearchHomeInfo to SearchHomeInfo, so
 * it can be passed where a mapping lambda is expected.
 */
package game.hero.data.repository

import game.hero.data.network.entity.resp.search.RespSearchHomeInfo
import game.hero.data.repository.mapper.SearchHomeInfoMapper
import search.SearchHomeInfo

internal class SearchHomeInfoConverter(
    private val receiver: SearchHomeInfoMapper,
) : Function1<RespSearchHomeInfo, SearchHomeInfo> {
    override operator fun invoke(p0: RespSearchHomeInfo): SearchHomeInfo {
        return receiver.convert(p0)
    }
}
