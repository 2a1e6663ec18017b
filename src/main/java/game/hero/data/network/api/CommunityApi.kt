/*
 * Declares the Retrofit calls behind a game's community page: a paged post list and a single info
 * record, both keyed by the game id sent as game_id.
 */
package game.hero.data.network.api

import game.hero.data.network.adapter.ResponseData
import game.hero.data.network.entity.community.RespApkCommunityInfo
import game.hero.data.network.entity.community.RespApkCommunityItem
import paging.RequestScope
import response.PagingResponse
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface CommunityApi {
    /**
     * tabId and topicId are optional. When either is null, Retrofit drops it from the query, so
     * only the filters actually given narrow the list.
     */
    @GET("/v2/bbs/postPageList")
    suspend fun getApkCommunityList(
        @QueryMap param: RequestScope,
        @Query("game_id") apkId: String,
        @Query("tab_id") tabId: String?,
        @Query("topic_id")topicId:String?
    ): PagingResponse<RespApkCommunityItem>?

    @ResponseData
    @GET("/v2/bbs/info")
    suspend fun getApkCommunityInfo(
        @Query("game_id") apkId: String
    ): RespApkCommunityInfo?
}
