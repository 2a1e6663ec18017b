/*
 * Drives the group search screen. setSearchWords stores the query, resets paging and calls
 * refresh. The base view model then pages through fetchPage, which asks the chat repository for
 * matches of the state's search words and converts each batch into a result sized by the request's
 * page size. Typed input is tracked separately from the committed search words.
 */
package recommend

import app.chat.conversation.ConversationItem
import app.chat.data.ImChatRepository
import group.GroupRecommendInfo
import core.search.MsgRecommendActions
import app.im.ImChatService
import paging.PagingData
import paging.PagingRequest
import paging.PagingResult
import paging.toParam
import paging.toResult
import com.ixmerex.csdk.internal.v2.domain.model.entity.Session
import game.hero.ui.holder.base.vm.BaseViewModel
import com.airbnb.mvrx.ViewModelContext
import core.viewmodel.ViewModelFactoryBase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.Koin

class MsgRecommendViewModel(koin: Koin) : BaseViewModel<MsgRecommendState, GroupRecommendInfo>(MsgRecommendState()), MsgRecommendActions {

    companion object : ViewModelFactoryBase<MsgRecommendViewModel, MsgRecommendState>() {

        override fun create(context: ViewModelContext, koin: Koin) = MsgRecommendViewModel(koin)
    }

    private val msgRepo: ImChatRepository by koin.inject()

    private val sessionRepo: ImChatService by koin.inject()

    /**
     * Emits the input each time the state changes, so the same text can be emitted again when
     * another field changes.
     */
    override val inputFlow: Flow<String> = stateFlow.map { it.input }

    /**
     * Finds the session of the group conversation with the given id, or null if there is none.
     */
    fun findSessionByGroupId(groupId: String): Session? = sessionRepo
        .getSessions()
        .filterIsInstance<ConversationItem.Group2>()
        .firstOrNull { it.groupId == groupId }
        ?.info
        ?.session

    override suspend fun fetchPage(
        state: MsgRecommendState,
        param: PagingRequest<GroupRecommendInfo>,
    ): Flow<PagingResult<GroupRecommendInfo>> = msgRepo.searchGroupMembers(param.toParam(), state.searchWords).map { it.toResult(param.pageSize) }

    override fun MsgRecommendState.withPagingData(pagingData: PagingData<GroupRecommendInfo>) = copy(pagingData = pagingData)

    override fun MsgRecommendState.getPagingData() = pagingData

    override fun setSearchWords(text: String) {
        // Paging is reset in the same update as the new words, so the refresh that follows does
        // not start from the previous query's paging data.
        setState {
            copy(
                searchWords = text,
                pagingData = pagingData.reset(),
            )
        }
        refresh()
    }

    override fun updateInput(input: String) = setState { copy(input = input) }
}
