package interactive.list

import com.airbnb.mvrx.MavericksState
import model.InteractiveInfo
import model.ListFilter
import paging.PagingData

/**
 * Screen state: the active list filter and the paged results loaded under it.
 */
data class InteractiveListUS(
    val filter: ListFilter = ListFilter.Default,
    val pagingData: PagingData<InteractiveInfo> = PagingData(),
) : MavericksState
