/*
 * Search list state that keeps typed input separate from the submitted search words, alongside the
 * paged results.
 */
package ui.chat.search

import core.viewmodel.UiState
import common.diff.DiffItem
import paging.PagingData

data class GroupChatFilePlusListState<T : DiffItem>(
    override val input: String = "",
    override val searchWords: String = "",
    val pagingData: PagingData<T> = PagingData()
) : UiState
