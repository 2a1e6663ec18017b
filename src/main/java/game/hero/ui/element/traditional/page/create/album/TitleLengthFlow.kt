/*
 * Maps source states to title lengths; each collect opens its own collection of the source through
 * a new TitleLengthEmitter.
 */
package game.hero.ui.element.traditional.page.create.album

import createalbum.CreateAlbumViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TitleLengthFlow(
    private val source: Flow<CreateAlbumViewModel>
) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(TitleLengthEmitter(collector))
    }
}
