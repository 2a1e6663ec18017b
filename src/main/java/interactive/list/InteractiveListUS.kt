/*
 * Immutable list state: the active filter, default ListFilter.All, and the loaded pages.
 */
package interactive.list

import com.airbnb.mvrx.MavericksState
import interaction.InteractiveInfo
import app.chat.model.ListFilter
import paging.PagingData

data class InteractiveListUS(
    val filter: ListFilter = ListFilter.All,
    val pagingData: PagingData<InteractiveInfo> = PagingData(),
) : MavericksState
