/*
 * Declares Retrofit suspend calls for replies on posts: committing a top-level comment or a reply
 * under one, paging the second-level replies and deleting a reply.
 */
package app.network.api

import app.paging.QueryParams
import app.result.EmptyMarker
import app.result.RespResponsePaging
import game.hero.data.network.adapter.ResponseData
import game.hero.data.network.entity.detail.posts.RespPostsReplySecondaryInfo
import game.hero.data.network.entity.detail.posts.RespPostsReplyTopInfo
import game.hero.data.network.entity.reply.create.req.ReqCreateSecondaryReplyParam
import game.hero.data.network.entity.reply.create.req.ReqCreateTopReplyParam
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.QueryMap
import retrofit2.http.POST
import retrofit2.http.Query

interface ReplyApi {

    /**
     * 删除回复
     */
    @DELETE("/v2/comment/delete")
    @ResponseData
    suspend fun deleteReply(@Query("id") replyId: String): EmptyMarker

    /**
     * 回复楼中楼评论
     */
    @POST("/v2/comment/commitReply")
    @ResponseData
    suspend fun commitSecondaryReply(@Body param: ReqCreateSecondaryReplyParam): RespPostsReplySecondaryInfo

    /**
     * 获取楼中楼评论列表（二级列表）
     * @param postsId
     * @param topReplyId 顶层回复id
     */
    @GET("/v2/comment/replyPageList")
    suspend fun getSecondaryReplyPage(@QueryMap pagingParam: QueryParams,
                                      @Query("post_id") postsId: String,
                                      @Query("comment_id") topReplyId: String): RespResponsePaging<RespPostsReplySecondaryInfo>

    /**
     * 回复评论（顶层回复）
     */
    @POST("/v2/comment/commitComment")
    @ResponseData
    suspend fun commitTopReply(@Body param: ReqCreateTopReplyParam): RespPostsReplyTopInfo

}
