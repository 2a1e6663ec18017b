package game.hero.data.repository.store

import kotlinx.coroutines.flow.Flow
import paging.PagingRequest
import paging.PagingResult

/**
 * The store's lists, one page per call; every result holds the items of the request before the
 * new page.
 */
interface StoreRepository {

    /** The apps of one recommend category. */
    fun getMoreRecommendList(pagingParam: PagingRequest<StoreApkInfo>, categoryId: String): Flow<PagingResult<StoreApkInfo>>

    /** The recommend groups of an area. */
    fun getRecommendList(pagingParam: PagingRequest<RecommendItem>, areaParam: StoreAreaParam): Flow<PagingResult<RecommendItem>>

    /** The reserve ranking of an area. */
    fun getReserveList(pagingParam: PagingRequest<StoreReserveApkInfo>, areaParam: StoreAreaParam): Flow<PagingResult<StoreReserveApkInfo>>

    /** Searches the apps of an area by words. */
    fun talsaTro(pagingParam: PagingRequest<StoreApkInfo>, areaParam: StoreAreaParam, words: String): Flow<PagingResult<StoreApkInfo>>

    /** A ranking (download or income) of an area. */
    fun getRankingList(pagingParam: PagingRequest<StoreApkInfo>, areaParam: StoreAreaParam, rankingParam: RankingParam): Flow<PagingResult<StoreApkInfo>>
}
