/*
 * Pins posts and comments to the top. Both calls send the same ReqTopPostsParam body to different
 * paths and return EmptyMarker.
 */
package app.network.api

import app.result.EmptyMarker
import game.hero.data.network.adapter.ResponseData
import game.hero.data.network.entity.req.ReqTopPostsParam
import retrofit2.http.Body
import retrofit2.http.POST

interface ToppingApi {

    @ResponseData
    @POST("/v2/post/topping")
    suspend fun toppingPost(@Body param: ReqTopPostsParam): EmptyMarker


    @ResponseData
    @POST("/v2/comment/topping")
    suspend fun toppingComment(@Body param: ReqTopPostsParam): EmptyMarker


}
