package game.hero.ui.holder.impl.contribute

import paging.PagingRequest
import paging.PagingResult
import com.airbnb.mvrx.f1_2
import f4.ImApi
import game.hero.data.entity.message.ContributeInfo
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel
import i4.ChatRepository
import kotlinx.coroutines.flow.Flow
import paging.PagingData
import org.koin.core.Koin

class ContributionListVM(
    private val sessionId: String,
    koin: Koin
) : BaseViewModel<ContributionListState, ContributeInfo>(ContributionListState()) {
    private val listRepository: ChatRepository by koin.inject()
    private val messageRepository: ImApi by koin.inject()

    override fun y() {
        super.y()
        // Runs after the base y() work, using the session id this list was built for.
        messageRepository.updateSession(sessionId, null, null)
    }

    override suspend fun loadPage(
        state: ContributionListState,
        param: PagingRequest<ContributeInfo>
    ): Flow<PagingResult<ContributeInfo>> = listRepository.getContributions(param)

    /**
     * This and readPagingData must use the same field. Otherwise pages written here are never read
     * back.
     */
    override fun ContributionListState.applyPagingData(
        pagingData: PagingData<ContributeInfo>
    ): ContributionListState = copy(pagingData)

    override fun ContributionListState.readPagingData(): PagingData<ContributeInfo> = pagingData

    companion object : ViewModelFactory<ContributionListVM, ContributionListState>() {
        override fun create(context: f1_2, koin: Koin): ContributionListVM {
            // The factory argument must be the session id as a String; any other type throws
            // ClassCastException.
            return ContributionListVM(context.c() as String, koin)
        }

    }

}
