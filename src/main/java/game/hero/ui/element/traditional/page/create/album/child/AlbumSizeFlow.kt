package game.hero.ui.element.traditional.page.create.album.child

import game.hero.ui.holder.impl.create.album.CreateAlbumState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps each state of [flow] to its number of selected items. */
class AlbumSizeFlow(private val flow: Flow<CreateAlbumState>) : Flow<Int> {

    /**
     * Each collect starts a fresh collection of the upstream state flow.
     */
    override suspend fun collect(collector: FlowCollector<Int>) {
        flow.collect(SizeMapCollector(collector))
    }
}
