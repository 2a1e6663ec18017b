/*
 * Backs a paged list of interactive items for one chat session. The paging base class calls
 * fetchPage with the current state, and uses withPagingData and getPagingData to write and read
 * page data inside the immutable state. Changing the sort mode swaps the filter in state and then
 * reloads. Creating the view model also marks the session read once, in the background.
 */
package game.hero.ui.holder.impl.interactive

import app.chat.data.ImChatRepository
import com.airbnb.mvrx.ViewModelContext
import interaction.InteractiveInfo
import app.chat.model.ListFilter
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel
import app.im.ImChatService
import interactive.list.InteractiveListUS
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.core.Koin
import paging.PagingData
import paging.PagingRequest
import paging.PagingResult
import paging.toParam
import paging.toResult

class InteractiveListVM(
    private val sessionId: String,
    koin: Koin,
) : BaseViewModel<InteractiveListUS, InteractiveInfo>(InteractiveListUS()) {

    private val store by koin.inject<ImChatService>()
    private val repository by koin.inject<ImChatRepository>()

    /**
     * The filter is read from the state passed in rather than a cached field, so a reload after
     * setSortMode pages under the new filter. Each repository emission is converted using the
     * request's page size.
     */
    override suspend fun fetchPage(
        state: InteractiveListUS,
        param: PagingRequest<InteractiveInfo>
    ): Flow<PagingResult<InteractiveInfo>> =
        repository.loadInteractiveList(state.filter, param.toParam()).map { it.toResult(param.pageSize) }

    override fun InteractiveListUS.withPagingData(pagingData: PagingData<InteractiveInfo>): InteractiveListUS {
        return copy(pagingData = pagingData)
    }

    override fun InteractiveListUS.getPagingData(): PagingData<InteractiveInfo> {
        return pagingData
    }

    /**
     * Any mode that matches neither the Reply nor the Like value falls back to All, so an unknown
     * int still gives a valid filter.
     */
    fun setSortMode(mode: Int) {
        setState {
            copy(
                filter = when (mode) {
                    ListFilter.Reply.value -> ListFilter.Reply
                    ListFilter.Like.value -> ListFilter.Like
                    else -> ListFilter.All
                }
            )
        }
        // Reloads so the list is fetched again under the changed filter instead of keeping pages
        // loaded under the old one.
        refresh()
    }

    init {
        viewModelScope.launch { store.markSessionRead(sessionId) }
    }

    companion object Factory : ViewModelFactory<InteractiveListVM, InteractiveListUS>() {
        override fun create(context: ViewModelContext, koin: Koin): InteractiveListVM {
            // The screen arguments must be the session id as a String; any other type makes this
            // cast throw.
            return InteractiveListVM(
                sessionId = context.args as String,
                koin = koin
            )
        }
    }
}
