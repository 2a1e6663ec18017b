/*
 * Forwards each paging result to the wrapped collector as a LoadDataState that carries that result
 * and a null loadDataCount.
 */
package game.hero.ui.holder.impl.detail.album

import kotlinx.coroutines.flow.FlowCollector
import paging.PagingResult

class LoadDataFlowCollector<T>(
    private val collector: FlowCollector<LoadDataState>
) : FlowCollector<PagingResult> {
    override suspend fun emit(value: PagingResult) {
        collector.emit(LoadDataState(loadDataCount = null, postUiListFlow = value))
    }
}
