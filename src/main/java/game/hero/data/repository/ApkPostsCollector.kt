/*
 * Intercepts each paging result on its way downstream and swaps in a PostsSelfApkClearer built
 * from the title as its transform, while the copy keeps every other field.
 */
package game.hero.data.repository

import game.hero.data.entity.square.SquareItem
import kotlinx.coroutines.flow.FlowCollector
import paging.PagingResult

// 对每个分页结果替换转换函数后再交给下游
internal class ApkPostsCollector(
    private val downstream: FlowCollector<PagingResult<SquareItem>>,
    private val title: String?
) : FlowCollector<PagingResult<SquareItem>> {
    /**
     * A new clearer is built for every emitted page, and all of them share the same title, which
     * may be null.
     */
    override suspend fun emit(value: PagingResult<SquareItem>) {
        // 复制分页结果，仅替换其转换函数
        val filteredResult = value.copy(transform = PostsSelfApkClearer(title))
        downstream.emit(filteredResult)
    }
}
