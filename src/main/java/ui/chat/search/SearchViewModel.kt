package ui.chat.search

import common.diff.DiffItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import paging.PagingData
import searchbar.MsgRecommendActions
import game.hero.ui.holder.base.vm.BaseViewModel

abstract class SearchViewModel<T : DiffItem>: BaseViewModel<GroupChatFilePlusListUS<T>, T>(GroupChatFilePlusListUS()),MsgRecommendActions {

    /**
     * This flow emits the live input text, not the last submitted query.
     */
    private val searchWords: Flow<String> = stateFlow.map { it.input }

    override fun GroupChatFilePlusListUS<T>.withPagingData(pagingData: PagingData<T>): GroupChatFilePlusListUS<T> {
        return copy(pagingData = pagingData)
    }

    override fun GroupChatFilePlusListUS<T>.getPagingData(): PagingData<T> {
        return pagingData
    }

    override fun search(text: String) {
        // Paging is reset before refresh so the new query loads from the first page and doesn't
        // append to the old results.
        setState { copy(searchWords = text, pagingData = pagingData.reset()) }
        refresh()
    }

    override fun onInputChanged(input: String) {
        setState { copy(input = input) }
    }

    override fun getSearchInput(): Flow<String> = searchWords
}
