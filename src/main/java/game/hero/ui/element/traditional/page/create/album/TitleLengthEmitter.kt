/*
 * Emits the title's character count per state, e.g. a title "Trip" yields 4 and an empty title
 * yields 0.
 */
package game.hero.ui.element.traditional.page.create.album

import createalbum.CreateAlbumViewModel
import kotlinx.coroutines.flow.FlowCollector

class TitleLengthEmitter<T>(private val downstream: FlowCollector<Int>) : FlowCollector<T> {

    override suspend fun emit(viewModel: T) {
        val length = (viewModel as CreateAlbumViewModel).title.length
        downstream.emit(length)
    }
}
