/*
 * Maps a flow of download results to their URLs lazily: nothing runs until collect, which then
 * collects upstream through a DownloadMapCollector that wraps the caller's collector.
 */
package game.hero.data.repository

import game.hero.data.network.entity.resp.RespRequestDownloadResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// ダウンロード要求の結果を URL の Flow に変換する。
class DownloadMapFlow(
    private val upstream: Flow<RespRequestDownloadResult>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(DownloadMapCollector(collector))
    }
}
