/*
 * Passes the title of each state downstream; any value that is not a CreateAlbumViewModel fails
 * the cast.
 */
package game.hero.ui.element.traditional.page.create.album

import createalbum.CreateAlbumViewModel
import kotlinx.coroutines.flow.FlowCollector

class TitleEmitter<T>(private val downstream: FlowCollector<String>) : FlowCollector<T> {

    override suspend fun emit(viewModel: T) {
        downstream.emit((viewModel as CreateAlbumViewModel).title)
    }
}
