/*
 * Yields the description length for every state the source emits; each collect starts a new
 * collection of the source through a DescriptionLengthEmitter.
 */
package game.hero.ui.element.traditional.page.create.album

import createalbum.CreateAlbumViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DescriptionLengthFlow(
    private val source: Flow<CreateAlbumViewModel>
) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(DescriptionLengthEmitter(collector))
    }
}
