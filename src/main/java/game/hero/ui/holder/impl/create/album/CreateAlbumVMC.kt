/*
 * Fetches album data from the album repository using vm.request and reduces each result into
 * loadAsync through vm.reduceLoad.
 */
package game.hero.ui.holder.impl.create.album

import kotlinx.coroutines.CoroutineScope

internal class CreateAlbumVMC(
    private val vm: CreateAlbumVM
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val state = vm.awaitState()
        // Nothing is fetched when loadAsync.b() is false in the awaited state.
        if (!state.loadAsync.b()) return
        vm.loadData(
            CreateAlbumState::loadAsync,
            { vm.reduceLoad(this, it) },
        ) {
            vm.albumRepository.fetch(vm.request)
        }
    }
}
