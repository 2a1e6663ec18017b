/*
 * Declares the app-store endpoints, all marked ResponseData. Each takes a RequestScope query map
 * plus filters and declares a non-null list. Recommend, reserve rank, ranking and search share the
 * area and store_type queries. getMoreRecommend filters only by category_id. getRanking adds a key
 * query, and talsaTro sends its search text as key_word.
 */
package game.hero.data.network.api

import game.hero.data.network.adapter.ResponseData
import game.hero.data.network.entity.resp.RespStoreApkInfo
import game.hero.data.network.entity.resp.RespStoreCategoryInfo
import game.hero.data.network.entity.resp.RespStoreReserveApkInfo
import paging.RequestScope
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Unlike the other API interfaces here, none of these return types is nullable.
 */
interface StoreApi {

    /**
     * 应用商店
     * 商店分区推荐游戏
     */
    @ResponseData
    @GET("/v2/store/recommend")
    suspend fun getRecommend(
        @QueryMap param: RequestScope,
        @Query("area") area: String,
        @Query("store_type") type: String
    ): List<RespStoreCategoryInfo>

    /**
     * 应用商店
     * 商店分区预约排行 榜单
     */
    @ResponseData
    @GET("/v2/store/subscribeRank")
    suspend fun getReserve(
        @QueryMap param: RequestScope,
        @Query("area") area: String,
        @Query("store_type") type: String
    ): List<RespStoreReserveApkInfo>

    /**
     * 应用商店
     * 商店分区游戏推荐榜单接口
     */
    @ResponseData
    @GET("/v2/store/categoryGames")
    suspend fun getMoreRecommend(
        @QueryMap param: RequestScope,
        @Query("category_id") id: String
    ): List<RespStoreApkInfo>

    /**
     * 应用商店
     * 商店分区排行榜
     */
    @ResponseData
    @GET("/v2/store/rank")
    suspend fun getRanking(
        @QueryMap param: RequestScope,
        @Query("area") area: String,
        @Query("store_type") type: String,
        @Query("key") key: String
    ): List<RespStoreApkInfo>


    /**
     * 搜索接口
     */
    @ResponseData
    @GET("/v2/store/search")
    suspend fun talsaTro(
        @QueryMap param: RequestScope,
        @Query("area") area: String,
        @Query("store_type") type: String,
        @Query("key_word") words: String
    ): List<RespStoreApkInfo>
}
