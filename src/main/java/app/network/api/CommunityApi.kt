/*
 * Declares Retrofit suspend calls for a game's community area, each keyed by a game_id query
 * parameter. The two list calls add QueryParams page entries to the query and return
 * RespResponsePaging without @ResponseData. In getApkCommunityList, tab_id and topic_id are
 * nullable, and Retrofit leaves a null @Query out of the URL, so passing only a topic sends no
 * tab_id at all.
 */
package app.network.api

import app.paging.QueryParams
import app.result.RespResponsePaging
import game.hero.data.network.adapter.ResponseData
import game.hero.data.network.entity.community.RespBriraTecInfo
import game.hero.data.network.entity.community.RespBriraTecItem
import game.hero.data.network.entity.community.RespApkCommunityInfo
import game.hero.data.network.entity.community.RespApkCommunityItem
import retrofit2.http.GET
import retrofit2.http.QueryMap
import retrofit2.http.Query

interface CommunityApi {

    /**
     * 专区-获取专区头部
     */
    @GET("/v2/bbs/header")
    @ResponseData
    suspend fun getCommunityHeader(@Query("game_id") apkId: String): RespBriraTecInfo

    /**
     * 专区-获取专区新版列表
     */
    @GET("/v2/bbs/newPostPageList")
    suspend fun getNewPostPage(@QueryMap param: QueryParams,
                               @Query("game_id") apkId: String,
                               @Query("tab_id") tabId: String,
                               @Query("sort_id") sortId: String): RespResponsePaging<RespBriraTecItem>

    // the app's community page: its info and its posts by tab or topic
    @GET("/v2/bbs/postPageList")
    suspend fun getApkCommunityList(@QueryMap param: QueryParams, @Query("game_id") apkId: String,
                                    @Query("tab_id") tabId: String?, @Query("topic_id") topicId: String?): RespResponsePaging<RespApkCommunityItem>

    @ResponseData
    @GET("/v2/bbs/info")
    suspend fun getApkCommunityInfo(@Query("game_id") apkId: String): RespApkCommunityInfo
}
