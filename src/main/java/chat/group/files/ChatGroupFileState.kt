/*
 * Screen state for the group file list: typed input kept apart from the applied searchWords, a
 * delete-mode flag, paged items at 15 per page, and the latest delete result.
 */
package chat.group.files

import app.list.GroupFileListItem
import paging.PagingData
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import core.viewmodel.UiState

data class ChatGroupFileState(
    override val input: String = "",
    override val searchWords: String = "",
    val isDeleteMode: Boolean = false,
    val pagingData: PagingData<GroupFileListItem> = PagingData(pageSize = 15),
    val deleteAsync: Async<String> = Uninitialized
) : UiState
