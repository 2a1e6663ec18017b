/*
 * Declares the review endpoints for three kinds of content: apps, posts and replies. Waiting lists
 * and record lists are paged, take the caller's RequestScope as a query map and return PageResult
 * without the @ResponseData marker. Detail lookups, result submissions and the app download info
 * are marked @ResponseData and address one item by a string id.
 */
package game.hero.data.network.api

import game.hero.data.network.adapter.ResponseData
import game.hero.data.network.entity.resp.RespApkDownInfo
import game.hero.data.network.entity.square.RespLorvoLiaReply
import game.hero.data.network.entity.verify.apk.RespVerifyApkDetail
import game.hero.data.network.entity.verify.apk.RespVerifyApkRecordItem
import game.hero.data.network.entity.verify.apk.RespVerifyApkWaitItem
import game.hero.data.network.entity.verify.posts.RespVerifyPostsDetail
import paging.RequestScope
import response.ApiResponse
import response.PageResult
import verify.VerifyPostsRecordItem
import verify.VerifyPostsWaitItem
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * postVerifyApkResult and postVerifyPostsResult send their id and status as query parameters of
 * the POST, not as a body. postVerifyPostsResult also always sends its non-null topic as tags. The
 * posts detail keys on origin_id while the posts result keys on id, so callers must pass the
 * identifier each endpoint expects. The nullable key and status filters in the list calls are
 * dropped from the URL when null.
 */
interface VerifyApi {

    // Apk
    @GET("/v2/audit/gamePageList")
    suspend fun getVerifyApkWaitList(
        @QueryMap param: RequestScope
    ): PageResult<RespVerifyApkWaitItem>?

    @GET("/v2/audit/auditGamePageList")
    suspend fun getVerifyApkRecordList(
        @QueryMap param: RequestScope,
        @Query("key") searchWords: String?
    ): PageResult<RespVerifyApkRecordItem>?

    @GET("/v2/audit/logList")
    @ResponseData
    suspend fun getVerifyApkDetail(
        @Query("game_id") apkId: String
    ): RespVerifyApkDetail?

    @POST("/v2/audit/game")
    @ResponseData
    suspend fun postVerifyApkResult(
        @Query("game_id") apkId: String,
        @Query("status") status: Int
    ): ApiResponse?

    @GET("/v2/audit/gameDownLoad")
    @ResponseData
    suspend fun getApkDloadInfo(
        @Query("game_id") apkId: String
    ): RespApkDownInfo?

    // Posts
    @GET("/v2/audit/auditBeforePostPageList")
    suspend fun getVerifyPostsWaitList(
        @QueryMap pagingParam: RequestScope,
        @Query("key") words: String?,
        @Query("status") filter: Int?
    ): PageResult<VerifyPostsWaitItem>?

    @GET("/v2/audit/auditPostPageList")
    suspend fun getVerifyPostsRecordList(
        @QueryMap pagingParam: RequestScope,
        @Query("key") words: String?
    ): PageResult<VerifyPostsRecordItem>?

    @GET("/v2/audit/postLog")
    @ResponseData
    suspend fun getVerifyPostsDetail(
        @Query("origin_id") postsId: String
    ): RespVerifyPostsDetail?

    @POST("/v2/audit/post")
    @ResponseData
    suspend fun postVerifyPostsResult(
        @Query("id") postsId: String,
        @Query("status") status: Int,
        @Query("tags") topic: String
    ): ApiResponse?

    // Reply
    @GET("/v2/comment/pageList")
    suspend fun getVerifyReplyList(
        @QueryMap pagingParam: RequestScope,
        @Query("key") words: String?
    ): PageResult<RespLorvoLiaReply>?


}
