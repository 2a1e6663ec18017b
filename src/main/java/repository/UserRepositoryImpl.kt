/*
 * Implements the user calls over UserApi, UserSearchApi, ApkApi and CommonApi, each wrapped in
 * BaseRepository's flowOf, flowOfResponse or flowPagingOf2 with a mapper to the app's models. The
 * calls share the signed-in user kept in AppState. Calls without a user id fall back to it and
 * throw "not signed in" when it is empty. Profile edits copy their change into it after the server
 * accepts it, and a completed phone or e-mail bind reloads it through loadMineInfo. Paged lists
 * either append each page to the items the request carries or, for lists the server sends whole,
 * return one closing page.
 */
package repository

import app.mapper.UserInfoMapper
import app.message.repository.AppState
import app.message.repository.BaseRepository
import app.network.api.UserApi
import app.network.api.UserSearchApi
import app.paging.QueryParams
import app.result.RespResponsePaging
import game.hero.data.network.entity.find.RespFindUserItem
import model.FindUserModel
import game.hero.data.network.entity.personal.RespPersonalUserItem
import personal.reply.map.UserItemMapper
import user.PersonalUser
import paging.PagingRequest
import paging.PagingResult
import game.hero.data.network.entity.req.ReqUserInfoUpdateParam
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.map
import paging.toParam
import paging.toResult
import org.koin.core.Koin
import user.UserInfo
import app.user.Mode
import game.hero.data.entity.user.simple.SimpleUserInfo
import game.hero.data.network.entity.manage.user.RespUserManageInfo
import game.hero.data.network.entity.req.ReqBanUserParam
import game.hero.data.repository.ManageUserSuspend
import model.UserManageSettings

class UserRepositoryImpl(koin: Koin) : BaseRepository(koin), UserRepository {

    /**
     * Internal rather than private; updateGroupManage hands this repository to ManageUserSuspend.
     */
    internal val api: UserApi by koin.inject()
    private val searchApi: UserSearchApi by koin.inject()
    private val apkApi: app.network.api.ApkApi by koin.inject()

    /**
     * The user id is read when the request runs, and with no signed-in user checkNotNull throws
     * IllegalStateException "not signed in". The mapped user then replaces the one in AppState
     * before it is emitted.
     */
    override fun loadMineInfo(): Flow<UserInfo> =
        flowOf(UserInfoMapper::map) { api.getUserInfo(checkNotNull(AppState.userInfo.value) { "not signed in" }.userId) }
            .onEach { AppState.setUserInfo(it) }

    /**
     * Each profile edit sends only its own field, and update copies the same value into AppState's
     * user. If AppState holds no user when the answer arrives, the server change stands but
     * nothing is copied.
     */
    override fun updateNick(nick: String): Flow<Unit> =
        update(ReqUserInfoUpdateParam(nick = nick)) { copy(nickname = nick) }

    override fun updateSignature(signature: String): Flow<Unit> =
        update(ReqUserInfoUpdateParam(signature = signature)) { copy(signature = signature) }

    // The flag is inverted on the wire: hiding sends 0 (show_my_play_time off), showing sends 1.
    override fun updateHidePlay(hidePlay: Boolean): Flow<Unit> =
        update(ReqUserInfoUpdateParam(hidePlay = if (hidePlay) 0 else 1)) { copy(hidePlay = hidePlay) }

    override fun updateAvatar(url: String): Flow<Unit> =
        update(ReqUserInfoUpdateParam(avatar = url)) { copy(avatarUrl = url) }

    /**
     * Unlike loadMineInfo, the result is not stored in AppState.
     */
    override fun getUserDetail(userId: String): Flow<UserInfo> = flowOf(UserInfoMapper::map) { api.getUserInfo(userId) }

    /**
     * The wire value is the new state: curFollowed true sends 0 and false sends 1. The answer is
     * ignored and the user id is emitted.
     */
    override fun setFollowStatus(userId: String, curFollowed: Boolean): Flow<String> =
        flowOf({ _: Any? -> userId }) { api.follow(userId, if (curFollowed) 0 else 1) }

    override fun searchUsers(pagingParam: PagingRequest<FindUserModel>, words: String): Flow<PagingResult<FindUserModel>> =
        flowOf({ resp: RespResponsePaging<RespFindUserItem> ->
            val items = resp.list.map { FindUserModel(it.userId, it.nick, it.avatar, it.adminLevel > 0, it.isFollow, it.isFans) }
            // More pages remain while curPage < totalPage, so page 2 of 3 gives true and 3 of 3
            // gives false; the found users are appended to those already loaded.
            PagingResult(pagingParam.page, pagingParam.page + 1, resp.totalPage, pagingParam.pageSize, resp.curPage < resp.totalPage, pagingParam.items + items)
        }) { searchApi.searchUsers(QueryParams(pagingParam.page, pagingParam.pageSize, null), words) }

    override fun pageUserList(userId: String, type: Int, pagingParam: PagingRequest<PersonalUser>): Flow<PagingResult<PersonalUser>> =
        flowOf({ resp: RespResponsePaging<RespPersonalUserItem> ->
            PagingResult(pagingParam.page, pagingParam.page + 1, resp.totalPage, pagingParam.pageSize, resp.curPage < resp.totalPage,
                pagingParam.items + resp.list.map(UserItemMapper::convert))
        }) {
            val query = QueryParams(pagingParam.page, pagingParam.pageSize, null)
            // Type 0 gives follows, 1 gives fans, and any other value, 2 included, goes to
            // getNewUserPageList.
            when (type) {
                0 -> api.getUserFollowPageList(query, userId)
                1 -> api.getFansPageList(query, userId)
                else -> api.getNewUserPageList(query, userId)
            }
        }

    override fun fetchTodayGrades(): Flow<List<app.grade.model.TalsaVioRecord>> =
        flowOf({ it: List<game.hero.data.network.entity.grade.RespGradeTodayRecord?>? -> it.orEmpty().filterNotNull().map(app.grade.mapper.TalsaVioMapper::convert) }) { api.getDayExperienceLogList() }

    /**
     * A null answer makes checkNotNull throw, which fails the flow.
     */
    override fun fetchGrades() = flowOf({ it: game.hero.data.network.entity.grade.RespGradeHomeInfo? -> app.grade.mapper.AlroDorMapper.map(checkNotNull(it)) }) { api.getLevelInfo() }

    override fun loadUserAlbums(userId: String?, pagingParam: PagingRequest<album.AlbumItem>): Flow<PagingResult<album.AlbumItem>> =
        albums(pagingParam) {
            // A null userId means the signed-in user's own albums.
            api.getUserCollection(userId ?: checkNotNull(AppState.userInfo.value) { "not signed in" }.userId,
                QueryParams(pagingParam.page, pagingParam.pageSize, null))
        }

    override fun getCollectedAlbums(pagingParam: PagingRequest<album.AlbumItem>): Flow<PagingResult<album.AlbumItem>> =
        albums(pagingParam) { api.getCollectionLogList(QueryParams(pagingParam.page, pagingParam.pageSize, null)) }

    // The server sends the whole list: one page.
    private fun albums(pagingParam: PagingRequest<album.AlbumItem>, call: suspend () -> List<game.hero.data.network.entity.album.list.RespAlbumItem?>?) =
        flowOf({ it: List<game.hero.data.network.entity.album.list.RespAlbumItem?>? ->
            val items = it.orEmpty().filterNotNull().map { a ->
                album.AlbumItem(a.id, emptyList(), a.apkCount, a.title, groupfile.TimeType.Created, a.createdTime, 0)
            }
            // The whole list comes in one answer, so the result holds only these items, with total
            // 1 and no further page; items loaded before are not kept.
            PagingResult(pagingParam.page, pagingParam.page + 1, 1, pagingParam.pageSize, false, items)
        }, block = call)

    // The server sends the whole list: one page.
    override fun loadLikes(pagingParam: PagingRequest<userlike.UserLikeRecord>): Flow<PagingResult<userlike.UserLikeRecord>> =
        flowOf({ it: List<game.hero.data.network.entity.resp.RespUserLikeRecord?>? ->
            val items = it.orEmpty().filterNotNull().map { r ->
                userlike.UserLikeRecord(r.id, userlike.UserLikeRecord.Apk(r.apkId, r.name, r.icon, r.packageName, r.versionCode), r.likeCount, r.createdAt, r.status == 1)
            }
            PagingResult(pagingParam.page, pagingParam.page + 1, 1, pagingParam.pageSize, false, items)
        }) {
            // Only the signed-in user's likes are asked for.
            api.getLikeGames(QueryParams(pagingParam.page, pagingParam.pageSize, null), checkNotNull(AppState.userInfo.value) { "not signed in" }.userId)
        }

    override fun loadReserves(pagingParam: PagingRequest<record.UserReserveRecord>): Flow<PagingResult<record.UserReserveRecord>> =
        flowOf({ it: List<game.hero.data.network.entity.resp.RespUserReserveRecord>? ->
            val items = it.orEmpty().map { r -> record.UserReserveRecord(r.apkId, r.name, r.icon, r.pkgName, r.reserveCount, r.publishTime, r.isPublish, r.versionCode) }
            // The answer's isPublish becomes isAvailable.
            PagingResult(pagingParam.page, pagingParam.page + 1, 1, pagingParam.pageSize, false, items)
        }) {
            api.getSubscribeList(QueryParams(pagingParam.page, pagingParam.pageSize, null), checkNotNull(AppState.userInfo.value) { "not signed in" }.userId)
        }

    override fun pageStockUsers(pagingParam: PagingRequest<userstock.UserStockRecord>, userId: String?, filter: game.hero.data.entity.personal.PersonalStockFilterParam, keyword: String?) =
        flowOf({ it: List<game.hero.data.network.entity.resp.RespUserSockRecord?>? ->
            val items = it.orEmpty().filterNotNull().map { r ->
                val status = when (r.verifyStatus) {
                    // verifyStatus 0 gives Verifying, 1 gives Pass with the download count, and
                    // any other value gives Refuse with the server's remark; each carries
                    // updatedAt.
                    0 -> game.hero.data.entity.user.UserStockApkStatus.Verifying(r.updatedAt)
                    1 -> game.hero.data.entity.user.UserStockApkStatus.Pass(r.updatedAt, r.downloadCount)
                    else -> game.hero.data.entity.user.UserStockApkStatus.Refuse(r.updatedAt, r.remark)
                }
                // Record type 1 gives Short and any other value gives Long.
                userstock.UserStockRecord(r.id, userstock.UserStockRecord.Apk(r.apkId, r.name, r.icon, r.packageName, r.versionCode), status,
                    if (r.type == 1) userstock.UserStockRecord.Type.Short else userstock.UserStockRecord.Type.Long)
            }
            PagingResult(pagingParam.page, pagingParam.page + 1, 1, pagingParam.pageSize, false, items)
        }) {
            // filter.type and the keyword, which is empty when null, narrow the list on the
            // server.
            api.getRecruitList(QueryParams(pagingParam.page, pagingParam.pageSize, null), filter.type,
                userId ?: checkNotNull(AppState.userInfo.value) { "not signed in" }.userId, keyword.orEmpty())
        }

    // The server toggles the reservation.
    override fun cancelReserve(apkId: String): Flow<Boolean> = flowOf({ it: Boolean -> it }) { apkApi.subscribe(apkId) }

    /**
     * The second argument is always 1; the third is 0 to take the like back and 1 to like.
     */
    override fun likeApk(apkId: String, cancel: Boolean): Flow<Unit> = flowOf({ }) { apkApi.likeApk(apkId, 1, if (cancel) 0 else 1) }

    /** Sends the change; once the server took it, the shared user shows it too. */
    private fun update(param: ReqUserInfoUpdateParam, change: UserInfo.() -> UserInfo): Flow<Unit> =
        flowOf({ }) { api.updateUserInfo(param) }
            .onEach { AppState.userInfo.value?.let { AppState.setUserInfo(it.change()) } }

    // ---- the manage-user page
    override fun loadManageInfo(userId: String, groupId: String?): Flow<setting.UserInfo> = flowOf({ r: RespUserManageInfo ->
        setting.UserInfo(SimpleUserInfo(userId, r.nick, r.avatar), r.appVersion, r.inBlackList, r.banChat > 0, r.banSquare > 0,
            r.banDownload > 0, r.banUpload > 0, r.isGroupManager, r.canSetGroupManager, r.canKick, r.isSsrManager)
    }) { api.getUserSettingInfo(userId, groupId) }

    override fun resetUserInfo(userId: String, mode: Mode): Flow<Unit> = flowOfResponse { api.banAvatar(userId, mode.value) }

    /**
     * ManageUserSuspend is built with the settings, this repository and the user id, then invoked
     * inside the response flow.
     */
    override fun updateGroupManage(userId: String, settings: UserManageSettings): Flow<Unit> =
        flowOfResponse { ManageUserSuspend(settings, this, userId)() }

    // Both send the current state; the server turns it over.
    override fun setInBanList(userId: String, inBanList: Boolean): Flow<Unit> =
        flowOfResponse { api.addUserBlackList(ReqBanUserParam(userId, if (inBanList) -1 else 1)) }

    /**
     * isManager is sent as given, unlike the ban list, which sends -1 for true and 1 for false.
     */
    override fun setManager(userId: String, isManager: Boolean): Flow<Unit> = flowOfResponse { api.setUserRole(userId, isManager) }

    // ---- the play and download records; the play list comes whole: one page
    private fun uidOrMine(userId: String?) = userId ?: checkNotNull(AppState.userInfo.value) { "not signed in" }.userId

    /**
     * words narrows the list on the server, and uidOrMine is called only when the request runs;
     * null elements are dropped, and createdAt becomes the record's time.
     */
    override fun loadPlayRecords(pagingParam: PagingRequest<record.PlayRecord>, userId: String?, words: String) =
        flowOf({ it: List<game.hero.data.network.entity.resp.RespUserPlayRecord?> ->
            val items = it.filterNotNull().map { r -> record.PlayRecord(record.RecordApk(r.apkId, r.name, r.icon, r.packageName), r.createdAt) }
            // One closing page, with total 1 and no more pages, holding just these items.
            PagingResult(pagingParam.page, pagingParam.page + 1, 1, pagingParam.pageSize, false, items)
        }) { api.getLocalGames(QueryParams(pagingParam.page, pagingParam.pageSize, null), words, uidOrMine(userId)) }

    /**
     * Download records are paged: new records are appended to the loaded ones, and more remain
     * while curPage < totalPage.
     */
    override fun loadDownloadRecords(pagingParam: PagingRequest<record.UserDloadRecord>, userId: String?, words: String) =
        flowOf({ resp: RespResponsePaging<game.hero.data.network.entity.user.RespUserDloadRecord> ->
            PagingResult(pagingParam.page, pagingParam.page + 1, resp.totalPage, pagingParam.pageSize, resp.curPage < resp.totalPage,
                pagingParam.items + resp.list.map { r -> record.UserDloadRecord(r.id, record.RecordApk(r.apkId, r.name, r.icon, r.packageName), r.createdAt) })
        }) { api.getDownloadLogPageList(QueryParams(pagingParam.page, pagingParam.pageSize, null), uidOrMine(userId), words) }
    // ---- binding a phone and an e-mail; a bind reloads the signed-in user
    private val commonApi: app.network.api.CommonApi by koin.inject()

    override fun sendSmsCode(phone: String): Flow<Unit> = flowOfResponse { commonApi.sendSmsCode(phone) }

    /**
     * An empty list means the phone was bound. Collecting loadMineInfo inside onEach reloads the
     * user first, so the list is emitted only after AppState holds the new user, and a failed
     * reload fails this flow.
     */
    override fun bindPhone(phone: String, code: String, uid: String?): Flow<List<UserInfo>> =
        flowOf({ it: List<game.hero.data.network.entity.resp.RespUserInfo>? -> it.orEmpty().map(UserInfoMapper::map) }) { api.bindPhone(phone, code, uid) }
            .onEach { if (it.isEmpty()) loadMineInfo().collect() }

    /**
     * A null result means the e-mail was bound and starts the same reload as bindPhone; otherwise
     * the holder's id, nick and avatar come back and nothing is reloaded.
     */
    override fun bindEmail(email: String, code: String): Flow<SimpleUserInfo?> =
        flowOf({ it: app.account.model.RespSimpleUserInfo? -> it?.let { r -> SimpleUserInfo(r.id, r.nick, r.avatarUrl) } }) {
            // Retrofit 2.9 takes a null body for a non-null one and throws: the e-mail was bound
            try { api.bindEmail(game.hero.data.network.entity.user.ReqBindEmailParam(email, code)) } catch (e: NullPointerException) { null }
        }.onEach { if (it == null) loadMineInfo().collect() }

    /**
     * No reload follows here, unlike the two bind calls.
     */
    override fun confirmEmail(email: String, code: String, uid: String): Flow<Unit> =
        flowOfResponse { api.bindUnionAccount(game.hero.data.network.entity.user.ReqConfirmEmailParam(email, code, uid)) }

    /**
     * toParam turns the request into flowPagingOf2's paging, and toResult turns its answer back
     * with the same pageSize. The three post lists differ only in the API call and the mapper.
     */
    override fun pageSquareItems(pagingParam: PagingRequest<game.hero.data.entity.square.SquareItem>, userId: String?, input: String) =
        flowPagingOf2(pagingParam.toParam(), { r: game.hero.data.network.entity.community.RespApkCommunityItem -> game.hero.data.repository.toSquareItem(r) }) { api.getUserPostPageList(it, input, uidOrMine(userId)) }
            .map { it.toResult(pagingParam.pageSize) }

    override fun searchSquareItems(pagingParam: PagingRequest<game.hero.data.entity.square.SquareItem>, userId: String?, input: String) =
        flowPagingOf2(pagingParam.toParam(), { r: game.hero.data.network.entity.community.RespApkCommunityItem -> game.hero.data.repository.toSquareItem(r) }) { api.getCollectPostPageList(it, input, uidOrMine(userId)) }
            .map { it.toResult(pagingParam.pageSize) }

    /**
     * Replies map through ReplyItemMapper.convert instead of toSquareItem.
     */
    override fun searchUserPosts(pagingParam: PagingRequest<reply.PersonalReplyInfo>, userId: String?, input: String) =
        flowPagingOf2(pagingParam.toParam(), personal.reply.map.ReplyItemMapper::convert) { api.getUserCommentPageList(it, input, uidOrMine(userId)) }
            .map { it.toResult(pagingParam.pageSize) }
}
