/*
 * Loads a paged, searchable list of GroupPlusUser entries for one group through the paging support
 * in BaseViewModel. fetchPage sends the group id and type from args, the state's search words and
 * the paging request to the repository, then turns each emission into a PagingResult sized by the
 * requested page size. withPagingData and getPagingData let the base class read and replace the
 * paging data inside DraneTorListState. search stores new words and then calls refresh.
 */
package app.dranetor

import app.chat.data.ImChatRepository
import app.chat.model.GroupPlusUser
import com.airbnb.mvrx.ViewModelContext
import core.viewmodel.ViewModelFactoryBase
import game.hero.ui.holder.impl.chat.group.plus.DraneTorListArgs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import game.hero.ui.holder.base.vm.BaseViewModel
import org.koin.core.Koin
import paging.PagingData
import paging.PagingRequest
import paging.PagingResult
import paging.toParam
import paging.toResult

class DraneTorListViewModel(koin: Koin, private val args: DraneTorListArgs) :
    BaseViewModel<DraneTorListState, GroupPlusUser>(DraneTorListState()) {

    // The root scope is taken at construction; the repository is resolved on first use.
    private val service by koin.inject<ImChatRepository>()

    override suspend fun fetchPage(
        state: DraneTorListState,
        param: PagingRequest<GroupPlusUser>
    ): Flow<PagingResult<GroupPlusUser>> {
        // The search words come from the state passed in, so a fetch uses whatever words search
        // last stored.
        return service.loadGroupPlusUser(args.groupId, state.searchWords, args.type, param.toParam())
            .map { it.toResult(param.pageSize) }
    }

    override fun DraneTorListState.withPagingData(
        pagingData: PagingData<GroupPlusUser>
    ): DraneTorListState {
        return copy(pagingData = pagingData)
    }

    override fun DraneTorListState.getPagingData(): PagingData<GroupPlusUser> {
        return pagingData
    }

    fun search(searchWords: String) {
        setState {
            // Only changed words clear the paging data; the same words keep the current state, but
            // refresh still runs.
            if (searchWords != this.searchWords) {
                copy(
                    searchWords = searchWords,
                    pagingData = pagingData.reset()
                )
            } else {
                this
            }
        }
        refresh()
    }

    companion object : ViewModelFactoryBase<DraneTorListViewModel, DraneTorListState>() {
        /**
         * Receives the Mavericks context and the Koin container, and passes both the container and
         * the screen args into the view model.
         */
        override fun create(
            context: ViewModelContext,
            koin: Koin
        ): DraneTorListViewModel {
            // context.args() must hold a DraneTorListArgs, or the cast throws
            // ClassCastException.
            return DraneTorListViewModel(koin, context.args())
        }
    }
}
