/*
 * Wraps a flow of image state lists, so that each collect call collects the source again and
 * passes on only each list's non-null first element.
 */
package game.hero.ui.holder.impl.create.album

import game.hero.data.entity.uload.image.ImageState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CreateAlbumVM1InvokeSuspendMapNotNull1(private val source: Flow<List<ImageState?>>) : Flow<ImageState> {
    override suspend fun collect(collector: FlowCollector<ImageState>) {
        source.collect(CreateAlbumVM1InvokeSuspendMapNotNull12<ImageState>(
            collector
        ))
    }
}
