/*
 * View model for an album detail screen: its state holds the album info, a paged list of the
 * album's apps, per-app install button statuses, a search key and a delete progress field.
 * fetchPage loads each page of apps, filtered by the current search key, and on refresh also
 * reloads the album info into state. The collect and follow toggles update state first and roll
 * back if their request flow fails. moreInfoFlow derives the owner-only menu flags from login
 * state and album ownership. The companion factory builds a placeholder state from the screen args
 * and creates the view model with the album and group ids.
 */
package game.hero.ui.holder.impl.detail.album

import album.AlbumApkItem
import album.AlbumDetailInfo
import app.album.AlbumDetailMoreInfo
import app.album.repo.AlbumApkRepository
import app.install.InstallState
import app.message.repository.AppState
import com.airbnb.mvrx.ViewModelContext
import game.hero.data.entity.user.simple.SimpleUserInfo
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import liststate.BtnStatusUpdater
import org.koin.core.Koin
import paging.PagingRequest
import paging.PagingResult
import paging.PagingData
import paging.toParam
import paging.toResult
import repository.UserRepository

class AlbumDetailVM(
    koin: Koin,
    private val albumId: String,
    private val groupId: String?,
    initialState: AlbumDetailState
) : BaseViewModel<AlbumDetailState, AlbumApkItem>(initialState), BtnStatusUpdater {

    /**
     * Maps the base class's paging data onto the state's data field; getPagingData below reads it
     * back from the same field.
     */
    override fun AlbumDetailState.withPagingData(pagingData: PagingData<AlbumApkItem>): AlbumDetailState {
        return copy(data = pagingData)
    }

    override fun AlbumDetailState.getPagingData(): PagingData<AlbumApkItem> {
        return data
    }

    override fun updateBtnStatus(apkId: String, pkgName: String, btnStatus: InstallState) {
        // Keyed by apkId only, so a later status for the same apkId replaces the earlier one.
        setState { copy(btnStatus = this.btnStatus + (apkId to btnStatus)) }
    }

    private val selfPostsFlow: Flow<Boolean> by lazy {
        // distinctUntilChanged keeps changes to other state fields from re-emitting the same
        // isSelf value.
        stateFlow.map { it.info.isSelf }.distinctUntilChanged()
    }

    fun deleteAllAlbum() {
        // Both delete actions report progress through the same deleteAlbumState field: this one
        // calls deleteAlbum, while deleteCurAlbum calls hideAlbum.
        loadData(AlbumDetailState::deleteAlbumState, { copy(deleteAlbumState = it) }) {
            albumRepo.deleteAlbum(albumId)
        }
    }

    fun deleteCurAlbum() {
        loadData(AlbumDetailState::deleteAlbumState, { copy(deleteAlbumState = it) }) {
            albumRepo.hideAlbum(albumId)
        }
    }

    /**
     * Lists the album's apps whose names hold [key] (all of them for null or empty).
     */
    fun confirmSearch(key: String?) {
        // The key has to be in state before refresh, because fetchPage reads state.searchKey; null
        // is sent as an empty string.
        setState { copy(searchKey = key) }
        refresh()
    }

    /**
     * 收藏
     */
    fun toggleCollect() {
        viewModelScope.launch(Dispatchers.Default) {
            val state = awaitState()
            val info = state.info
            val wasCollected = info.isCollected
            val newStatus = !info.isCollected
            // For example, collectCount 5 with isCollected true becomes 4 and not collected; when
            // not collected, it becomes 6.
            var newCount = if (wasCollected) info.collectCount - 1 else info.collectCount + 1
            setState {
                copy(
                    info = info.copy(
                        isCollected = newStatus,
                        collectCount = newCount
                    )
                )
            }
            // Called with the old status, wasCollected, after the optimistic update. Errors from the
            // request are caught, so they never reach viewModelScope.
            val flow = albumRepo.collectAlbum(albumId, wasCollected)
            flow.catch {
                // info is the snapshot from before the toggle, so the rollback restores both the
                // old flag and the old count, such as 5, while this.info keeps any other changes
                // made since.
                setState { copy(info = this.info.copy(isCollected = wasCollected, collectCount = info.collectCount)) }
            }.launchIn(this)
        }
    }

    /**
     * 关注/取关
     */
    fun toggleFollow() {
        viewModelScope.launch(Dispatchers.Default) {
            val state = awaitState()
            val info = state.info
            setState {
                copy(
                    info = info.copy(
                        isFollowed = !info.isFollowed
                    )
                )
            }
            // info was captured before setState, so this passes the follow status from before the
            // toggle, in the same way toggleCollect passes wasCollected.
            val flow = userRepo.setFollowStatus(info.user.userId, info.isFollowed)
            flow.catch {
                // Restores the follow flag from the pre-toggle snapshot; other info fields keep
                // their current values.
                setState { copy(info = this.info.copy(isFollowed = info.isFollowed)) }
            }.launchIn(this)
        }
    }

    val moreInfoFlow: Flow<AlbumDetailMoreInfo> by lazy {
        AppState.userInfo
            .map { it != null }
            .distinctUntilChanged()
            .combine(selfPostsFlow) { isLogin, isSelf -> (isLogin && isSelf).let { AlbumDetailMoreInfo(it, it, it) } }
            .distinctUntilChanged()
    }

    /**
     * Resolved from Koin lazily, on first access.
     */
    private val albumRepo: AlbumApkRepository by koin.inject()
    private val userRepo: UserRepository by koin.inject()

    override suspend fun fetchPage(
        state: AlbumDetailState,
        param: PagingRequest<AlbumApkItem>
    ): Flow<PagingResult<AlbumApkItem>> {
        val dataFlow = albumRepo.searchAlbumItems(
            param.toParam(),
            albumId,
            groupId,
            state.searchKey.orEmpty(),
        ).map { it.toResult(param.pageSize) }
        // Pages after the first return only the item flow, without reloading the album info.
        if (!param.isRefresh) return dataFlow
        // On refresh the album info is loaded again and attached to the page
        val topDataFlow = albumRepo.getAlbumContents(
            albumId,
            param.toParam(),
            groupId
        )
        // combine emits once both flows have emitted and again whenever either emits; each
        // emission writes the latest info into state and passes the page through.
        return topDataFlow.combine(dataFlow) { info, response -> setState { copy(info = info) }; response }
    }

    companion object : ViewModelFactory<AlbumDetailVM, AlbumDetailState>() {
        override fun initialState(viewModelContext: ViewModelContext): AlbumDetailState {
            // The cast throws if args is not an AlbumDetailArgs.
            val args = viewModelContext.args as AlbumDetailArgs
            // Placeholder info, shown until the first refresh replaces it: a null title becomes
            // empty, and the cover is the first icon, or null when the list is empty.
            val info = AlbumDetailInfo(
                args.title ?: "",
                "",
                args.apkCount,
                args.iconList.firstOrNull(),
                SimpleUserInfo("", "", ""),
                true,
                false,
                false,
                0L,
                0L,
                0,
                0,
                0,
                0,
                args.iconList
            )
            return AlbumDetailState(info)
        }

        override fun create(
            context: ViewModelContext,
            koin: Koin,
            state: AlbumDetailState
        ): AlbumDetailVM {
            val args = context.args as AlbumDetailArgs
            return AlbumDetailVM(
                koin,
                args.albumId,
                args.groupId,
                state
            )
        }
    }
}
