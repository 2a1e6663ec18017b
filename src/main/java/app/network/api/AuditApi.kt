package app.network.api

import app.paging.QueryParams
import app.post.model.SquareItemWithStatus
import app.post.model.SquarePostItem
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
import ry.f
import ry.o_2
import ry.t_2
import ry.u_2

interface AuditApi {


    /**
     * apkId goes out as "game_id" alongside "report_id". takeOffGame and invalidReport send the
     * same pair.
     */
    @ResponseData
    @o_2("/v2/audit/game")
    suspend fun auditGame(
        @t_2("game_id") apkId: String,
        @t_2("report_id") reportId: String,
        @t_2("status") status: Int
    ): EmptyMarker

    @f("/v2/comment/preAuditPageList")
    suspend fun getCommentPreAuditPageList(
        @u_2 pagingParam: QueryParams,
        @t_2("key") words: String
    ): RespResponsePaging<RespLorvoLiaReply>

    /**
     * filter is sent as "status" and is the only nullable argument in this interface.
     */
    @f("/v2/audit/auditBeforePostPageList")
    suspend fun getAuditBeforePostPageList(
        @u_2 pagingParam: QueryParams,
        @t_2("key") words: String,
        @t_2("status") filter: Int?,
    ): RespResponsePaging<SquarePostItem>


    @ResponseData
    @f("/v2/user/invalidReport")
    suspend fun invalidReport(
        @t_2("game_id") apkId: String,
        @t_2("report_id") reportId: String
    ): EmptyMarker


    @ResponseData
    @f("/v2/audit/logList")
    suspend fun getAuditLog(@t_2("game_id") apkId: String): RespVerifyApkDetail?


    @f("/v2/audit/auditPostPageList")
    suspend fun getAuditPostPageList(
        @u_2 pagingParam: QueryParams,
        @t_2("key") words: String
    ): RespResponsePaging<SquareItemWithStatus>


    /**
     * Filtered by an Int "type" rather than a search key.
     */
    @f("/v2/user/reportGamePageList")
    suspend fun getReportGamePageList(
        @u_2 pagingParam: QueryParams,
        @t_2("type") type: Int
    ): RespResponsePaging<RespVerifyReportItem>


    @f("/v2/audit/auditGamePageList")
    suspend fun getAuditGamePageList(
        @u_2 param: QueryParams,
        @t_2("key") searchWords: String
    ): RespResponsePaging<RespVerifyApkRecordItem>


    /**
     * Looks up by "origin_id", not by "id" as auditPost does.
     */
    @ResponseData
    @f("/v2/audit/postLog")
    suspend fun getPostAuditLog(@t_2("origin_id") postsId: String): RespVerifyPostsDetail?


    @ResponseData
    @f("/v2/audit/gameDownLoad")
    suspend fun getGameDownload(@t_2("game_id") apkId: String): RespApkDownInfo?


    @ResponseData
    @o_2("/v2/audit/takeOff ")
    suspend fun takeOffGame(
        @t_2("game_id") apkId: String,
        @t_2("report_id") reportId: String
    ): EmptyMarker


    /**
     * topic goes out as "tags".
     */
    @ResponseData
    @o_2("/v2/audit/post")
    suspend fun auditPost(
        @t_2("id") postsId: String,
        @t_2("status") status: Int,
        @t_2("tags") topic: String
    ): EmptyMarker


    /**
     * Takes nothing beyond QueryParams.
     */
    @f("/v2/audit/gamePageList")
    suspend fun getAuditWaitGamePageList(
        @u_2 param: QueryParams
    ): RespResponsePaging<RespVerifyApkWaitItem>


    /**
     * postsId goes out as "comment_id". Unlike the other audit actions, this returns
     * RespReplyPermission rather than EmptyMarker.
     */
    @ResponseData
    @o_2("/v2/audit/comment")
    suspend fun auditComment(
        @t_2("comment_id") postsId: String,
        @t_2("status") status: Int
    ): RespReplyPermission


}
