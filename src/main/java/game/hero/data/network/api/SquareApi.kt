/*
 * Declares the square endpoints: the header, the notices, a paged list and an event call. Only
 * loadSquareList is unmarked and declares a PageResponse. Its element type comes from the square
 * package by its full name.
 */
package game.hero.data.network.api

import game.hero.data.network.adapter.ResponseData
import game.hero.data.network.entity.square.RespSquareFindTop
import game.hero.data.network.entity.square.RespSquareNoticeItem
import paging.RequestScope
import response.ApiResponse
import response.PageResponse
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The words and topic filters go out as key and tag, and Retrofit leaves either one out when it is
 * null. postEvent sends squareId as game_id through a GET.
 */
interface SquareApi {
    /**
     * 获取广场头部信息
     */
    @ResponseData
    @GET("/v2/square/getSquareHeader")
    suspend fun getSquareFindTop(): RespSquareFindTop?

    /**
     * 获取广场列表
     */
    @GET("/v2/square/pageList")
    suspend fun loadSquareList(
        @QueryMap pageParam: RequestScope,
        @Query("key") words: String?,
        @Query("tag") topic: String?
    ): PageResponse<square.SquareItem>?

    /**
     * 获取公告列表
     */
    @ResponseData
    @GET("/v2/square/noticeList")
    suspend fun getNoticeList(): List<RespSquareNoticeItem>?

    @ResponseData
    @GET("/v2/recommend/report")
    suspend fun postEvent(
        @Query("game_id") squareId: String,
        @Query("type") type: Int
    ): ApiResponse?
}
