/*
 * Casts each value to CreateAlbumState and emits its local image's upload url downstream.
 */
package game.hero.ui.holder.impl.create.album

import game.hero.data.entity.common.CreateImageInfo
import kotlinx.coroutines.flow.FlowCollector

class CreateAlbumVM1InvokeSuspendMap12<T>(private val collector: FlowCollector<String?>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Emits null when imageInfo is null or a remote image.
        collector.emit((value as CreateAlbumState).imageInfo.let { (it as? CreateImageInfo.LocalImg)?.upload?.url })
    }
}
