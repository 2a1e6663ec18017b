/*
 * Declares the comment and reply endpoints as Retrofit suspend functions. loadCommitReply and
 * loadChildReply are marked ResponseData and declare plain lists, while loadSecondaryReplyList is
 * unmarked and declares a PageResponse. Creating a reply posts a request body and declares the
 * created top-level or secondary reply info. Deleting sends only the reply id.
 */
package game.hero.data.network.api

import game.hero.data.network.adapter.ResponseData
import game.hero.data.network.entity.detail.posts.RespPostsReplySecondaryInfo
import game.hero.data.network.entity.detail.posts.RespPostsReplyTopInfo
import game.hero.data.network.entity.reply.create.req.ReqCreateSecondaryReplyParam
import game.hero.data.network.entity.reply.create.req.ReqCreateTopReplyParam
import game.hero.data.network.entity.resp.RespReplyInfo
import paging.RequestScope
import response.ApiResponse
import response.PageResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Parameter names differ from the query keys they fill. In loadCommitReply and loadChildReply,
 * commentId is sent as post_id. In loadChildReply, replyId goes out as comment_id, and in
 * loadSecondaryReplyList topReplyId does the same.
 */
interface ReplyApi {
    /**
     * 加载回复列表
     */
    @ResponseData
    @GET("/v2/comment/commentDetail")
    suspend fun loadCommitReply(
        @QueryMap pagingParam: RequestScope,
        @Query("post_id") commentId: String
    ): List<RespReplyInfo>?

    /**
     * 加载二级回复列表
     */
    @GET("/v2/comment/replyPageList")
    suspend fun loadSecondaryReplyList(
        @QueryMap pagingParam: RequestScope,
        @Query("post_id") postsId: String,
        @Query("comment_id") topReplyId: String,
    ): PageResponse<RespPostsReplySecondaryInfo>?

    /**
     * 加载更多二级回复列表
     */
    @ResponseData
    @GET("/v2/comment/replyList")
    suspend fun loadChildReply(
        @QueryMap pagingParam: RequestScope,
        @Query("post_id") commentId: String,
        @Query("comment_id") replyId: String
    ): List<RespReplyInfo>?


    /**
     * 一级评论
     */
    @ResponseData
    @POST("/v2/comment/commitComment")
    suspend fun createTopReply(
        @Body param: ReqCreateTopReplyParam
    ): RespPostsReplyTopInfo?

    /**
     * 二级回复
     */
    @ResponseData
    @POST("/v2/comment/commitReply")
    suspend fun createSecondaryReply(
        @Body param: ReqCreateSecondaryReplyParam
    ): RespPostsReplySecondaryInfo?

    /**
     * 删除评论回复
     */
    @ResponseData
    @DELETE("/v2/comment/delete")
    suspend fun deleteReply(
        @Query("id") replyId: String
    ): ApiResponse?
}
