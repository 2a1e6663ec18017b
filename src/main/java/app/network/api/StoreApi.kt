package app.network.api

import app.paging.QueryParams
import game.hero.data.network.adapter.ResponseData
import game.hero.data.network.entity.resp.RespStoreApkInfo
import game.hero.data.network.entity.resp.RespStoreCategoryInfo
import game.hero.data.network.entity.resp.RespStoreReserveApkInfo
import ry.f
import ry.t_2
import ry.u_2

interface StoreApi {

    /**
     * Search text goes out as "key_word", while getStoreRank sends its text as "key".
     */
    @ResponseData
    @f("/v2/store/search")
    suspend fun searchStoreApk(
        @u_2 param: QueryParams,
        @t_2("area") area: String,
        @t_2("store_type") type: String,
        @t_2("key_word") words: String
    ): List<RespStoreApkInfo?>?

    @ResponseData
    @f("/v2/store/rank")
    suspend fun getStoreRank(
        @u_2 param: QueryParams,
        @t_2("area") area: String,
        @t_2("store_type") type: String,
        @t_2("key") key: String
    ): List<RespStoreApkInfo?>?

    @ResponseData
    @f("/v2/store/subscribeRank")
    suspend fun getSubscribeRank(
        @u_2 param: QueryParams,
        @t_2("area") area: String,
        @t_2("store_type") type: String,
    ): List<RespStoreReserveApkInfo?>?


    @ResponseData
    @f("/v2/store/categoryGames")
    suspend fun getCategoryGames(
        @u_2 param: QueryParams,
        @t_2("category_id") id: String
    ): List<RespStoreApkInfo?>?


    @ResponseData
    @f("/v2/store/recommend")
    suspend fun getStoreRecommend(
        @u_2 param: QueryParams,
        @t_2("area") area: String,
        @t_2("store_type") type: String
    ): List<RespStoreCategoryInfo?>?


}
