/*
 * Retrofit suspend endpoints for listing, creating, fetching and deleting posts tied to a game.
 * Each is marked ResponseData, and results come back as post items or DeleteResult values.
 */
package game.hero.data.network.api

import game.hero.data.network.adapter.ResponseData
import game.hero.data.network.entity.req.ReqCreateCommentParam
import game.hero.data.network.entity.square.RespNormalPostsItem
import paging.PageParam
import result.DeleteResult
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface CommentApi {

    /**
     * The page parameters are expanded into query entries through QueryMap, sent alongside game_id
     * and a numeric sort.
     */
    @ResponseData
    @GET("/v2/post/gameList")
    suspend fun getApkCommentList(
        @QueryMap pageParam: PageParam,
        @Query("game_id") apkId: String,
        @Query("sort") sort: Int
    ): List<RespNormalPostsItem>

    @ResponseData
    @POST("/v2/post/create")
    suspend fun createComment(@Body param: ReqCreateCommentParam): RespNormalPostsItem

    @ResponseData
    @DELETE("/v2/post/delete")
    suspend fun deleteComment(@Query("id") commentId: String): DeleteResult

    /**
     * Takes the same id query parameter as deleteComment but calls a different path.
     */
    @ResponseData
    @DELETE("/v2/post/deleteAll")
    suspend fun deleteAllComment(@Query("id") commentId: String): DeleteResult

    @ResponseData
    @GET("/v2/post/detail")
    suspend fun getCommentDetail(@Query("id") commentId: String): RespNormalPostsItem
}
