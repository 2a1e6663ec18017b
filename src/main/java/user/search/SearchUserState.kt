/*
 * Holds the search-user screen state: the text fields, paged results of 20 per page, and the
 * status of the follow-change request.
 */
package user.search

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import paging.PagingData
import model.FindUserModel

data class SearchUserState(
    val input: String = "",
    val searchWords: String = "",
    val pagingData: PagingData<FindUserModel> = PagingData(pageSize = 20),
    val changeFollowAsync:Async<String> = Uninitialized
) : MavericksState
