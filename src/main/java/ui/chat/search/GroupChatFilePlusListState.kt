package ui.chat.search

import com.airbnb.mvrx.MavericksState
import common.diff.DiffItem
import paging.PagingData

/**
 * input holds the live text field contents, and searchWords holds the query last passed to search.
 */
data class GroupChatFilePlusListUS<T : DiffItem>(
    val input: String = "",
    val searchWords: String = "",
    val pagingData: PagingData<T> = PagingData()
) : MavericksState
