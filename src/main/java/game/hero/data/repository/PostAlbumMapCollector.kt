/*
 * Forwards one Unit to the wrapped collector per value, dropping the value.
 */
package game.hero.data.repository

import kotlinx.coroutines.flow.FlowCollector

class PostAlbumMapCollector<T>(
    private val collector: FlowCollector<Unit>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(Unit)
    }
}
