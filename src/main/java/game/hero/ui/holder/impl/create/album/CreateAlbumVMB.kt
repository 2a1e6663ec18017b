/*
 * Supplies a fresh MutableSharedFlow of AlbumRef on each call, with the default zero replay and
 * buffer.
 */
package game.hero.ui.holder.impl.create.album

import kotlinx.coroutines.flow.MutableSharedFlow

internal object CreateAlbumVMB : () -> MutableSharedFlow<AlbumRef> {
    override fun invoke(): MutableSharedFlow<AlbumRef> {
        return MutableSharedFlow()
    }
}
