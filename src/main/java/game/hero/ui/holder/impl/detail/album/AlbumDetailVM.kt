package game.hero.ui.holder.impl.detail.album

import albuminfo.AlbumDetailInfo
import com.airbnb.mvrx.ViewModelContext
import game.hero.data.entity.ButtonStatus
import game.hero.data.entity.user.simple.SimpleUserInfo
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.status.ButtonStatusListener
import game.hero.ui.holder.base.vm.BaseViewModel2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.core.Koin
import paging.PagingRequest
import paging.PagingResult
import paging.PagingData
import post.AlbumPost
import repository.AlbumRepository
import service.AlbumService

class AlbumDetailVM(
    koin: Koin,
    private val albumId: String,
    private val groupId: String?,
    initialState: AlbumDetailState
) : BaseViewModel2<AlbumDetailState, AlbumDetailResponse, AlbumPost>(initialState), ButtonStatusListener {

    override fun AlbumDetailState.applyResponse(
        pagingData: PagingData<AlbumPost>,
        response: AlbumDetailResponse
    ): AlbumDetailState {
        // Only refresh responses carry info. On later pages it is null, so the current info is
        // kept.
        return copy(
            info = response.info ?: info
        ).addData(pagingData)
    }

    override fun AlbumDetailState.applyPagingData(pagingData: PagingData<AlbumPost>): AlbumDetailState {
        return addData(pagingData)
    }

    override fun AlbumDetailState.getPagingData(): PagingData<AlbumPost> {
        return data
    }

    override fun AlbumDetailResponse.getPagingResult(): PagingResult<AlbumPost>? {
        return pagingResult
    }

    override fun updateBtnStatus(apkId: String, btnStatus: ButtonStatus) {
        setState { addData(data.updateBtnStatus(apkId, btnStatus)) }
    }

    private val selfPostsFlow: Flow<Boolean> by lazy {
        // distinctUntilChanged makes moreInfoFlow recompute only when isSelf actually flips, not
        // on every state change.
        stateFlow.map { it.info.isSelf }.distinctUntilChanged()
    }

    fun deleteAllAlbum() {
        // Both delete actions report through the same deleteAlbumState.
        loadData(AlbumDetailState::deleteAlbumState, { copy(deleteAlbumState = it) }) {
            albumRepo.deleteAllAlbum(albumId)
        }
    }

    fun deleteCurAlbum() {
        loadData(AlbumDetailState::deleteAlbumState, { copy(deleteAlbumState = it) }) {
            albumRepo.deleteCurAlbum(albumId)
        }
    }

    /**
     * 收藏
     */
    fun toggleCollect() {
        viewModelScope.launch(Dispatchers.Default) {
            val state = awaitState()
            val info = state.info
            val ct = info.isCollected
            val newStatus = !info.isCollected
            // The count moves with the toggle. For example, collected with 5 gives 4, and not
            // collected with 5 gives 6.
            var newCt = if (ct) info.collectCount - 1 else info.collectCount + 1
            setState {
                copy(
                    info = info.copy(
                        isCollected = newStatus,
                        collectCount = newCt
                    )
                )
            }
            // Called with the old status ct, after the optimistic update. Errors from the request
            // are caught, so they never reach viewModelScope.
            val flow = albumRepo.toggleCollect(albumId, ct)
            flow.catch { }.launchIn(this)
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
            // toggle, in the same way toggleCollect passes ct.
            val flow = userRepo.toggleFollow(info.user.userId, info.isFollowed)
            flow.catch { }.launchIn(this)
        }
    }

    /**
     * Lazy because userRepo is declared further down. It must be initialised before this flow is
     * first read.
     */
    val moreInfoFlow: Flow<AlbumDetailMoreInfo> by lazy {
        userRepo.userStateFlow()
            .map { it.isLogin }
            .distinctUntilChanged()
            .combine(selfPostsFlow) { isLogin, isSelf -> AlbumDetailMoreInfo(isLogin, isSelf) }
            .distinctUntilChanged()
    }

    private val albumRepo: AlbumService by koin.inject()
    private val userRepo: AlbumRepository by koin.inject()

    override fun createDataFlow(
        state: AlbumDetailState,
        param: PagingRequest<AlbumPost>
    ): Flow<AlbumDetailResponse> {
        val originFlow = albumRepo.loadZallaVia(
            param,
            albumId,
            groupId,
        )
        val dataFlow = originFlow.map { AlbumDetailResponse(null, it) }
        if (!param.isRefresh) return dataFlow
        // On refresh the album info is loaded again and attached to the page
        val topDataFlow = albumRepo.loadAlbumInfo(
            albumId,
            param,
            groupId
        )
        // On refresh each page emission is paired with the latest album info. Nothing is emitted
        // until both flows have produced a value.
        return topDataFlow.combine(dataFlow) { info, response -> response.copy(info = info) }
    }

    companion object : ViewModelFactory<AlbumDetailVM, AlbumDetailState>() {
        override fun initialState(viewModelContext: ViewModelContext): AlbumDetailState {
            val args = viewModelContext.args as AlbumDetailArgs
            // Placeholder info from the args, so the title and cover can show before loadAlbumInfo
            // returns on refresh.
            val info = AlbumDetailInfo(
                args.title ?: "",
                "",
                args.type,
                args.cover,
                SimpleUserInfo("", "", ""),
                true,
                false,
                false,
                0L,
                0L,
                0,
                0,
                0,
                0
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
