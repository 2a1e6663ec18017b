/*
 * Turns each state into the character count of its description, e.g. "abc" emits 3 and an empty
 * description emits 0.
 */
package game.hero.ui.element.traditional.page.create.album

import createalbum.CreateAlbumViewModel
import kotlinx.coroutines.flow.FlowCollector

class DescriptionLengthEmitter<T>(private val downstream: FlowCollector<Int>) : FlowCollector<T> {

    override suspend fun emit(viewModel: T) {
        val length = (viewModel as CreateAlbumViewModel).description.length
        downstream.emit(length)
    }
}
