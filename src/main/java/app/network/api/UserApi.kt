/*
 * Declares the user account endpoints as Retrofit suspend functions: profile and settings reads,
 * follow, ban and blacklist actions, role and avatar moderation, account bindings and many
 * per-user lists. Methods that return RespResponsePaging carry no ResponseData mark. The rest
 * carry it and return a bare value, a list or EmptyMarker. Most per-user reads name their target
 * through the uid query, and the list calls take a QueryParams map whose entries become query
 * parameters.
 */
package app.network.api

import app.account.model.RespSimpleUserInfo
import app.paging.QueryParams
import app.post.wrapper.ItemWrapper
import app.result.EmptyMarker
import app.result.RespResponsePaging
import game.hero.data.network.adapter.ResponseData
import game.hero.data.network.entity.album.list.RespAlbumItem
import game.hero.data.network.entity.grade.RespGradeHomeInfo
import game.hero.data.network.entity.grade.RespGradeTodayRecord
import game.hero.data.network.entity.manage.user.ReqUserManageParam
import game.hero.data.network.entity.manage.user.RespUserManageInfo
import game.hero.data.network.entity.personal.RespPersonalReplyItem
import game.hero.data.network.entity.personal.RespPersonalUserItem
import game.hero.data.network.entity.req.ReqBanUserParam
import game.hero.data.network.entity.req.ReqCollectParam
import game.hero.data.network.entity.req.ReqUserInfoUpdateParam
import game.hero.data.network.entity.resp.RespShareApkInfo
import game.hero.data.network.entity.resp.RespUserLikeRecord
import game.hero.data.network.entity.resp.RespUserPlayRecord
import game.hero.data.network.entity.resp.RespUserReserveRecord
import game.hero.data.network.entity.resp.RespUserSockRecord
import game.hero.data.network.entity.user.ReqBindEmailParam
import game.hero.data.network.entity.user.ReqConfirmEmailParam
import game.hero.data.network.entity.user.RespUserDloadRecord
import game.hero.data.network.entity.resp.RespUserInfo
import game.hero.data.network.entity.user.RespUserPermission
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface UserApi {

    /**
     * When groupId is null, Retrofit leaves group_chat_id out of the request, so only uid is sent.
     */
    @ResponseData
    @GET("/v2/user/settingInfo")
    suspend fun getUserSettingInfo(
        @Query("uid") userId: String,
        @Query("group_chat_id") groupId: String?
    ): RespUserManageInfo


    /**
     * Sends a ReqBanUserParam JSON body, unlike banUser, which posts a ReqUserManageParam to a
     * different path.
     */
    @ResponseData
    @POST("/v2/user/userBlackList")
    suspend fun addUserBlackList(@Body param: ReqBanUserParam): EmptyMarker


    /**
     * searchWords is non-null, so key is always sent, even when it is empty.
     */
    @GET("/v2/user/downloadLogPageList")
    suspend fun getDownloadLogPageList(
        @QueryMap param: QueryParams,
        @Query("uid") userId: String,
        @Query("key") searchWords: String
    ): RespResponsePaging<RespUserDloadRecord>


    /**
     * The return type is declared non-null, unlike getLevelInfo and getUserPermission, whose
     * results are nullable.
     */
    @ResponseData
    @GET("/v2/user/info")
    suspend fun getUserInfo(@Query("uid") userId: String): RespUserInfo


    /**
     * Takes no arguments, and both the list and its entries are nullable.
     */
    @ResponseData
    @GET("/v2/user/dayExperienceListLog")
    suspend fun getDayExperienceLogList(): List<RespGradeTodayRecord?>?


    @GET("/v2/user/fansPageList")
    suspend fun getFansPageList(
        @QueryMap param: QueryParams,
        @Query("uid") userId: String
    ): RespResponsePaging<RespPersonalUserItem>


    /**
     * The search text input is sent as key, and userId is sent as uid.
     */
    @GET("/v2/user/userCommentPageList")
    suspend fun getUserCommentPageList(
        @QueryMap param: QueryParams,
        @Query("key") input: String,
        @Query("uid") userId: String
    ): RespResponsePaging<RespPersonalReplyItem>


    /**
     * Posts the management body and returns EmptyMarker.
     */
    @ResponseData
    @POST("/v2/user/ban")
    suspend fun banUser(@Body param: ReqUserManageParam): EmptyMarker


    /**
     * Returns pages of the same element type as getUserPostPageList.
     */
    @GET("/v2/user/collectPostPageList")
    suspend fun getCollectPostPageList(
        @QueryMap param: QueryParams,
        @Query("key") searchWords: String,
        @Query("uid") uid: String
    ): RespResponsePaging<game.hero.data.network.entity.community.RespApkCommunityItem>


    /**
     * Takes no arguments, and callers must handle a null result.
     */
    @ResponseData
    @GET("/v2/user/levelInfo")
    suspend fun getLevelInfo(): RespGradeHomeInfo?


    @ResponseData
    @POST("/v2/userExt/unionAccount")
    suspend fun bindUnionAccount(@Body param: ReqConfirmEmailParam): EmptyMarker


    /**
     * The Int type is sent as decimal text next to uid.
     */
    @ResponseData
    @GET("/v2/user/banAvatar")
    suspend fun banAvatar(
        @Query("uid") userId: String,
        @Query("type") type: Int
    ): EmptyMarker


    /**
     * Uses the same query shape as getCollectPostPageList (paging map, key and uid) and the same
     * element type.
     */
    @GET("/v2/user/postPageList")
    suspend fun getUserPostPageList(
        @QueryMap param: QueryParams,
        @Query("key") searchWords: String,
        @Query("uid") uid: String
    ): RespResponsePaging<game.hero.data.network.entity.community.RespApkCommunityItem>


    /**
     * userId goes out as to_uid, and the Int named uid goes out as status.
     */
    @ResponseData
    @POST("/v2/user/follow")
    suspend fun follow(
        @Query("to_uid") userId: String,
        @Query("status") uid: Int
    ): EmptyMarker


    /**
     * Retrofit turns isManager into the text true or false and sends it under switch_off.
     */
    @ResponseData
    @GET("/v2/user/setUserRole")
    suspend fun setUserRole(
        @Query("uid") userId: String,
        @Query("switch_off") isManager: Boolean
    ): EmptyMarker


    /**
     * Here uid comes before the paging map, but the order does not change the request, because
     * Retrofit sends each value under its own name.
     */
    @ResponseData
    @GET("/v2/collection/userCollection")
    suspend fun getUserCollection(
        @Query("uid") userId: String,
        @QueryMap param: QueryParams
    ): List<RespAlbumItem?>?


    @GET("/v2/user/newUserPageList")
    suspend fun getNewUserPageList(
        @QueryMap param: QueryParams,
        @Query("uid") userId: String
    ): RespResponsePaging<RespPersonalUserItem>


    /**
     * Callers must handle a null list and null records within it.
     */
    @ResponseData
    @GET("/v2/user/likeGames")
    suspend fun getLikeGames(
        @QueryMap param: QueryParams,
        @Query("uid") uid: String
    ): List<RespUserLikeRecord?>?


    @ResponseData
    @GET("/v2/user/permission")
    suspend fun getUserPermission(): RespUserPermission?


    @GET("/v2/user/followPageList")
    suspend fun getUserFollowPageList(
        @QueryMap param: QueryParams,
        @Query("uid") userId: String
    ): RespResponsePaging<RespPersonalUserItem>


    /**
     * Takes only the paging map, with no uid or search key.
     */
    @ResponseData
    @GET("/v2/collection/collectionLogList")
    suspend fun getCollectionLogList(@QueryMap param: QueryParams): List<RespAlbumItem?>?


    @ResponseData
    @GET("/v2/user/isInvite")
    suspend fun getInviteInfo(): RespShareApkInfo?


    @ResponseData
    @POST("/v2/user/update")
    suspend fun updateUserInfo(@Body param: ReqUserInfoUpdateParam): EmptyMarker?


    @ResponseData
    @POST("/v2/user/collect")
    suspend fun addCollect(@Body param: ReqCollectParam): EmptyMarker?


    @ResponseData
    @GET("/v2/user/recruitList")
    suspend fun getRecruitList(
        @QueryMap param: QueryParams,
        @Query("status") status: Int?,
        @Query("uid") uid: String,
        @Query("name") searchWords: String
    ): List<RespUserSockRecord?>?


    @ResponseData
    @GET("/v2/user/localGames")
    suspend fun getLocalGames(
        @QueryMap param: QueryParams,
        @Query("name") filter: String,
        @Query("uid") uid: String
    ): List<RespUserPlayRecord?>


    /**
     * The list is nullable but its entries are not. getLocalGames above is the reverse: a non-null
     * list with nullable entries.
     */
    @ResponseData
    @GET("/v2/user/subscribeList")
    suspend fun getSubscribeList(
        @QueryMap param: QueryParams,
        @Query("uid") uid: String
    ): List<RespUserReserveRecord>?


    @ResponseData
    @POST("/v2/userExt/bindEmail")
    suspend fun bindEmail(@Body param: ReqBindEmailParam): RespSimpleUserInfo?

    /** Binds a phone by its code: the accounts holding it when [uid] is not yet chosen. */
    @POST("/v2/user/bind")
    @ResponseData
    suspend fun bindPhone(@Query("phone") phone: String, @Query("code") code: String, @Query("uid") uid: String?): List<game.hero.data.network.entity.resp.RespUserInfo>?
}
