package game.hero.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits Unit for every id list of the upstream flow.
private fun Flow<List<String>>.mapFlow() = object: Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        // Each upstream list becomes one Unit emission; the list contents are discarded.
        val mapCollector = PostAlbumMapCollector<List<String>>(collector)
        this@mapFlow.collect(mapCollector)
    }
}
