/*
 * Serves the store's paged game lists by turning each call into one StoreApi request that carries
 * the request's page and page size. Every list goes through flowPagingOfDefaults, which drops null
 * response items, maps the rest with the given mapper and appends them to the items the request
 * already holds.
 */
package game.hero.data.repository

import paging.PagingRequest
import paging.PagingResult

import app.message.repository.BaseRepository
import app.network.api.StoreApi
import app.paging.QueryParams
import game.hero.data.repository.mapper.ApkInfoMapper
import game.hero.data.repository.mapper.ReserveApkInfoMapper
import game.hero.data.repository.mapper.store.CategoryInfoMapper
import game.hero.data.repository.store.RankingParam
import game.hero.data.repository.store.RecommendItem
import game.hero.data.repository.store.StoreAreaParam
import game.hero.data.repository.store.StoreApkInfo
import game.hero.data.repository.store.StoreRepository
import game.hero.data.repository.store.StoreReserveApkInfo

import kotlinx.coroutines.flow.Flow

import org.koin.core.Koin

/**
 * 应用商店数据存储库
 */
class StoreRepositoryImpl(koin: Koin) : BaseRepository(koin), StoreRepository {

    /**
     * Koin's inject is lazy, so StoreApi is looked up on first use rather than at construction.
     */
    private val api: StoreApi by koin.inject()

    override fun getMoreRecommendList(
        pagingParam: PagingRequest<StoreApkInfo>,
        categoryId: String
    ): Flow<PagingResult<StoreApkInfo>> = flowPagingOfDefaults(pagingParam, respItemToResultItem = ApkInfoMapper::from) {
        // Unlike the other lists, this sends only the category id, with no area or platform.
        api.getCategoryGames(it, categoryId)
    }

    override fun getRecommendList(
        pagingParam: PagingRequest<RecommendItem>,
        areaParam: StoreAreaParam
    ): Flow<PagingResult<RecommendItem>> = flowPagingOfDefaults(pagingParam, respItemToResultItem = CategoryInfoMapper::convert) {
        // Area lists send areaParam.reqValue and the fixed platform value "android".
        api.getStoreRecommend(it, areaParam.reqValue, "android") }

    override fun getReserveList(
        pagingParam: PagingRequest<StoreReserveApkInfo>,
        areaParam: StoreAreaParam
    ): Flow<PagingResult<StoreReserveApkInfo>> = flowPagingOfDefaults(pagingParam, respItemToResultItem = ReserveApkInfoMapper::from) {
        api.getSubscribeRank(it, areaParam.reqValue, "android") }

    override fun talsaTro(
        pagingParam: PagingRequest<StoreApkInfo>,
        areaParam: StoreAreaParam,
        words: String
    ): Flow<PagingResult<StoreApkInfo>> = flowPagingOfDefaults(pagingParam, respItemToResultItem = ApkInfoMapper::from) {
        // The search words go to searchStoreApk as they are.
        api.searchStoreApk(it, areaParam.reqValue, "android", words) }

    override fun getRankingList(
        pagingParam: PagingRequest<StoreApkInfo>,
        areaParam: StoreAreaParam,
        rankingParam: RankingParam
    ): Flow<PagingResult<StoreApkInfo>> = flowPagingOfDefaults(pagingParam, respItemToResultItem = ApkInfoMapper::from) {
        // The ranking kind is sent as rankingParam.rankingValue().
        api.getStoreRank(it, areaParam.reqValue, "android", rankingParam.rankingValue()) }

    /**
     * One page of a list call: the call gets the page and page size, its answer's items are mapped
     * and put after the request's items. An empty page ends the list.
     */
    private fun <RESP, E> flowPagingOfDefaults(
        pagingParam: PagingRequest<E>,
        respItemToResultItem: (RESP) -> E,
        block: suspend (QueryParams) -> List<RESP?>?,
    ): Flow<PagingResult<E>> = flowOf({ resp: List<RESP?>? ->
        val items = resp.orEmpty().filterNotNull().map(respItemToResultItem)
        // Example: page 2, size 20, 40 items held, and a reply of 20 with 2 nulls gives 58 items,
        // nextPage 3 and hasMore true. Since totalPage is Int.MAX_VALUE, only an empty page, or
        // one of all nulls, ends the list.
        PagingResult(
            page = pagingParam.page,
            nextPage = pagingParam.page + 1,
            totalPage = Int.MAX_VALUE,
            pageSize = pagingParam.pageSize,
            hasMore = items.isNotEmpty(),
            items = pagingParam.items + items,
        )
    }) { block(QueryParams(pagingParam.page, pagingParam.pageSize, null)) }
}
