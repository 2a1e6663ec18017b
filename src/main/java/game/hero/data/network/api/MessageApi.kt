/*
 * Declares the Retrofit service for group chat administration: creating and editing groups,
 * invitations and join requests, member lists, managers, permissions, clear settings and message
 * logs. Every method is a suspend call, so it must run inside a coroutine, and it yields the
 * parsed body rather than a Response wrapper. Calls marked ResponseData return their payload type
 * directly. The two member listings without that mark return PagingResponse instead. Several paged
 * calls here (invite records, message log, apply records) carry ResponseData and return a plain
 * List even though they take a RequestScope.
 */
package game.hero.data.network.api

import game.hero.data.network.adapter.ResponseData
import game.hero.data.network.entity.chat.ReqSetGroupManagerParam
import game.hero.data.network.entity.chat.RespChatGroupInfo
import game.hero.data.network.entity.chat.RespChatGroupPermission
import game.hero.data.network.entity.chat.RespChatGroupUpdateInfo
import game.hero.data.network.entity.chat.RespGroupUserInfo
import game.hero.data.network.entity.chat.RespLanleRiaCountInfo
import game.hero.data.network.entity.chat.RespJoinGroupResult
import game.hero.data.network.entity.chat.group.create.ReqGroupCreateParam
import game.hero.data.network.entity.chat.group.create.RespGroupCreateRule
import game.hero.data.network.entity.chat.manage.ReqUpdateGroupInfo
import game.hero.data.network.entity.chat.plus.ReqPlusGroupUserParam
import game.hero.data.network.entity.chat.plus.RespGroupPlusUserInfo
import game.hero.data.network.entity.chat.verify.RespGroupApplyVerifyRecord
import game.hero.data.network.entity.message.RespGroupInviteInfo
import game.hero.data.network.entity.message.RespGroupInviteRecord
import game.hero.data.network.entity.req.ReqImUrlTypeParam
import game.hero.data.network.entity.resp.RespImUrlType
import game.hero.data.network.entity.resp.message.RespCreateGroupResult
import game.hero.data.network.entity.resp.message.RespImGroupInfo
import game.hero.data.network.entity.resp.message.RespMessageLog
import paging.RequestScope
import response.ApiResponse
import response.PagingResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface MessageApi {
    @ResponseData
    @POST("/v2/im/createGroup")
    suspend fun createImGroup(@Body param: ReqGroupCreateParam): RespCreateGroupResult?

    @ResponseData
    @GET("/v2/im/acceptJoinGroup")
    suspend fun dealGroupInvite(
        @Query("id")recordId:String?
        ,@Query("group_chat_id")groupId:String
        ,@Query("is_agree")agree:Boolean
    ): ApiResponse?

    @ResponseData
    @POST("/v2/im/editGroup")
    suspend fun updateGroupInfo(@Body param: ReqUpdateGroupInfo): RespChatGroupUpdateInfo?

    @ResponseData
    @GET("/v2/im/quitGroup")
    suspend fun exitGroup(@Query("group_chat_id")groupId: String): ApiResponse

    /**
     * Unlike most lookups in this interface, the declared return type is non-null, so the caller
     * receives a RespChatGroupInfo with no null check to make.
     */
    @ResponseData
    @GET("/v2/im/getGroupInfo")
    suspend fun getGroupInfo(@Query("group_chat_id")groupId:String):RespChatGroupInfo

    /**
     * Paging parameters go in through RequestScope, but the result is a bare list with no
     * PagingResponse wrapper, so no paging metadata comes back beyond the items themselves.
     */
    @ResponseData
    @GET("/v2/im/getInviterPageList")
    suspend fun getGroupInviteRecord(
        @QueryMap pageParam: RequestScope
    ): List<RespGroupInviteRecord>?

    @ResponseData
    @GET("/v2/im/getJoinGroupInfo")
    suspend fun getGroupInviteInfo(
        @Query("id")recordId:String?
        , @Query("group_chat_id")groupId: String
    ): RespGroupInviteInfo?

    @ResponseData
    @POST("/v2/im/batchAddMember")
    suspend fun plusGroupUser(@Body param: ReqPlusGroupUserParam): ApiResponse?

    @ResponseData
    @GET("/v2/im/applyGroup")
    suspend fun applyJoinGroup(@Query("group_chat_id")groupId: String): ApiResponse?

    @ResponseData
    @GET("/v2/im/getGroupsByMemberUid")
    suspend fun getImGroupList():List<RespImGroupInfo>?

    @ResponseData
    @GET("/v2/public/messageLog")
    suspend fun getMessageLog(
        @QueryMap pageParam: RequestScope
        ,@Query("key")type:String
        ,@Query("filter")filter:Int?
    ):List<RespMessageLog>?

    @ResponseData
    @POST("/v2/public/parseShortUrl")
    suspend fun getImUrlType(
        @Body param: ReqImUrlTypeParam
    ): RespImUrlType?

    @ResponseData
    @GET("/v2/im/addMemberByChannel")
    suspend fun joinNoticeGroup(@Query("group_chat_id")groupId: String):RespJoinGroupResult?

    @ResponseData
    @GET("/v2/im/getCreateGroupRule")
    suspend fun getGroupCreateRule(): RespGroupCreateRule?

    @ResponseData
    @GET("/v2/im/getApplyNum")
    suspend fun getApplyJoinGroupCount(): RespLanleRiaCountInfo

    /**
     * type is sent as an integer query value. The result is a non-null, unwrapped list, the same
     * shape as the invite records above.
     */
    @ResponseData
    @GET("/v2/im/getApplyList")
    suspend fun getGroupApplyVerifyRecord(
        @QueryMap pageParam: RequestScope
        , @Query("type")type:Int
    ):List<RespGroupApplyVerifyRecord>

    /**
     * Takes a record id and an integer state, and Retrofit writes both into the query string of
     * this GET request.
     */
    @ResponseData
    @GET("/v2/im/auditApply")
    suspend fun postGroupApplyVerifyStatus(
        @Query("id")id:String,
        @Query("state")status:Int
    ):ApiResponse

    /**
     * The manager change travels in a request body rather than in query parameters, unlike most
     * other changes in this interface.
     */
    @ResponseData
    @POST("/v2/im/setGroupManager")
    suspend fun setGroupManager(@Body param: ReqSetGroupManagerParam): ApiResponse

    /**
     * Both member listings pass type as an integer. getGroupPlusUserList adds an optional keyword,
     * which Retrofit leaves out of the query when it is null.
     */
    @GET("/v2/im/memberPageList")
    suspend fun getGroupUserList(
        @QueryMap pageParam: RequestScope
        , @Query("group_chat_id")groupId:String
        , @Query("type") type:Int
    ): PagingResponse<RespGroupUserInfo>?

    @GET("/v2/im/newMemberPageList")
    suspend fun getGroupPlusUserList(
        @QueryMap pageParam: RequestScope
        , @Query("group_chat_id")groupId:String
        , @Query("type") type:Int
        , @Query("keyword")key:String?
    ): PagingResponse<RespGroupPlusUserInfo>?

    @ResponseData
    @GET("/v2/im/getChatPermission")
    suspend fun getGroupPermission(@Query("group_chat_id")groupId:String): RespChatGroupPermission?

    @ResponseData
    @GET("/v2/im/setClearConfig")
    suspend fun postRentaTix(
        @Query("group_chat_id")groupId:String
        ,@Query("type")type:Int
        ,@Query("day_num")day:Int
    ):ApiResponse

    /**
     * Removal uses DELETE with group_chat_id and uid as query parameters, so no body is sent.
     */
    @ResponseData
    @DELETE("/v2/im/kickOut")
    suspend fun cullGroupUser(
        @Query("group_chat_id")groupId:String
        , @Query("uid")userId:String
    ):ApiResponse?
}
