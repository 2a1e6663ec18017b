/*
 * Backs a searchable, paged list of one chat group's file records, with a checkbox edit mode and
 * deletion of single records. The state keeps two keywords: setQuery only updates the typed
 * keyword, which queryFlow emits, while resetAndRefresh commits it as searchKeyword, clears the
 * pages and calls refresh. loadPagingFlow asks the repository for pages using the group id and the
 * committed keyword. withPagingData and getPagingData let the base class read and store pages in
 * the state.
 */
package game.hero.ui.holder.impl.chat.group.files.list

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BasePagingViewModel
import game.hero.ui.holder.impl.common.ApkButtonActionListener
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import model.FileRecord
import org.koin.core.Koin
import paging.PagingData
import paging.PagingRequest
import paging.PagingResult
import repository.ChatGroupFileRepository

class ChatGroupFileListVM(
    koin: Koin,
    private val groupId: String,
) : BasePagingViewModel<ChatGroupFileListState, FileRecord>(ChatGroupFileListState()),
    ApkButtonActionListener {

    /**
     * Maps each state emission to the typed keyword, not to searchKeyword.
     */
    private val queryFlow = stateFlow().map { state: ChatGroupFileListState -> state.keyword }

    private val repository: ChatGroupFileRepository by koin.inject()

    override fun resetAndRefresh() {
        // Commit the typed keyword as the active search keyword and drop the loaded pages
        setState {
            copy(
                searchKeyword = keyword,
                pagingData = PagingData(),
            )
        }
        refresh()
    }

    override fun setQuery(query: String?) {
        setState {
            copy(
                keyword = query,
            )
        }
    }

    /**
     * Each call flips checkbox visibility, so two calls restore it.
     */
    fun toggleEditMode() {
        setState {
            copy(
                showCheckbox = !showCheckbox,
            )
        }
    }

    fun deleteRecord(recordId: String) {
        loadData(
            ChatGroupFileListState::deleteAsync,
            { async: Async<String> ->
                applyDeleteResult(this, async)
            },
        ) {
            repo().deleteFileRecord(groupId, recordId)
        }
    }

    private fun applyDeleteResult(state: ChatGroupFileListState, async: Async<String>): ChatGroupFileListState {
        // On success, the loaded items whose id matches the result are removed in place, e.g.
        // deleting "f2" from [f1, f2, f3] leaves [f1, f3] with no reload; any other result only
        // records deleteAsync and keeps the items.
        return when (async) {
            is Success -> {
                val recordId = async.c()
                state.copy(
                    pagingData = state.pagingData.withItems(state.pagingData.items.filterNot { it.id == recordId }),
                    deleteAsync = async,
                )
            }

            else -> state.copy(deleteAsync = async)
        }
    }

    override fun queryFlow(): Flow<String?> = queryFlow

    override suspend fun loadPagingFlow(
        state: ChatGroupFileListState,
        param: PagingRequest<FileRecord>
    ): Flow<PagingResult<FileRecord>> {
        // Reads searchKeyword from the given state, so pages follow the last committed search, not
        // text typed since.
        return repo().loadFileRecords(
            param,
            groupId,
            state.searchKeyword,
        )
    }

    override fun ChatGroupFileListState.withPagingData(
        pagingData: PagingData<FileRecord>,
    ): ChatGroupFileListState {
        return copy(
            pagingData = pagingData,
        )
    }

    /**
     * The repository is resolved through Koin's lazy inject on first use.
     */
    private fun repo(): ChatGroupFileRepository {
        return repository
    }

    override fun ChatGroupFileListState.getPagingData(): PagingData<FileRecord> {
        return pagingData
    }

    companion object Factory : ViewModelFactory<ChatGroupFileListVM, ChatGroupFileListState>() {
        override fun create(context: ViewModelContext, koin: Koin): ChatGroupFileListVM? {
            return ChatGroupFileListVM(
                groupId = context.c() as String,
                koin = koin,
            )
        }
    }
}
