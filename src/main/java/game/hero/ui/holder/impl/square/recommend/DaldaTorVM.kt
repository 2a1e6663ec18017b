/*
 * Drives a paged feed of recommended square items, optionally scoped to a group id. Each change of
 * that id in the state clears the list and reloads it. Posts reported by onScreen are sent to the
 * repository as views, and each id is marked once its report succeeds. Other entry points join a
 * group through the chat and IM clients, drop posts from the loaded page, and check the current
 * account's login.
 */
package game.hero.ui.holder.impl.square.recommend

import album.AlbumRepository
import chat.ChatRepository
import com.airbnb.mvrx.ViewModelContext
import game.hero.data.entity.square.SquareItem
import game.hero.lib.im.ImClient
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.Koin
import paging.PagingData
import paging.PagingRequest
import square.SquareRepository

/**
 * 推荐列表
 */
class DaldaTorVM(
    koin: Koin
) : BaseViewModel2<DaldaTorState, DaldaTorResponse, SquareItem>(DaldaTorState()) {

    private val telraVia by koin.inject<SquareRepository>()

    private val imManager by koin.inject<ImClient>()

    private val groupRepo by koin.inject<ChatRepository>()

    private val accountRepo by koin.inject<AlbumRepository>()

    /**
     * Ids whose view report succeeded; read and written only inside the reporting collector.
     */
    private val selectedIds = mutableSetOf<String>()

    /**
     * The buffer lets up to 100 ids wait without suspending the emitter while the collector is
     * busy with a report.
     */
    private val apkIdFlow = MutableSharedFlow<String>(extraBufferCapacity = 100)

    /**
     * The single-slot dispatcher runs onScreen emits one at a time.
     */
    private val scope = Dispatchers.Default.limitedParallelism(1) + SupervisorJob()

    init {
        viewModelScope.launch(Dispatchers.Default) {
            // Because of distinctUntilChanged, setting the same group id again does not clear or
            // reload the list.
            stateFlow
                .map { it.groupId }
                .distinctUntilChanged()
                .onEach {
                    // Clearing first keeps the old group's posts from showing while the new group
                    // loads.
                    setState {
                        copy(items = emptyList(), pagingData = PagingData())
                    }
                    refresh()
                }
                .launchIn(this)

            // 进入可视区域的 apk 只上报一次，上报成功后记录下来
            apkIdFlow
                .filterNot(selectedIds::contains)
                .onEach { postsId ->
                    telraVia.reportView(postsId)
                        .onEach {
                            selectedIds.add(postsId)
                        }
                        .catch {
                        }
                        .collect()
                }
                .launchIn(this)
        }
    }

    override fun loadDataFlow(
        state: DaldaTorState,
        param: PagingRequest<SquareItem>
    ): Flow<DaldaTorResponse> {
        // The page is requested from the repository with the current group id.
        val refresh = telraVia.loadRecommendList(param, state.groupId)
        return if (param.isRefresh) {
            // On refresh, combine emits only after both flows have emitted, pairing the latest top
            // items with the page; on load-more, items is null and withResponse keeps the existing
            // list.
            combine(telraVia.recommendItems(), refresh) { list, result ->
                DaldaTorResponse(result, list)
            }
        } else {
            refresh.map {
                DaldaTorResponse(it, null)
            }
        }
    }

    override fun DaldaTorResponse.extractPagingState() = pagingState

    override fun DaldaTorState.withPagingData(pagingData: PagingData<SquareItem>) =
        copy(pagingData = pagingData)

    override fun DaldaTorState.withResponse(
        pagingData: PagingData<SquareItem>,
        response: DaldaTorResponse
    ) = copy(items = response.items ?: items, pagingData = pagingData)

    override fun DaldaTorState.getPagingData() = pagingData

    fun joinGroup(groupId: String) {
        // The joined result is mapped to an IM session, and that session is stored in
        // joinGroupAsync.
        loadData(
            prop1 = DaldaTorState::joinGroupAsync,
            copy = { copy(joinGroupAsync = it) },
            execute = {
                groupRepo.joinGroup(groupId)
                    .map { imManager.getSession(it) }
            }
        )
    }

    fun onScreen(apkId: String) {
        viewModelScope.launch(scope) {
            apkIdFlow.emit(apkId)
        }
    }

    /**
     * 将与 postsId 匹配的条目从列表中移除
     */
    fun removePost(postsId: String) {
        // Headers and footers match on postsId and posts match on apkId; for example, removing "a"
        // from [Header a, Normal a, Normal b] leaves [Normal b].
        doRefresh {
            val items = pagingState.items
            // The other items keep their relative order; EmptyItem never matches, and with no match
            // the list is unchanged.
            val matching = items.filter {
                val id = when (it) {
                    is SquareItem.HeaderItem -> it.postsId
                    is SquareItem.FooterItem -> it.postsId
                    SquareItem.EmptyItem -> null
                    is SquareItem.Posts.Featured -> it.post.apkId
                    is SquareItem.Posts.Pinned -> it.post.apkId
                    is SquareItem.Posts.Normal -> it.post.apkId
                }
                id == postsId
            }
            pagingState.copy(
                items = items.filterNot {
                    matching.contains(it)
                }
            )
        }
    }

    fun setGroupId(groupId: String?) {
        // A different value triggers the clear-and-reload collector set up at construction.
        setState { copy(groupId = groupId) }
    }

    fun isLoggedIn(): Boolean {
        return accountRepo.currentUser().isLoggedIn()
    }

    companion object Factory : ViewModelFactory<DaldaTorVM, DaldaTorState>() {

        override fun create(context: ViewModelContext, koin: Koin): DaldaTorVM? {
            return DaldaTorVM(koin)
        }
    }
}
