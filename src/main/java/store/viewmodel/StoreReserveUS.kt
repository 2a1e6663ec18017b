package store.viewmodel

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import paging.PagingData
import storedata.StoreReserveItem

/**
 * toggleReserveAsync starts Uninitialized and is tracked apart from the paging list.
 */
data class StoreReserveUS(
    val pagingData: PagingData<StoreReserveItem> = PagingData(),
    val toggleReserveAsync: Async<Boolean> = Uninitialized
) : MavericksState
