/*
 * Describes the user-related HTTP endpoints as a Retrofit interface, so Retrofit supplies the
 * implementation and each suspend method sends one request when called from a coroutine. The calls
 * fall into three groups. Lookups and actions marked @ResponseData return a single object or
 * ApiResponse. Paged lists return PageResult and have no such marker. A third group of lists take
 * the same paging map but are marked @ResponseData and return a plain List. The caller holds the
 * paging state in the RequestScope it passes in; the interface keeps no state and needs no call
 * order.
 */
package game.hero.data.network.api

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
import game.hero.data.network.entity.resp.RespBindUserInfo
import game.hero.data.network.entity.resp.RespShareApkInfo
import game.hero.data.network.entity.resp.RespUserLikeRecord
import game.hero.data.network.entity.resp.RespUserPlayRecord
import game.hero.data.network.entity.resp.RespUserReserveRecord
import game.hero.data.network.entity.resp.RespUserSockRecord
import game.hero.data.network.entity.user.RespUserDloadRecord
import game.hero.data.network.entity.resp.RespUserInfo
import game.hero.data.network.entity.user.RespUserPermission
import posts.PostListItem
import paging.RequestScope
import response.ApiResponse
import response.PageResult
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface UserApi {

    @GET("/v2/user/info")
    @ResponseData
    suspend fun getUserInfo(
        @Query("uid") userId: String?
    ): RespUserInfo?

    @POST("/v2/user/update")
    @ResponseData
    suspend fun updateUserInfo(
        @Body param: ReqUserInfoUpdateParam
    ): ApiResponse?

    @GET("/v2/user/settingInfo")
    @ResponseData
    suspend fun getUserManagerInfo(
        @Query("uid") userId: String,
        @Query("group_chat_id") groupId: String?
    ): RespUserManageInfo?

    @POST("/v2/user/ban")
    @ResponseData
    suspend fun manageUser(
        @Body param: ReqUserManageParam
    ): ApiResponse?

    @GET("/v2/user/setUserRole")
    @ResponseData
    suspend fun setSSRManager(
        @Query("uid") userId: String,
        @Query("switch_off") isManager: Boolean
    ): ApiResponse?

    @POST("/v2/user/follow")
    @ResponseData
    suspend fun updateFollowStatus(
        @Query("to_uid") userId: String,
        @Query("status") uid: Int
    ): ApiResponse?

    @GET("/v2/user/fansPageList")
    suspend fun getFollowerUserList(
        @QueryMap param: RequestScope,
        @Query("uid") userId: String?
    ): PageResult<RespPersonalUserItem>?

    @GET("/v2/user/followPageList")
    suspend fun getFollowedUserList(
        @QueryMap param: RequestScope,
        @Query("uid") userId: String?
    ): PageResult<RespPersonalUserItem>?

    @GET("/v2/user/userCommentPageList")
    suspend fun getReplyList(
        @QueryMap param: RequestScope,
        @Query("key") input: String?,
        @Query("uid") userId: String?
    ): PageResult<RespPersonalReplyItem>?

    @GET("/v2/user/postPageList")
    suspend fun getPostsList(
        @QueryMap param: RequestScope,
        @Query("key") searchWords: String?,
        @Query("uid") uid: String?
    ): PageResult<PostListItem>?

    @GET("/v2/user/collectPostPageList")
    suspend fun getCollectPostsList(
        @QueryMap param: RequestScope,
        @Query("key") searchWords: String?,
        @Query("uid") uid: String?
    ): PageResult<PostListItem>?

    @GET("/v2/user/downloadLogPageList")
    suspend fun getUserDloadList(
        @QueryMap param: RequestScope,
        @Query("uid") userId: String?,
        @Query("key") searchWords: String?
    ): PageResult<RespUserDloadRecord>?

    @GET("/v2/user/newUserPageList")
    suspend fun getNewUserList(
        @QueryMap param: RequestScope,
        @Query("uid") userId: String?
    ): PageResult<RespPersonalUserItem>?

    @GET("/v2/user/localGames")
    @ResponseData
    suspend fun getPlayHistory(
        @QueryMap param: RequestScope,
        @Query("name") filter: String?,
        @Query("uid") uid: String?
    ): List<RespUserPlayRecord>?

    @GET("/v2/user/likeGames")
    @ResponseData
    suspend fun getLikeList(
        @QueryMap param: RequestScope,
        @Query("uid") uid: String?
    ): List<RespUserLikeRecord>?

    @GET("/v2/user/recruitList")
    @ResponseData
    suspend fun getStockList(
        @QueryMap param: RequestScope,
        @Query("status") status: Int?,
        @Query("uid") uid: String?,
        @Query("name") searchWords: String?
    ): List<RespUserSockRecord>?

    @GET("/v2/user/subscribeList")
    @ResponseData
    suspend fun getReserveList(
        @QueryMap param: RequestScope,
        @Query("uid") uid: String?
    ): List<RespUserReserveRecord>?

    @POST("/v2/user/collect")
    @ResponseData
    suspend fun changeCollect(
        @Body param: ReqCollectParam
    ): ApiResponse?

    @GET("/v2/collection/collectionLogList")
    @ResponseData
    suspend fun getCollectAlbumList(
        @QueryMap param: RequestScope
    ): List<RespAlbumItem>?

    @GET("/v2/collection/userCollection")
    @ResponseData
    suspend fun getAlbumList(
        @Query("uid") userId: String?,
        @QueryMap param: RequestScope
    ): List<RespAlbumItem>?

    @POST("/v2/user/userBlackList")
    @ResponseData
    suspend fun postBanUser(
        @Body param: ReqBanUserParam
    ): ApiResponse?

    @POST("/v2/user/bind")
    @ResponseData
    suspend fun bindPhone(
        @Query("phone") phone: String,
        @Query("code") code: String,
        @Query("uid") uid: String?
    ): List<RespBindUserInfo>?

    @DELETE("/v2/post/deleteAllByUid")
    @ResponseData
    suspend fun deleteAllPosts(
        @Query("uid") userId: String
    ): ApiResponse?

    @DELETE("/v2/comment/deleteAllByUid")
    @ResponseData
    suspend fun deleteAllReply(
        @Query("uid") userId: String
    ): ApiResponse?

    @GET("/v2/user/isInvite")
    @ResponseData
    suspend fun getShareApkInfo(): RespShareApkInfo?

    @GET("/v2/user/permission")
    @ResponseData
    suspend fun getUserPermission(): RespUserPermission?

    @GET("/v2/user/dayExperienceListLog")
    @ResponseData
    suspend fun getTalsaVioRecord(): List<RespGradeTodayRecord>?

    @GET("/v2/user/levelInfo")
    @ResponseData
    suspend fun getAlroDor(): RespGradeHomeInfo?

}
