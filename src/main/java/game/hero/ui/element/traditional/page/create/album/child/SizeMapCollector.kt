package game.hero.ui.element.traditional.page.create.album.child

import game.hero.ui.holder.impl.create.album.CreateAlbumState
import kotlinx.coroutines.flow.FlowCollector

/** Emits the number of selected items of each state to [collector]. */
class SizeMapCollector(private val collector: FlowCollector<Int>) : FlowCollector<CreateAlbumState> {

    override suspend fun emit(value: CreateAlbumState) {
        // One Int per state; equal counts still repeat, so callers deduplicate if they need to.
        collector.emit(value.apks.size)
    }
}
