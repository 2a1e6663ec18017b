package game.hero.data.repository

import kotlinx.coroutines.flow.FlowCollector

class PostHomeDownloadUrlCollector<T>(
    private val collector: FlowCollector<String>,
    private val url: String,
) : FlowCollector<T> {
    // Each upstream emission is replaced by the url.
    override suspend fun emit(value: T) {
        // Emit suspends until downstream accepts the url, so upstream cannot run ahead.
        collector.emit(url)
    }
}
