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
import game.hero.data.network.entity.user.RespUserInfo
import game.hero.data.network.entity.user.RespUserPermission
import ry.a_2
import ry.f
import ry.o_2
import ry.t_2
import ry.u_2

interface UserApi {

    /**
     * The result is declared non-null, unlike most lookups here.
     */
    @ResponseData
    @f("/v2/user/settingInfo")
    suspend fun getUserSettingInfo(
        @t_2("uid") userId: String,
        @t_2("group_chat_id") groupId: String
    ): RespUserManageInfo


    @ResponseData
    @o_2("/v2/user/userBlackList")
    suspend fun addUserBlackList(@a_2 param: ReqBanUserParam): EmptyMarker


    /**
     * Here uid comes before key, the reverse of the other searched page lists, so positional
     * callers must match. Search text goes out as "key" here but as "name" in getRecruitList and
     * getLocalGames.
     */
    @f("/v2/user/downloadLogPageList")
    suspend fun getDownloadLogPageList(
        @u_2 param: QueryParams,
        @t_2("uid") userId: String,
        @t_2("key") searchWords: String
    ): RespResponsePaging<RespUserDloadRecord>


    @ResponseData
    @f("/v2/user/info")
    suspend fun getUserInfo(@t_2("uid") userId: String): RespUserInfo


    /**
     * Takes no uid. Both the list and its entries may be null.
     */
    @ResponseData
    @f("/v2/user/dayExperienceListLog")
    suspend fun getDayExperienceLogList(): List<RespGradeTodayRecord?>?


    @f("/v2/user/fansPageList")
    suspend fun getFansPageList(
        @u_2 param: QueryParams,
        @t_2("uid") userId: String
    ): RespResponsePaging<RespPersonalUserItem>


    @f("/v2/user/userCommentPageList")
    suspend fun getUserCommentPageList(
        @u_2 param: QueryParams,
        @t_2("key") input: String,
        @t_2("uid") userId: String
    ): RespResponsePaging<RespPersonalReplyItem>


    /**
     * Takes a ReqUserManageParam, unlike banAvatar and setUserRole, which send uid directly.
     */
    @ResponseData
    @o_2("/v2/user/ban")
    suspend fun banUser(@a_2 param: ReqUserManageParam): EmptyMarker


    /**
     * Returns ItemWrapper pages, the same element type as getUserPostPageList.
     */
    @f("/v2/user/collectPostPageList")
    suspend fun getCollectPostPageList(
        @u_2 param: QueryParams,
        @t_2("key") searchWords: String,
        @t_2("uid") uid: String
    ): RespResponsePaging<ItemWrapper>


    /**
     * Takes no uid, unlike most lookups here. The result may be null.
     */
    @ResponseData
    @f("/v2/user/levelInfo")
    suspend fun getLevelInfo(): RespGradeHomeInfo?


    @ResponseData
    @o_2("/v2/userExt/unionAccount")
    suspend fun bindUnionAccount(@a_2 param: ReqConfirmEmailParam): EmptyMarker


    @ResponseData
    @f("/v2/user/banAvatar")
    suspend fun banAvatar(
        @t_2("uid") userId: String,
        @t_2("type") type: Int
    ): EmptyMarker


    @f("/v2/user/postPageList")
    suspend fun getUserPostPageList(
        @u_2 param: QueryParams,
        @t_2("key") searchWords: String,
        @t_2("uid") uid: String
    ): RespResponsePaging<ItemWrapper>


    /**
     * The target user goes out as "to_uid", and the Int goes out as "status".
     */
    @ResponseData
    @o_2("/v2/user/follow")
    suspend fun follow(
        @t_2("to_uid") userId: String,
        @t_2("status") uid: Int
    ): EmptyMarker


    @ResponseData
    @f("/v2/user/setUserRole")
    suspend fun setUserRole(
        @t_2("uid") userId: String,
        @t_2("switch_off") isManager: Boolean
    ): EmptyMarker


    /**
     * Unlike every other call here, uid comes before QueryParams.
     */
    @ResponseData
    @f("/v2/collection/userCollection")
    suspend fun getUserCollection(
        @t_2("uid") userId: String,
        @u_2 param: QueryParams
    ): List<RespAlbumItem?>?


    @f("/v2/user/newUserPageList")
    suspend fun getNewUserPageList(
        @u_2 param: QueryParams,
        @t_2("uid") userId: String
    ): RespResponsePaging<RespPersonalUserItem>


    /**
     * Returns a plain list rather than a paging envelope, despite taking QueryParams.
     */
    @ResponseData
    @f("/v2/user/likeGames")
    suspend fun getLikeGames(
        @u_2 param: QueryParams,
        @t_2("uid") uid: String
    ): List<RespUserLikeRecord?>?


    @ResponseData
    @f("/v2/user/permission")
    suspend fun getUserPermission(): RespUserPermission?


    @f("/v2/user/followPageList")
    suspend fun getUserFollowPageList(
        @u_2 param: QueryParams,
        @t_2("uid") userId: String
    ): RespResponsePaging<RespPersonalUserItem>


    /**
     * Paged by QueryParams alone, with no uid.
     */
    @ResponseData
    @f("/v2/collection/collectionLogList")
    suspend fun getCollectionLogList(@u_2 param: QueryParams): List<RespAlbumItem?>?


    @ResponseData
    @f("/v2/user/isInvite")
    suspend fun getInviteInfo(): RespShareApkInfo?


    @ResponseData
    @o_2("/v2/user/update")
    suspend fun updateUserInfo(@a_2 param: ReqUserInfoUpdateParam): EmptyMarker?


    @ResponseData
    @o_2("/v2/user/collect")
    suspend fun addCollect(@a_2 param: ReqCollectParam): EmptyMarker?


    @ResponseData
    @f("/v2/user/recruitList")
    suspend fun getRecruitList(
        @u_2 param: QueryParams,
        @t_2("status") status: Int?,
        @t_2("uid") uid: String,
        @t_2("name") searchWords: String
    ): List<RespUserSockRecord?>?


    @ResponseData
    @f("/v2/user/localGames")
    suspend fun getLocalGames(
        @u_2 param: QueryParams,
        @t_2("name") filter: String,
        @t_2("uid") uid: String
    ): List<RespUserPlayRecord?>


    /**
     * Here the list may be null but its entries are declared non-null. getLocalGames is the
     * reverse.
     */
    @ResponseData
    @f("/v2/user/subscribeList")
    suspend fun getSubscribeList(
        @u_2 param: QueryParams,
        @t_2("uid") uid: String
    ): List<RespUserReserveRecord>?


    @ResponseData
    @o_2("/v2/userExt/bindEmail")
    suspend fun bindEmail(@a_2 param: ReqBindEmailParam): RespSimpleUserInfo?


}
