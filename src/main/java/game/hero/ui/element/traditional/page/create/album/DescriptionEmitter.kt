/*
 * Maps each incoming state to its description string and passes it on; a value that is not a
 * CreateAlbumViewModel throws ClassCastException.
 */
package game.hero.ui.element.traditional.page.create.album

import createalbum.CreateAlbumViewModel
import kotlinx.coroutines.flow.FlowCollector

class DescriptionEmitter<T>(private val downstream: FlowCollector<String>) : FlowCollector<T> {

    override suspend fun emit(viewModel: T) {
        downstream.emit((viewModel as CreateAlbumViewModel).description)
    }
}
