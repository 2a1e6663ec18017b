/*
 * Holds one paged list of IndexItem entries as Mavericks state, replaced only by copying.
 */
package game.hero.ui.holder.impl.index.recommend

import com.airbnb.mvrx.MavericksState
import model.IndexItem
import paging.PagingData

data class IndexRecommendState(val pagingData: PagingData<IndexItem> = PagingData()) : MavericksState {
    /**
     * Returns a copy, since Mavericks state must stay immutable.
     */
    fun withPagingData(pagingData: PagingData<IndexItem>) = copy(pagingData = pagingData)
}
