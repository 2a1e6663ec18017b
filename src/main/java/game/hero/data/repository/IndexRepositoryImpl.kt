/*
 * Serves the recommendation feed and posts item events through the injected IndexApi, returning
 * each call as a Flow built by BaseRepository helpers. Paging state becomes request parameters,
 * and responses are mapped to IndexItem by IndexItemMapper.collapse
 */
package game.hero.data.repository

import paging.PagingRequest
import paging.PagingResult
import game.hero.data.network.api.IndexApi
import game.hero.data.network.entity.index.ReqIndexRecommendParam
import game.hero.data.repository.base.BaseRepository
import game.hero.data.repository.mapper.index.IndexItemMapper
import h4.IndexRepository
import kotlinx.coroutines.flow.Flow
import o2.IndexItem
import org.koin.core.Koin

class IndexRepositoryImpl(koin: Koin) : BaseRepository(koin), IndexRepository {

    /**
     * Koin's inject is lazy, so IndexApi is resolved on first use and must be registered by then.
     */
    private val indexApi by koin.inject<IndexApi>()

    override fun loadRecommend(pagingParam: PagingRequest<IndexItem>): Flow<PagingResult<IndexItem>> {
        // Ids of loaded items are joined with commas, so ids a and b become "a,b"; the lambda's
        // argument is ignored in favour of pagingParam.
        return flowPagingOfDefaults(pagingParam, IndexItemMapper::convert) { _ ->
            indexApi.getIndexRecommend(
                ReqIndexRecommendParam(
                    pagingParam.loadedItems.joinToString(separator = ",") { it.id },
                    pagingParam.pageIndex,
                    pagingParam.pageSize,
                )
            )
        }
    }

    // Event key 1: the item was shown on screen
    override fun postOnScreen(apkId: String): Flow<Unit> {
        // Runs through tokenFlowDefaults like postOnDetail, differing only in the event key
        // passed.
        return tokenFlowDefaults {
            indexApi.postEvent(apkId, 1)
        }
    }

    // Event key 2: the item's detail was opened
    override fun postOnDetail(apkId: String): Flow<Unit> {
        return tokenFlowDefaults {
            indexApi.postEvent(apkId, 2)
        }
    }
}
