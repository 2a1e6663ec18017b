/*
 * Declares the home recommendation call, which posts a ReqIndexRecommendParam body, and an event
 * report that sends a game id and an integer type as query parameters.
 */
package game.hero.data.network.api

import game.hero.data.network.adapter.ResponseData
import game.hero.data.network.entity.index.ReqIndexRecommendParam
import game.hero.data.network.entity.index.RespIndexItem
import response.ApiResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface IndexApi {
    @ResponseData
    @POST("/v2/game/getRecommend")
    suspend fun getIndexRecommend(@Body param: ReqIndexRecommendParam): List<RespIndexItem>?

    @ResponseData
    @GET("/v2/recommend/report")
    suspend fun postEvent(@Query("game_id") apkId: String, @Query("type") type: Int): ApiResponse?
}
