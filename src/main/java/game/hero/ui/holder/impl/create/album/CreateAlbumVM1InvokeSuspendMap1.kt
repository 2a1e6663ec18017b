/*
 * Maps each album state to the upload url of its local image, or to null otherwise, by wrapping
 * the downstream collector around the source.
 */
package game.hero.ui.holder.impl.create.album

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CreateAlbumVM1InvokeSuspendMap1(private val source: Flow<CreateAlbumState>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect(CreateAlbumVM1InvokeSuspendMap12<CreateAlbumState?>(collector))
    }
}
