/*
 * A Flow wrapper: each collect call starts a fresh collection of source and routes every page
 * through an ApkPostsCollector, which replaces its transform before the caller sees it.
 */
package game.hero.data.repository

import game.hero.data.entity.square.SquareItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import paging.PagingResult

// 包装上游 Flow，逐项交给 ApkPostsCollector 处理
internal class ApkPostsFlow(
    private val source: Flow<PagingResult<SquareItem>>,
    private val title: String?
) : Flow<PagingResult<SquareItem>> {
    override suspend fun collect(collector: FlowCollector<PagingResult<SquareItem>>) {
        // A new collector is made on each collect, so separate collectors share no state.
        source.collect(ApkPostsCollector(collector, title))
    }
}
