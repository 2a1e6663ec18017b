/*
 * Exposes only the descriptions of a state flow: each collect subscribes to the source through a
 * fresh DescriptionEmitter wrapping the caller's collector.
 */
package game.hero.ui.element.traditional.page.create.album

import createalbum.CreateAlbumViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DescriptionFlow(
    private val source: Flow<CreateAlbumViewModel>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(DescriptionEmitter(collector))
    }
}
