/*
 * Forwards each list's first element; an empty list or a null first element emits nothing.
 */
package game.hero.ui.holder.impl.create.album

import kotlinx.coroutines.flow.FlowCollector

class CreateAlbumVM1InvokeSuspendMapNotNull12<T : Any>(private val collector: FlowCollector<T>) : FlowCollector<List<T?>> {
    override suspend fun emit(value: List<T?>) {
        value.firstOrNull()?.let { collector.emit(it) }
    }
}
