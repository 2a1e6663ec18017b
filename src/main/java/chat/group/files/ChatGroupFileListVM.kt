package chat.group.files

import app.list.GroupFileListItem
import paging.PagingData
import apk.paging.PagingRequestParam
import apk.paging.PagingResponse
import pd.PostsRepository
import chat.msg.MsgRecommendActions
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import game.hero.ui.holder.base.vm.BaseViewModel
import core.viewmodel.ViewModelFactoryBase
import core.viewmodel.loadData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.Koin

class ChatGroupFileListVM(koin: Koin, private val groupId: String) :
    BaseViewModel<ChatGroupFileUS, GroupFileListItem>(ChatGroupFileUS()),
    MsgRecommendActions {

    private val repository by koin.inject<PostsRepository>()

    override val inputFlow: Flow<String> = stateFlow().map { it.input }

    private fun applyDeleteResult(
        state: ChatGroupFileUS, async: Async<String>
    ): ChatGroupFileUS {
        // Only a successful delete prunes the list; the returned string is matched against itemId.
        if (async is Success) {
            val success = async()
            val items = state.pagingData.items.filterNot { it.itemId == success }
            return state.copy(
                pagingData = state.pagingData.replaceItems(items), deleteAsync = async
            )
        }
        // Loading and failure states are recorded without touching the loaded items.
        return state.copy(deleteAsync = async)
    }

    fun deleteRecord(recordId: String) {
        loadData(
            ChatGroupFileUS::deleteAsync, { state, async -> applyDeleteResult(state, async) }
        ) { repository.getRecordContent(groupId, recordId) }
    }

    override fun onInputChanged(input: String) {
        setState { copy(input = input) }
    }

    override fun onSearch(text: String) {
        // searchWords is set before invalidate() so the reload queries with the new text.
        setState { copy(searchWords = text, pagingData = pagingData.snapshot()) }
        invalidate()
    }

    override suspend fun loadItems(
        state: ChatGroupFileUS, param: PagingRequestParam<GroupFileListItem>
    ): Flow<PagingResponse<GroupFileListItem>> {
        // Queries with the last submitted searchWords, not the live input.
        return repository.getPagedGroupSearch(param, groupId, state.searchWords)
    }

    override fun ChatGroupFileUS.withPagingData(pagingData: PagingData<GroupFileListItem>): ChatGroupFileUS {
        return copy(pagingData = pagingData)
    }

    override fun ChatGroupFileUS.getPagingData(): PagingData<GroupFileListItem> = pagingData

    fun toggleDeleteMode() {
        setState {
            copy(isDeleteMode = !this.isDeleteMode)
        }
    }

    companion object : ViewModelFactoryBase<ChatGroupFileListVM, ChatGroupFileUS>() {
        /**
         * The view-model args must be the group id String; any other type throws
         * ClassCastException.
         */
        override fun create(context: ViewModelContext, koin: Koin): ChatGroupFileListVM =
            ChatGroupFileListVM(koin, context.args as String)
    }
}
