/*
 * Drives a paged, searchable file list for one group. fetchPage asks the repository for pages
 * filtered by the state's searchWords, and the base class reads and writes them through
 * getPagingData and withPagingData. Typed input stays in state until setSearchWords applies it.
 * deleteRecord runs a repository call through loadData, and applyDeleteResult drops the matching
 * item once that call succeeds.
 */
package chat.group.files

import app.list.GroupFileListItem
import paging.PagingData
import paging.PagingRequest
import paging.PagingResult
import paging.toParam
import paging.toResult
import pd.PostsRepository
import core.search.MsgRecommendActions
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import game.hero.ui.holder.base.vm.BaseViewModel
import core.viewmodel.ViewModelFactoryBase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.Koin

class ChatGroupFileListVM(koin: Koin, private val groupId: String) :
    BaseViewModel<ChatGroupFileState, GroupFileListItem>(ChatGroupFileState()),
    MsgRecommendActions {

    private val repository by koin.inject<PostsRepository>()

    override val inputFlow: Flow<String> = stateFlow.map { it.input }

    /**
     * On Success the returned string is treated as an item id, and every loaded item with that id
     * is filtered out. deleteAsync is stored in every case, so loading and failure states reach
     * the UI too.
     */
    private fun applyDeleteResult(
        state: ChatGroupFileState, async: Async<String>
    ): ChatGroupFileState {
        if (async is Success) {
            val success = async()
            val items = state.pagingData.items.filterNot { it.id == success }
            return state.copy(
                pagingData = state.pagingData.withItems(items), deleteAsync = async
            )
        }
        return state.copy(deleteAsync = async)
    }

    fun deleteRecord(recordId: String) {
        loadData(
            ChatGroupFileState::deleteAsync, { applyDeleteResult(this, it) }
        ) { repository.getRecordContent(groupId, recordId) }
    }

    override fun updateInput(input: String) {
        setState { copy(input = input) }
    }

    override fun setSearchWords(text: String) {
        // The paging data is reset before refresh, so the new query starts from its first page
        // rather than continuing the previous one.
        setState { copy(searchWords = text, pagingData = pagingData.reset()) }
        refresh()
    }

    override suspend fun fetchPage(
        state: ChatGroupFileState, param: PagingRequest<GroupFileListItem>
    ): Flow<PagingResult<GroupFileListItem>> {
        // Each emitted repository result is converted to a PagingResult using the request's page
        // size.
        return repository.getPagedGroupSearch(param.toParam(), groupId, state.searchWords).map { it.toResult(param.pageSize) }
    }

    override fun ChatGroupFileState.withPagingData(pagingData: PagingData<GroupFileListItem>): ChatGroupFileState {
        return copy(pagingData = pagingData)
    }

    override fun ChatGroupFileState.getPagingData(): PagingData<GroupFileListItem> = pagingData

    fun toggleDeleteMode() {
        setState {
            copy(isDeleteMode = !this.isDeleteMode)
        }
    }

    companion object : ViewModelFactoryBase<ChatGroupFileListVM, ChatGroupFileState>() {
        /**
         * context.args must be the group id as a String; any other type fails the cast with a
         * ClassCastException.
         */
        override fun create(context: ViewModelContext, koin: Koin): ChatGroupFileListVM =
            ChatGroupFileListVM(koin, context.args as String)
    }
}
