/*
 * Declares the user operations that other code calls and leaves their implementation to classes
 * outside this interface. Most members return a Flow for the caller to collect, but
 * getVerifyStatus and getDefaultProfile return their value directly. Paged members share one
 * shape: a PagingRequestParam of some item type goes in, and a Flow of PagingResponse of that same
 * type comes out.
 */
package app.user

import apk.paging.PagingRequestParam
import apk.paging.PagingResponse
import app.install.ShareApkInfo
import data.album.AlbumItem
import data.grade.GradeHome
import data.grade.GradeTodayRecord
import data.group.GroupMember
import data.personal.PersonalUser
import data.user.PersonalReplyInfo
import data.user.PlayRecord
import data.user.UserDloadRecord
import data.user.UserInfo
import data.user.UserLikeRecord
import data.user.UserManageItems
import data.user.UserPermissions
import data.user.UserReserveRecord
import data.user.UserSockRecord
import game.hero.data.entity.personal.PersonalStockFilterParam
import game.hero.data.entity.square.SquareItem
import game.hero.data.entity.user.simple.SimpleUserInfo
import image.upload.sync.ImageSyncUploadInfo
import kotlinx.coroutines.flow.Flow

public interface UserService {
    /**
     * Same parameter list and result type as pageSquareItems, so the two differ only by name.
     */
    fun searchSquareItems(
        pagingParam: PagingRequestParam<SquareItem>,
        userId: String,
        input: String,
    ): Flow<PagingResponse<SquareItem>>

    fun getBlockList(): Flow<GradeHome>

    fun uploadAvatar(avatarInfo: ImageSyncUploadInfo): Flow<String>

    fun searchUserPosts(
        pagingParam: PagingRequestParam<PersonalReplyInfo>,
        userId: String,
        input: String,
    ): Flow<PagingResponse<PersonalReplyInfo>>

    /**
     * Takes the manager flag as a Boolean and emits Unit, so collectors learn only whether the
     * call completed or failed.
     */
    fun setManager(userId: String, isManagerNow: Boolean): Flow<Unit>

    fun getUserTags(): Flow<List<GradeTodayRecord>>

    fun pageStockUsers(
        pagingParam: PagingRequestParam<UserSockRecord>,
        uid: String,
        filter: PersonalStockFilterParam,
        searchWords: String,
    ): Flow<PagingResponse<UserSockRecord>>

    fun getCurrentUser(): Flow<UserInfo>

    fun searchUsers(
        pagingParam: PagingRequestParam<PlayRecord>,
        uid: String,
        words: String,
    ): Flow<PagingResponse<PlayRecord>>

    fun pageNotices(pagingParam: PagingRequestParam<UserReserveRecord>): Flow<PagingResponse<UserReserveRecord>>

    fun loginByEmail(email: String, code: String): Flow<SimpleUserInfo>

    fun getUserDetail(userId: String): Flow<UserInfo>

    fun setBanStatus(userId: String, curBan: Boolean): Flow<Unit>

    /**
     * Returns UserPermissions without a Flow, unlike getVerifyInfo, so the value comes back on the
     * calling thread.
     */
    fun getVerifyStatus(): UserPermissions

    fun pageGroupList(pagingParam: PagingRequestParam<UserLikeRecord>): Flow<PagingResponse<UserLikeRecord>>

    fun pageSquareItems(
        pagingParam: PagingRequestParam<SquareItem>,
        userId: String,
        input: String,
    ): Flow<PagingResponse<SquareItem>>

    fun getVerifyInfo(): Flow<UserPermissions>

    fun getPendingRequests(): Flow<UserInfo>

    /**
     * type must be one of Mode's three objects, Zero, One or Two, which carry values 0 to 2.
     */
    fun setUserType(userId: String, type: Mode): Flow<Unit>

    /**
     * Unlike the other paged searches, pagingParam is the last parameter here.
     */
    fun searchUserComments(
        userId: String,
        words: String,
        pagingParam: PagingRequestParam<UserDloadRecord>,
    ): Flow<PagingResponse<UserDloadRecord>>

    fun getUserStatus(): Flow<ShareApkInfo>

    fun updateGroupManage(userId: String, manageParam: UserManageItems): Flow<Unit>

    fun updateSignature(signature: String): Flow<String>

    /**
     * Returns a UserInfo directly, unlike getCurrentUser and getUserDetail, which emit one through
     * a Flow.
     */
    fun getDefaultProfile(): UserInfo

    fun pageUserGifts(userId: String, pagingParam: PagingRequestParam<AlbumItem>): Flow<PagingResponse<AlbumItem>>

    fun pageHistory(pagingParam: PagingRequestParam<AlbumItem>): Flow<PagingResponse<AlbumItem>>

    /**
     * Emits a String, where setBanStatus and setManager emit Unit.
     */
    fun setFollowStatus(userId: String, curFollowed: Boolean): Flow<String>

    fun pageBlockedUsers(userId: String, pagingParam: PagingRequestParam<PersonalUser>): Flow<PagingResponse<PersonalUser>>

    fun unfollowUser(userId: String): Flow<Unit>

    /**
     * The only setter here whose Flow emits a Boolean.
     */
    fun setHideStatus(hide: Boolean): Flow<Boolean>

    /**
     * pageBlockedUsers, pageFans and pageFollowers share one signature, so swapping one for
     * another still compiles.
     */
    fun pageFans(userId: String, pagingParam: PagingRequestParam<PersonalUser>): Flow<PagingResponse<PersonalUser>>

    fun pageFollowers(userId: String, pagingParam: PagingRequestParam<PersonalUser>): Flow<PagingResponse<PersonalUser>>

    fun updateNickname(nick: String): Flow<String>

    fun getGroupMember(userId: String, groupId: String): Flow<GroupMember>
}
