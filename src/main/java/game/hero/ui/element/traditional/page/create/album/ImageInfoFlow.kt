/*
 * Projects a flow of CreateAlbumViewModel states onto their CreateImageInfo values by collecting
 * the source through an ImageInfoEmitter that feeds the caller's collector.
 */
package game.hero.ui.element.traditional.page.create.album

import createalbum.CreateAlbumViewModel
import game.hero.data.entity.common.CreateImageInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ImageInfoFlow(
    private val source: Flow<CreateAlbumViewModel>
) : Flow<CreateImageInfo> {

    override suspend fun collect(collector: FlowCollector<CreateImageInfo>) {
        source.collect(ImageInfoEmitter(collector))
    }
}
