package game.hero.ui.holder.impl.interactive

import chat.ChatRepository
import com.airbnb.mvrx.ViewModelContext
import game.hero.data.entity.message.InteractiveInfo
import game.hero.data.entity.message.TaskStatus
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel
import im.ImApi
import kotlinx.coroutines.flow.Flow
import org.koin.core.Koin
import paging.PagingData
import paging.PagingRequest
import paging.PagingResult

class InteractiveListVM(
    private val sessionId: String,
    koin: Koin,
) : BaseViewModel<InteractiveListState, InteractiveInfo>(InteractiveListState()) {

    private val store by koin.inject<ImApi>()
    private val repository by koin.inject<ChatRepository>()

    /**
     * The sort mode is read from the state passed in, so each page is loaded in the order the
     * state held when it was requested.
     */
    override suspend fun fetchPage(
        state: InteractiveListState,
        param: PagingRequest<InteractiveInfo>
    ): Flow<PagingResult<InteractiveInfo>> =
        repository.loadPage(state.sortMode, param)

    override fun InteractiveListState.withPagingData(pagingData: PagingData<InteractiveInfo>): InteractiveListState {
        return copy(pagingData = pagingData)
    }

    override fun InteractiveListState.getPagingData(): PagingData<InteractiveInfo> {
        return pagingData
    }

    /**
     * Codes other than the First or Second code fall back to Default; refresh then reloads the
     * list in the new order.
     */
    fun setSortMode(mode: Int) {
        setState {
            copy(
                sortMode = when (mode) {
                    TaskStatus.First.code() -> TaskStatus.First
                    TaskStatus.Second.code() -> TaskStatus.Second
                    else -> TaskStatus.Default
                }
            )
        }
        refresh()
    }

    override fun onActivate() {
        super.onActivate()
        store.subscribeSession(sessionId, null, null)
    }

    companion object Factory : ViewModelFactory<InteractiveListVM, InteractiveListState>() {
        override fun create(context: ViewModelContext, koin: Koin): InteractiveListVM {
            return InteractiveListVM(
                sessionId = context.args as String,
                koin = koin.get<Koin>()
            )
        }
    }
}
