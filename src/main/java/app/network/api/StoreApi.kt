/*
 * Declares the game store queries: search, rankings, subscription rankings, category games and
 * recommendations. Each method takes a QueryParams map and carries ResponseData. Each returns a
 * plain nullable list with nullable entries instead of a paging wrapper, so callers check for null
 * at both levels.
 */
package app.network.api

import app.paging.QueryParams
import game.hero.data.network.adapter.ResponseData
import game.hero.data.network.entity.resp.RespStoreApkInfo
import game.hero.data.network.entity.resp.RespStoreCategoryInfo
import game.hero.data.network.entity.resp.RespStoreReserveApkInfo
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Every method except getCategoryGames passes area and store_type. getCategoryGames filters by
 * category_id instead.
 */
interface StoreApi {

    /**
     * Search sends its text under key_word, while getStoreRank uses key.
     */
    @ResponseData
    @GET("/v2/store/search")
    suspend fun searchStoreApk(
        @QueryMap param: QueryParams,
        @Query("area") area: String,
        @Query("store_type") type: String,
        @Query("key_word") words: String
    ): List<RespStoreApkInfo?>?

    @ResponseData
    @GET("/v2/store/rank")
    suspend fun getStoreRank(
        @QueryMap param: QueryParams,
        @Query("area") area: String,
        @Query("store_type") type: String,
        @Query("key") key: String
    ): List<RespStoreApkInfo?>?

    @ResponseData
    @GET("/v2/store/subscribeRank")
    suspend fun getSubscribeRank(
        @QueryMap param: QueryParams,
        @Query("area") area: String,
        @Query("store_type") type: String,
    ): List<RespStoreReserveApkInfo?>?


    @ResponseData
    @GET("/v2/store/categoryGames")
    suspend fun getCategoryGames(
        @QueryMap param: QueryParams,
        @Query("category_id") id: String
    ): List<RespStoreApkInfo?>?


    @ResponseData
    @GET("/v2/store/recommend")
    suspend fun getStoreRecommend(
        @QueryMap param: QueryParams,
        @Query("area") area: String,
        @Query("store_type") type: String
    ): List<RespStoreCategoryInfo?>?


}
