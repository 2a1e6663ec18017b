/*
 * Collector that forwards only the url of each download result to the wrapped String collector and
 * drops every other field.
 */
package game.hero.data.repository

import game.hero.data.network.entity.resp.RespRequestDownloadResult
import kotlinx.coroutines.flow.FlowCollector

class DownloadMapCollector(
    private val collector: FlowCollector<String>,
) : FlowCollector<RespRequestDownloadResult> {
    override suspend fun emit(value: RespRequestDownloadResult) {
        // Suspends until the downstream collector has handled the URL, which keeps upstream and
        // downstream in step.
        collector.emit(value.url)
    }
}
