/*
 * Serves the signed-in user's profile and other users' data as cold Kotlin Flows built from
 * UserApi calls, and sends profile edits. Each load hands a request lambda and a mapper to a
 * BaseRepository helper, so nothing is sent until the returned flow is collected. Own user info
 * and settings live in companion StateFlows, so every instance and the static helpers share them.
 * Several edits call emitRefresh. The collector started in init debounces those signals and reruns
 * loadMineInfo, whose result is written into userInfoState and seen by userInfoFlow observers.
 */
package game.hero.data.repository

import upload.UploadImage
import paging.PagingRequest
import paging.PagingResult
import profile.DownloadRecordItem
import profile.FollowStateFlow
import profile.PersonalStockItem
import profile.PlayHistoryItem
import profile.ReplyItem
import profile.ReserveItem
import profile.TaskStatus
import profile.UserInfo
import profile.UserManageSettings
import game.hero.common.GameCommonStore
import game.hero.data.entity.ShareApkInfo
import game.hero.data.entity.personal.PersonalStockFilterParam
import game.hero.data.entity.square.SquareItem
import game.hero.data.network.api.UserApi
import game.hero.data.network.entity.req.ReqUserInfoUpdateParam
import game.hero.data.repository.base.BaseRepository
import game.hero.data.repository.mapper.UserManageInfoMapper
import game.hero.data.repository.mapper.apk.ShareApkMapper
import game.hero.data.repository.mapper.grade.GradeHomeInfoMapper
import game.hero.data.repository.mapper.grade.GradeRecordMapper
import game.hero.data.repository.mapper.personal.PersonalReplyMapper
import game.hero.data.repository.mapper.personal.PersonalUserMapper
import game.hero.data.repository.mapper.square.SquareItemMapper
import game.hero.data.repository.mapper.user.PlayRecordMapper
import game.hero.data.repository.mapper.user.UserBindInfoMapper
import game.hero.data.repository.mapper.user.UserDloadRecordMapper
import game.hero.data.repository.mapper.user.UserInfoMapper2
import game.hero.data.repository.mapper.user.UserLikeMapper
import game.hero.data.repository.mapper.user.UserSockRecordMapper
import game.hero.data.repository.mapper.AlbumItemMapper
import game.hero.data.repository.mapper.UserReserveRecordMapper
import game.hero.lib.im.ImClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import org.koin.core.Koin
import album.AlbumItem
import personal.PersonalUserItem
import repository.BindAccountInfo
import repository.UserRepository
import session.UserSessionInfo
import post.PostListItem
import grade.GradeHomeInfo
import grade.GradeRecord

/**
 * Acts as its own CoroutineScope through coroutineContext. The refresh collector, however, runs in
 * the scope that lifecycleScope.launchWhenResumed provides.
 */
class UserRepositoryImpl(koin: Koin) : BaseRepository(koin),
    UserRepository, CoroutineScope {

    /**
     * SupervisorJob keeps a failing child in this scope from cancelling its siblings or the scope
     * itself.
     */
    private val scopeContext: CoroutineContext = Dispatchers.Main + SupervisorJob()

    /**
     * koin.inject resolves lazily, so UserApi only has to be registered by the time api is first
     * read, not when this object is built.
     */
    private val apiLazy = koin.inject<UserApi>()

    /**
     * Lazy as well. The first read is in banUser's onCompletion.
     */
    private val imManagerLazy = koin.inject<ImClient>()

    override val coroutineContext: CoroutineContext
        get() = scopeContext

    private val api: UserApi
        get() = apiLazy.value

    private val imManager: ImClient
        get() = imManagerLazy.value

    init {
        // launchWhenResumed runs the block only while the lifecycle is at least RESUMED and
        // suspends it otherwise. A refresh emitted while paused therefore waits for resume.
        lifecycleScope.launchWhenResumed {
            // Reload the own user info whenever a refresh is requested
            refreshFlow.debounce(500)
                .onEach {
                    // The empty catch swallows load errors. Without it, a failed reload would end
                    // the onEach collector, and later refreshes would never load. The debounce
                    // means three refreshes within 500 ms cause one load, 500 ms after the last.
                    loadMineInfo().catch { }.collect()
                }.flowOn(Dispatchers.Main).launchIn(this)
            // refreshFlow has no replay, so an emit made while no collector is subscribed is
            // dropped. This initial emit waits until the collector has subscribed to trigger the
            // first load.
            launch {
                refreshFlow.subscriptionCount.first { it > 0 }
                emitRefresh()
            }
        }
    }

    /**
     * Backed by the shared companion state, so observers first get the default UserInfo() and then
     * each stored result.
     */
    private val userInfoFlow: Flow<UserInfo> = userInfoState
    override fun userInfoFlowGetter(): Flow<UserInfo> {
        return userInfoFlow
    }

    override val settingsFlow: Flow<FollowStateFlow>
        get() = settingsState


    /**
     * Returns a synchronous snapshot. This is the default UserInfo() until a loadMineInfo result
     * has been stored.
     */
    override fun getCurrentUserInfo(): UserInfo = userInfoState.value

    override fun loadMineInfo(): Flow<UserInfo> {
        // getUserInfo is called with a null id. The onEach then stores each mapped value as the
        // shared own user info.
        return flowOfNetStateDefaults(UserInfoMapper2::map) { api.getUserInfo(null) }
            .onEach {
                setUserInfo(it)
            }
    }

    override fun loadUserInfo(userId: String): Flow<UserInfo> {
        // Uses the same mapping as loadMineInfo but stores nothing. Viewing another user leaves
        // getCurrentUserInfo unchanged.
        return flowOfNetStateDefaults(UserInfoMapper2::map) { api.getUserInfo(userId) }
    }

    override fun loadUserSessionInfo(
        userId: String,
        sessionId: String?
    ): Flow<UserSessionInfo> {
        // When sessionId is null, the lambda returns null without any request. What happens then
        // is decided by the helper.
        return flowOfNetStateDefaults(UserManageInfoMapper(userId)::map) {
            sessionId?.let { id ->
                api.getUserSessionInfo(sessionId = id, viewUserId = userId)
            }
        }
    }

    override fun getSettings(): FollowStateFlow {
        return settingsState.value
    }

    override fun loadLikeList(pagingParam: PagingRequest<TaskStatus>): Flow<PagingResult<TaskStatus>> {
        // The helper supplies the paging argument as it, and the lambda forwards it as the first
        // API argument.
        return flowOfPagedListNetState(pagingParam, UserLikeMapper::map) { api.getLikeList(it, null) }
    }

    override fun loadReserveList(pagingParam: PagingRequest<ReserveItem>): Flow<PagingResult<ReserveItem>> {
        return flowOfPagedListNetState(pagingParam, UserReserveRecordMapper::map) { api.getReserveList(it, null) }
    }

    override fun loadUserAlbum(
        userId: String?,
        pagingParam: PagingRequest<AlbumItem>
    ): Flow<PagingResult<AlbumItem>> {
        return flowOfPagedListNetState(pagingParam, AlbumItemMapper::map) {
            api.getAlbumList(userId, it)
        }
    }

    override fun loadCollectAlbum(pagingParam: PagingRequest<AlbumItem>): Flow<PagingResult<AlbumItem>> {
        return flowOfPagedListNetState(pagingParam, AlbumItemMapper::map) {
            api.getCollectAlbumList(it)
        }
    }

    override fun loadAlroDorInfo(): Flow<GradeHomeInfo> {
        return flowOfNetStateDefaults(GradeHomeInfoMapper::map) { api.getAlroDor() }
    }

    override fun loadTalsaVioRecord(): Flow<List<GradeRecord>> {
        return flowOfNetStateDefaults(GradeRecordMapper::map) { api.getTalsaVioRecord() }
    }

    override fun loadPlayHistoryList(
        pagingParam: PagingRequest<PlayHistoryItem>,
        reqPlayTime: String?,
        reqPlayUserId: String?
    ): Flow<PagingResult<PlayHistoryItem>> {
        // The API takes the user id before the time, while this method receives them the other way
        // round. Keep the order when editing.
        return flowOfPagedListNetState(pagingParam, PlayRecordMapper::map) {
            api.getPlayHistory(
                it,
                reqPlayUserId,
                reqPlayTime
            )
        }
    }

    override fun loadPostsList(
        pagingParam: PagingRequest<SquareItem>,
        reqPlayTime: String?,
        userId: String?
    ): Flow<PagingResult<SquareItem>> {
        return flowOfPagedNetStateDefaults(pagingParam, SquareItemMapper::map) {
            // The response goes through mapItems with a lambda that wraps an item in PostListItem,
            // before SquareItemMapper maps it.
            api.getPostsList(it, userId, reqPlayTime).mapItems { item -> PostListItem(item) }
        }
    }

    override fun loadCollectPostsList(
        pagingParam: PagingRequest<SquareItem>,
        reqPlayTime: String?,
        reqUserId: String?
    ): Flow<PagingResult<SquareItem>> {
        return flowOfPagedNetStateDefaults(pagingParam, SquareItemMapper::map) {
            // Same argument swap and wrapping as loadPostsList.
            api.getCollectPostsList(it, reqUserId, reqPlayTime).mapItems { item -> PostListItem(item) }
        }
    }

    override fun updateAvatar(avatarInfo: UploadImage): Flow<String> {
        // The request runs inside onEach on flowOf rather than through a helper. Its result is
        // discarded, and an error from updateUserInfo reaches the collector directly.
        return flowOf(avatarInfo).onEach {
            api.updateUserInfo(
                ReqUserInfoUpdateParam(
                    avatar = avatarInfo.url, avatarType = avatarInfo.type
                )
            )
        }.map {
            // The emitted value is the image url that was passed in, not anything from the server.
            it.url
        }.onEach {
            emitRefresh()
        }
    }

    override fun updateNick(nick: String): Flow<String> {
        // The server response is dropped by map. Collectors get back the nick they sent, and fresh
        // user info arrives only after the debounced refresh.
        return flowOfNetState {
            api.updateUserInfo(ReqUserInfoUpdateParam(nickName = nick))
        }.map {
            nick
        }.onEach {
            emitRefresh()
        }
    }

    override fun updateSignature(signature: String): Flow<String> {
        return flowOfNetState {
            api.updateUserInfo(ReqUserInfoUpdateParam(signature = signature))
        }.map {
            signature
        }.onEach {
            emitRefresh()
        }
    }

    /**
     * The setting is applied before the request. On failure it is set back to the value it held
     * before and the error is rethrown.
     */
    override fun updateHidePlay(hide: Boolean): Flow<Boolean> {
        // This is a fallback in case onStart never ran. The var is captured once per call, so it
        // is shared by every collection of the returned flow.
        var previous = hide.not()
        return flowOfNetState {
            api.updateUserInfo(ReqUserInfoUpdateParam(hideMe = hide))
        }.onStart {
            // update may retry its lambda. The last retry's value is what previous keeps. Example:
            // hideSelfPlayed is false and hide is true, so the setting becomes true and previous
            // becomes false. If the request fails, catch sets it back to false.
            settingsState.update {
                previous = it.hideSelfPlayed
                it.copy(hideSelfPlayed = hide)
            }
        }.map {
            // Unlike the other edits, this one does not emit a refresh. The change is seen at once
            // through settingsState.
            hide
        }.catch {
            settingsState.update {
                it.copy(hideSelfPlayed = previous)
            }
            throw it
        }
    }

    override fun bindPhone(
        phone: String,
        code: String,
        nation: String?
    ): Flow<List<BindAccountInfo>> {
        // nation is forwarded as is, even when null. Each bound-account list emitted triggers a
        // refresh.
        return flowOfNetStateDefaults(UserBindInfoMapper::map) {
            api.bindPhone(phone, code, nation)
        }.onEach {
            emitRefresh()
        }
    }

    override fun loadStockList(
        pagingParam: PagingRequest<PersonalStockItem>,
        reqUserId: String?,
        filter: PersonalStockFilterParam,
        keyword: String?
    ): Flow<PagingResult<PersonalStockItem>> {
        return flowOfPagedListNetState(pagingParam, UserSockRecordMapper::map) {
            api.getStockList(
                it,
                filter.type,
                reqUserId,
                keyword.takeIf { key -> key.isNullOrBlank().not() })
        }
    }

    override fun loadUserDownRecord(
        reqStartTime: String?,
        reqEndTime: String?,
        pagingParam: PagingRequest<DownloadRecordItem>
    ): Flow<PagingResult<DownloadRecordItem>> {
        return flowOfPagedNetStateDefaults(pagingParam, UserDloadRecordMapper::map) {
            api.getUserDloadList(
                it,
                reqStartTime,
                reqEndTime
            )
        }
    }

    override fun loadUserShareApk(): Flow<ShareApkInfo> {
        return flowOfNetStateDefaults(ShareApkMapper::map) {
            // When not logged in, the lambda returns null before any request is made.
            if (!GameCommonStore.isLoggedIn()) return@flowOfNetStateDefaults null
            api.getShareApkInfo()
        }.onEach {
        }
    }

    override fun updateFollowStatus(userId: String, follow: Boolean): Flow<String> {
        // The mapper ignores the response and emits userId. follow=true sends 0, and follow=false
        // sends 1.
        return flowOfNetStateDefaults({ userId }) {
            api.updateFollowStatus(userId, if (follow.not()) 1 else 0)
        }.onEach {
            emitRefresh()
        }
    }

    override fun loadFollowedUserList(
        reqViewId: String?,
        pagingParam: PagingRequest<PersonalUserItem>
    ): Flow<PagingResult<PersonalUserItem>> {
        return flowOfPagedNetStateDefaults(pagingParam, PersonalUserMapper::map) {
            api.getFollowedUserList(it, reqViewId)
        }
    }

    override fun loadFollowerUserList(
        reqViewId: String?,
        pagingParam: PagingRequest<PersonalUserItem>
    ): Flow<PagingResult<PersonalUserItem>> {
        return flowOfPagedNetStateDefaults(pagingParam, PersonalUserMapper::map) {
            api.getFollowerUserList(it, reqViewId)
        }
    }

    override fun loadNewUserList(
        viewId: String?,
        pagingParam: PagingRequest<PersonalUserItem>
    ): Flow<PagingResult<PersonalUserItem>> {
        return flowOfPagedNetStateDefaults(pagingParam, PersonalUserMapper::map) {
            api.getNewUserList(it, viewId)
        }
    }

    override fun loadReplyList(
        pagingParam: PagingRequest<ReplyItem>,
        reqPlayTime: String?,
        reqPlayUserId: String?
    ): Flow<PagingResult<ReplyItem>> {
        return flowOfPagedNetStateDefaults(pagingParam, PersonalReplyMapper::map) {
            api.getReplyList(
                it,
                reqPlayUserId,
                reqPlayTime
            )
        }
    }

    override fun deleteAllPosts(userId: String): Flow<Unit> {
        return flowOfNetState {
            api.deleteAllPosts(userId)
        }
    }

    override fun deleteAllReply(userId: String): Flow<Unit> {
        return flowOfNetState {
            api.deleteAllReply(userId)
        }
    }

    override fun manageUser(userId: String, manageParam: UserManageSettings): Flow<Unit> {
        return flowOfNetState {
            // manageParam is passed before userId, which is the reverse of this method's parameter
            // order.
            api.setUserManageParam(manageParam, userId)
        }
    }

    override fun banUser(userId: String, curBan: Boolean): Flow<Unit> {
        return flowOfNetState {
            // The negation of curBan is sent, so curBan=true sends false.
            api.banUser(userId, curBan.not())
        }.onCompletion {
            // onCompletion runs on success, failure and cancellation, so the ban list is refreshed
            // even when the request fails.
            imManager.refreshBanList()
        }
    }

    override fun toggleSSRManager(userId: String, enable: Boolean): Flow<Unit> {
        return flowOfNetState {
            // The negation of enable is sent, so enable=true sends false.
            api.setSSRManager(userId, enable.not())
        }
    }

    /**
     * State here belongs to the class, not to an instance. Every UserRepositoryImpl and every
     * static caller reads and writes the same flows.
     */
    companion object {
        @Suppress("ObjectPropertyNaming")
        private val userInfoState = MutableStateFlow(UserInfo())

        /**
         * With no replay or buffer, emit suspends until every current subscriber has taken the
         * value. If there is no subscriber, the value is dropped.
         */
        suspend fun emitRefresh() {
            refreshFlow.emit(Unit)
        }

        /**
         * Declared after emitRefresh, but it is only read when emitRefresh is called, so the order
         * of these declarations does not matter.
         */
        private val refreshFlow = MutableSharedFlow<Unit>()


        @Suppress("ObjectPropertyNaming")
        private val settingsState = MutableStateFlow(FollowStateFlow())

        /**
         * Hands out the mutable flow, so code outside this class can change the settings that
         * settingsFlow and getSettings report.
         */
        fun settingsStateFlow(): MutableStateFlow<FollowStateFlow> {
            return settingsState
        }

        fun setUserInfo(userInfo: UserInfo) {
            // This is the same store that loadMineInfo writes to, so a later refresh overwrites
            // whatever is set here.
            userInfoState.value = userInfo
        }

        fun updateUserInfoWith(block: (UserInfo) -> UserInfo) {
            // Applies block to the current value and stores the result in userInfoState.
            userInfoState.value = block(userInfoState.value)
        }
    }
}
