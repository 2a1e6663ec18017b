/*
 * Pages interactive items for one session from the injected chat repository, using the filter held
 * in state. The overrides let the base class load a page and read or write paging data in the
 * state copy. When the view model is cleared, it notifies the session listener.
 */
package interactive.list

import apk.paging.PagingRequestParam
import app.chat.data.ImChatRepository
import app.renvera.ImSessionListener
import game.hero.ui.holder.base.vm.BaseViewModel
import com.airbnb.mvrx.ViewModelContext
import core.viewmodel.ViewModelFactoryBase
import model.InteractiveInfo
import model.ListFilter
import org.koin.core.Koin
import paging.PagingData

class InteractiveListViewModel(
    private val sessionId: String,
    koin: Koin,
) : BaseViewModel<InteractiveListUS, InteractiveInfo>(InteractiveListUS()) {

    /**
     * Koin resolves both services lazily on first access, not at construction.
     */
    private val listService by koin.inject<ImChatRepository>()
    private val actionService by koin.inject<ImSessionListener>()

    override suspend fun loadPage(state: InteractiveListUS, param: PagingRequestParam<InteractiveInfo>) =
        listService.searchGroups(state.filter, param)

    override fun InteractiveListUS.withPagingData(
        pagingData: PagingData<InteractiveInfo>
    ) = copy(pagingData = pagingData)

    override fun InteractiveListUS.pagingDataOf() = pagingData

    fun selectFilter(index: Int) {
        setState {
            // Only the ids of First and Second map to those filters; any other index falls back to
            // Default.
            val filter = when (index) {
                ListFilter.First.id() -> ListFilter.First
                ListFilter.Second.id() -> ListFilter.Second
                else -> ListFilter.Default
            }
            copy(filter = filter)
        }
        refresh()
    }

    override fun onCleared() {
        super.onCleared()
        // The listener gets this sessionId with both other arguments null.
        actionService.onSessionSynced(sessionId, null, null)
    }

    companion object Factory : ViewModelFactoryBase<InteractiveListViewModel, InteractiveListUS>() {
        override fun create(context: ViewModelContext, koin: Koin): InteractiveListViewModel {
            // The args must be the session id String; anything else fails the cast.
            return InteractiveListViewModel(context.args as String, koin.get())
        }
    }
}
