package repository

import kotlinx.coroutines.flow.Flow
import model.FindUserModel
import paging.PagingRequest
import paging.PagingResult
import user.PersonalUser
import user.UserInfo

/** The signed-in user's own data: reloading it and changing the profile. */
interface UserRepository {

    /** Reloads the signed-in user from the server and keeps it as the shared user (AppState). */
    fun loadMineInfo(): Flow<UserInfo>

    fun updateNick(nick: String): Flow<Unit>

    fun updateSignature(signature: String): Flow<Unit>

    fun updateHidePlay(hidePlay: Boolean): Flow<Unit>

    /** Sets the avatar to an uploaded image's URL. */
    fun updateAvatar(url: String): Flow<Unit>

    /** Another user's profile as the signed-in user sees it (whether they follow them). */
    fun getUserDetail(userId: String): Flow<UserInfo>

    /** Follows [userId] when [curFollowed] is false, else stops following; gives back the id. */
    fun setFollowStatus(userId: String, curFollowed: Boolean): Flow<String>

    /** Users whose nick or id match [words], a page at a time. */
    fun searchUsers(pagingParam: PagingRequest<FindUserModel>, words: String): Flow<PagingResult<FindUserModel>>

    /** A page of [userId]'s list: [type] 0 the users they follow, 1 their fans, 2 the users they brought in. */
    /** Today's experience gains (the grade-today page). */
    fun fetchTodayGrades(): Flow<List<app.grade.model.TalsaVioRecord>>

    /** The user's grade, today's tasks and the levels (the grade page). */
    fun fetchGrades(): Flow<game.hero.data.entity.grade.GradeHome>

    /** A user's albums (null: the signed-in user's). */
    fun loadUserAlbums(userId: String?, pagingParam: PagingRequest<album.AlbumItem>): Flow<PagingResult<album.AlbumItem>>

    /** The albums the signed-in user collected. */
    fun getCollectedAlbums(pagingParam: PagingRequest<album.AlbumItem>): Flow<PagingResult<album.AlbumItem>>

    /** The apps the signed-in user liked. */
    fun loadLikes(pagingParam: PagingRequest<userlike.UserLikeRecord>): Flow<PagingResult<userlike.UserLikeRecord>>

    /** Likes an app, or takes the like back when [cancel]. */
    fun likeApk(apkId: String, cancel: Boolean): Flow<Unit>

    /** The apps the signed-in user reserved. */
    fun loadReserves(pagingParam: PagingRequest<record.UserReserveRecord>): Flow<PagingResult<record.UserReserveRecord>>

    /** Takes back the reservation of an app; gives whether it is still reserved. */
    fun cancelReserve(apkId: String): Flow<Boolean>

    /** The apps a user (the signed-in one when null) brought to the store, narrowed by [filter] and a part of their name. */
    fun pageStockUsers(pagingParam: PagingRequest<userstock.UserStockRecord>, userId: String?, filter: game.hero.data.entity.personal.PersonalStockFilterParam, keyword: String?): Flow<PagingResult<userstock.UserStockRecord>>

    fun pageUserList(userId: String, type: Int, pagingParam: PagingRequest<PersonalUser>): Flow<PagingResult<PersonalUser>>

    // the manage-user page: a user's bans and roles, as the viewer may change them
    fun loadManageInfo(userId: String, groupId: String?): Flow<setting.UserInfo>
    fun resetUserInfo(userId: String, mode: app.user.Mode): Flow<Unit>
    fun updateGroupManage(userId: String, settings: model.UserManageSettings): Flow<Unit>
    fun setInBanList(userId: String, inBanList: Boolean): Flow<Unit>
    fun setManager(userId: String, isManager: Boolean): Flow<Unit>

    /** The apps a user (the signed-in one when null) played, by a part of their name. */
    fun loadPlayRecords(pagingParam: PagingRequest<record.PlayRecord>, userId: String?, words: String): Flow<PagingResult<record.PlayRecord>>

    /** A user's (the signed-in one's when null) downloads, by a part of the app's name. */
    fun loadDownloadRecords(pagingParam: PagingRequest<record.UserDloadRecord>, userId: String?, words: String): Flow<PagingResult<record.UserDloadRecord>>
    // binding a phone and an e-mail
    fun sendSmsCode(phone: String): Flow<Unit>
    /** Binds [phone] by its SMS code: the accounts holding it to pick one ([uid]) from, empty once bound. */
    fun bindPhone(phone: String, code: String, uid: String?): Flow<List<UserInfo>>
    /** Binds [email] by its code: the account already holding it, null once bound. */
    fun bindEmail(email: String, code: String): Flow<game.hero.data.entity.user.simple.SimpleUserInfo?>
    /** Joins this device to the account [uid] that holds [email]. */
    fun confirmEmail(email: String, code: String, uid: String): Flow<Unit>
    /** The posts tab: [userId]'s posts (the signed-in user's when null), those holding [input]. */
    fun pageSquareItems(pagingParam: PagingRequest<game.hero.data.entity.square.SquareItem>, userId: String?, input: String): Flow<PagingResult<game.hero.data.entity.square.SquareItem>>
    /** The posts tab's collected list: the posts [userId] (the signed-in user when null) collected, those holding [input]. */
    fun searchSquareItems(pagingParam: PagingRequest<game.hero.data.entity.square.SquareItem>, userId: String?, input: String): Flow<PagingResult<game.hero.data.entity.square.SquareItem>>
    /** The posts tab's replies list: [userId]'s replies (the signed-in user's when null), those holding [input]. */
    fun searchUserPosts(pagingParam: PagingRequest<reply.PersonalReplyInfo>, userId: String?, input: String): Flow<PagingResult<reply.PersonalReplyInfo>>
}
