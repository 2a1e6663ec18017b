/*
 * Backs a paged list of ContributeInfo items. The base class asks fetchPage for each page, stores
 * pages in state through withPagingData and reads them back with getPagingData. Creating it also
 * marks the session id from the factory args as read. Each page request is turned into repository
 * parameters, and the results are mapped back using the requested page size.
 */
package game.hero.ui.holder.impl.contribute

import paging.PagingRequest
import paging.PagingResult
import com.airbnb.mvrx.ViewModelContext
import app.im.ImChatService
import app.chat.model.ContributeInfo
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel
import app.chat.data.ImChatRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import paging.PagingData
import paging.toParam
import paging.toResult
import org.koin.core.Koin

class ContributionListVM(
    private val sessionId: String,
    koin: Koin
) : BaseViewModel<ContributionListState, ContributeInfo>(ContributionListState()) {
    private val listRepository: ImChatRepository by koin.inject()
    private val messageRepository: ImChatService by koin.inject()

    init {
        // Marks the session this list was built for as read.
        viewModelScope.launch { messageRepository.markSessionRead(sessionId) }
    }

    override suspend fun fetchPage(
        state: ContributionListState,
        param: PagingRequest<ContributeInfo>
    ): Flow<PagingResult<ContributeInfo>> = listRepository.loadContributeList(param.toParam()).map { it.toResult(param.pageSize) }

    override fun ContributionListState.withPagingData(
        pagingData: PagingData<ContributeInfo>
    ): ContributionListState = copy(pagingData)

    override fun ContributionListState.getPagingData(): PagingData<ContributeInfo> = pagingData

    companion object : ViewModelFactory<ContributionListVM, ContributionListState>() {
        override fun create(context: ViewModelContext, koin: Koin): ContributionListVM {
            // The args must be the session id as a String. Any other type throws
            // ClassCastException.
            return ContributionListVM(context.args as String, koin)
        }

    }

}

/** The contributions list's state: its pages. */
data class ContributionListState(val pagingData: PagingData<ContributeInfo> = PagingData()) : com.airbnb.mvrx.MavericksState
