/*
 * Paging state for a ranking list, starting from a default PagingData.
 */
package store.viewmodel

import com.airbnb.mvrx.MavericksState
import paging.PagingData
import game.hero.data.repository.store.StoreApkInfo

data class StoreRankingUS(
    val pagingData: PagingData<StoreApkInfo> = PagingData()
) : MavericksState
