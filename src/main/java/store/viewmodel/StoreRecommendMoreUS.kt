package store.viewmodel

import com.airbnb.mvrx.MavericksState
import paging.PagingData
import storedata.StoreItem

/**
 * Starts from PagingData's default constructor values.
 */
data class StoreRecommendMoreUS(
    val pagingData: PagingData<StoreItem> = PagingData()
) : MavericksState
