/*
 * State for a list of reservable apps: its paging data plus an Async<Boolean> for toggling a
 * reservation, which stays Uninitialized until it is set.
 */
package store.viewmodel

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import paging.PagingData
import game.hero.data.repository.store.StoreReserveApkInfo

data class StoreReserveUS(
    val pagingData: PagingData<StoreReserveApkInfo> = PagingData(),
    val toggleReserveAsync: Async<Boolean> = Uninitialized
) : MavericksState
