/*
 * Declares Retrofit suspend calls behind the home page: reporting a recommendation event for a
 * game, fetching the next batch of recommended games, the paged cream collection list and the top
 * tag list.
 */
package app.network.api

import app.paging.QueryParams
import app.result.EmptyMarker
import app.result.RespResponsePaging
import game.hero.data.network.adapter.ResponseData
import game.hero.data.network.entity.album.list.RespAlbumItem
import game.hero.data.network.entity.index.ReqIndexRecommendParam
import game.hero.data.network.entity.index.RespIndexRecommendInfo
import game.hero.data.network.entity.index.RespIndexTypeInfo
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.QueryMap
import retrofit2.http.POST
import retrofit2.http.Query

interface IndexRecommendApi {

    /**
     * 推荐上报
     */
    @GET("/v2/recommend/report")
    @ResponseData
    suspend fun reportRecommend(@Query("game_id") apkId: String,
                                @Query("type") type: Int): EmptyMarker

    /**
     * 获取下一页游戏
     */
    @POST("/v2/game/getRecommendV1")
    @ResponseData
    suspend fun getRecommendGames(@Body param: ReqIndexRecommendParam): List<RespIndexRecommendInfo>

    /**
     * 获取首页天选好游集合
     */
    @GET("/v2/collection/creamCollectPageList")
    suspend fun getCreamCollectionPage(@QueryMap paging: QueryParams): RespResponsePaging<RespAlbumItem>

    /**
     * 获取首页推荐类型
     */
    @GET("/v2/tag/topList")
    @ResponseData
    suspend fun getTopTags(@Query("limit") limit: Int): List<RespIndexTypeInfo>

}
