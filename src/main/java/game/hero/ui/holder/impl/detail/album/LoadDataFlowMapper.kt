/*
 * Turns a flow of paging results into a flow of LoadDataState: each collection collects the source
 * again, passing every item through LoadDataFlowCollector.
 */
package game.hero.ui.holder.impl.detail.album

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import paging.PagingResult

class LoadDataFlowMapper(
    private val source: Flow<PagingResult>
) : Flow<LoadDataState> {
    override suspend fun collect(collector: FlowCollector<LoadDataState>) {
        source.collect(LoadDataFlowCollector<PagingResult>(collector))
    }
}
