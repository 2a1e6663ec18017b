/*
 * Base view model for paged search lists. Typed input is stored and exposed as a flow, and
 * submitting search words reloads the paged results.
 */
package ui.chat.search

import common.diff.DiffItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import paging.PagingData
import core.search.MsgRecommendActions
import game.hero.ui.holder.base.vm.BaseViewModel

abstract class SearchViewModel<T : DiffItem>: BaseViewModel<GroupChatFilePlusListState<T>, T>(GroupChatFilePlusListState()),MsgRecommendActions {

    override val inputFlow: Flow<String> = stateFlow.map { it.input }

    override fun GroupChatFilePlusListState<T>.withPagingData(pagingData: PagingData<T>): GroupChatFilePlusListState<T> {
        return copy(pagingData = pagingData)
    }

    override fun GroupChatFilePlusListState<T>.getPagingData(): PagingData<T> {
        return pagingData
    }

    /**
     * The paging data is reset in the same state update as the new words, before refresh, so the
     * reload starts from a reset page set.
     */
    override fun setSearchWords(text: String) {
        setState { copy(searchWords = text, pagingData = pagingData.reset()) }
        refresh()
    }

    /**
     * Changes only the input, without refreshing, so typing starts no search until setSearchWords
     * is called.
     */
    override fun updateInput(input: String) {
        setState { copy(input = input) }
    }
}
