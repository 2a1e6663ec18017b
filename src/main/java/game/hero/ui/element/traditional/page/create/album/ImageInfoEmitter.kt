/*
 * Forwards the imageInfo of each received state downstream; every value must be a
 * CreateAlbumViewModel, otherwise the cast throws.
 */
package game.hero.ui.element.traditional.page.create.album

import createalbum.CreateAlbumViewModel
import game.hero.data.entity.common.CreateImageInfo
import kotlinx.coroutines.flow.FlowCollector

class ImageInfoEmitter<T>(private val downstream: FlowCollector<CreateImageInfo>) : FlowCollector<T> {

    override suspend fun emit(viewModel: T) {
        downstream.emit((viewModel as CreateAlbumViewModel).imageInfo)
    }
}
