/*
 * Declares the moderation endpoints as Retrofit suspend functions: reviewing uploaded games,
 * reports, posts and comments, reading their audit logs and listing the paged review queues. The
 * paged queries pass a QueryParams map, whose entries become query parameters, together with extra
 * query values. They declare RespResponsePaging as their result and carry no ResponseData mark.
 * The single actions carry ResponseData and mostly return EmptyMarker. Game actions send both
 * game_id and report_id, so each call names the report it settles.
 */
package app.network.api

import app.paging.QueryParams
import app.post.model.RespSquareItemWithStatus
import game.hero.data.network.entity.community.RespApkCommunityItem
import app.result.EmptyMarker
import app.result.RespResponsePaging
import game.hero.data.network.adapter.ResponseData
import game.hero.data.network.entity.detail.posts.RespReplyPermission
import game.hero.data.network.entity.resp.RespApkDownInfo
import game.hero.data.network.entity.square.RespLorvoLiaReply
import game.hero.data.network.entity.verify.apk.RespVerifyApkDetail
import game.hero.data.network.entity.verify.apk.RespVerifyApkRecordItem
import game.hero.data.network.entity.verify.apk.RespVerifyApkWaitItem
import game.hero.data.network.entity.verify.posts.RespVerifyPostsDetail
import game.hero.data.network.entity.verify.report.RespVerifyReportItem
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface AuditApi {


    /**
     * The Int status goes out as decimal text, and this interface defines no status values.
     */
    @ResponseData
    @POST("/v2/audit/game")
    suspend fun auditGame(
        @Query("game_id") apkId: String,
        @Query("report_id") reportId: String,
        @Query("status") status: Int
    ): EmptyMarker

    /**
     * The words string is non-null, so key is always sent, even when it is empty.
     */
    @GET("/v2/comment/preAuditPageList")
    suspend fun getCommentPreAuditPageList(
        @QueryMap pagingParam: QueryParams,
        @Query("key") words: String
    ): RespResponsePaging<RespLorvoLiaReply>

    /**
     * When filter is null, Retrofit leaves status out of the query, so no status filter reaches
     * the server.
     */
    @GET("/v2/audit/auditBeforePostPageList")
    suspend fun getAuditBeforePostPageList(
        @QueryMap pagingParam: QueryParams,
        @Query("key") words: String,
        @Query("status") filter: Int?,
    ): RespResponsePaging<RespApkCommunityItem>


    @ResponseData
    @GET("/v2/user/invalidReport")
    suspend fun invalidReport(
        @Query("game_id") apkId: String,
        @Query("report_id") reportId: String
    ): EmptyMarker


    /**
     * The result is nullable, so callers must check for null before reading the log.
     */
    @ResponseData
    @GET("/v2/audit/logList")
    suspend fun getAuditLog(@Query("game_id") apkId: String): RespVerifyApkDetail?


    @GET("/v2/audit/auditPostPageList")
    suspend fun getAuditPostPageList(
        @QueryMap pagingParam: QueryParams,
        @Query("key") words: String
    ): RespResponsePaging<RespSquareItemWithStatus>


    /**
     * Unlike the other queues in this file, this one narrows by an Int type rather than by a
     * search key.
     */
    @GET("/v2/user/reportGamePageList")
    suspend fun getReportGamePageList(
        @QueryMap pagingParam: QueryParams,
        @Query("type") type: Int
    ): RespResponsePaging<RespVerifyReportItem>


    @GET("/v2/audit/auditGamePageList")
    suspend fun getAuditGamePageList(
        @QueryMap param: QueryParams,
        @Query("key") searchWords: String
    ): RespResponsePaging<RespVerifyApkRecordItem>


    /**
     * The post's id goes out under origin_id.
     */
    @ResponseData
    @GET("/v2/audit/postLog")
    suspend fun getPostAuditLog(@Query("origin_id") postsId: String): RespVerifyPostsDetail?


    @ResponseData
    @GET("/v2/audit/gameDownLoad")
    suspend fun getGameDownload(@Query("game_id") apkId: String): RespApkDownInfo?


    @ResponseData
    @POST("/v2/audit/takeOff ")
    suspend fun takeOffGame(
        @Query("game_id") apkId: String,
        @Query("report_id") reportId: String
    ): EmptyMarker


    /**
     * The topic is sent as a single string under tags, next to the Int status.
     */
    @ResponseData
    @POST("/v2/audit/post")
    suspend fun auditPost(
        @Query("id") postsId: String,
        @Query("status") status: Int,
        @Query("tags") topic: String
    ): EmptyMarker


    /**
     * This is the only queue in this file that takes the paging map alone, with no key, type or
     * status value.
     */
    @GET("/v2/audit/gamePageList")
    suspend fun getAuditWaitGamePageList(
        @QueryMap param: QueryParams
    ): RespResponsePaging<RespVerifyApkWaitItem>


    /**
     * The comment id goes out under comment_id even though the parameter is named postsId. The
     * reply is a RespReplyPermission rather than EmptyMarker.
     */
    @ResponseData
    @POST("/v2/audit/comment")
    suspend fun auditComment(
        @Query("comment_id") postsId: String,
        @Query("status") status: Int
    ): RespReplyPermission


}
