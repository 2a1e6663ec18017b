/*
 * Turns a flow of download request results into a flow of their url strings, mapping each value as
 * it passes through rather than collecting them first.
 */
package app.message.repository

import game.hero.data.network.entity.resp.RespRequestDownloadResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Wrapper flow that maps elements during collection
private class MappedFlow(
    private val flow: Flow<RespRequestDownloadResult>,
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        // Nothing runs until collect is called, and each collection collects the source again.
        flow.collect(MappedCollector(collector))
    }

    // Collector that transforms values before emitting
    private class MappedCollector(
        private val collector: FlowCollector<String>,
    ) : FlowCollector<RespRequestDownloadResult> {

        override suspend fun emit(value: RespRequestDownloadResult) {
            // Only the url is forwarded; the other result fields are dropped.
            val mapped = value.url  // Apply transformation
            collector.emit(mapped)
        }
    }
}
