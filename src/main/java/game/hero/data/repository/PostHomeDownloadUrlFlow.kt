/*
 * Turns each Unit emitted by the source flow into one emission of the fixed url, through
 * PostHomeDownloadUrlCollector.
 */
package game.hero.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PostHomeDownloadUrlFlow(
    private val source: Flow<Unit>,
    private val url: String,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(PostHomeDownloadUrlCollector(collector, url))
    }
}
