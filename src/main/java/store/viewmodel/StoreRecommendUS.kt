/*
 * Recommendation paging state with no default, so whoever creates it must choose the page size.
 */
package store.viewmodel

import com.airbnb.mvrx.MavericksState
import paging.PagingData
import game.hero.data.repository.store.RecommendItem

data class StoreRecommendUS(
    val pagingData: PagingData<RecommendItem>
) : MavericksState
