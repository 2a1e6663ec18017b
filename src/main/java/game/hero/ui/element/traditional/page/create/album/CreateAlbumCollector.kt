/*
 * Launches two jobs concurrently in the caller's scope, CollectAlbumsJob and CollectApkListJob,
 * each given the fragment and one shared flow built by memorizeApkList.
 */
package game.hero.ui.element.traditional.page.create.album

import an.CreateAlbumState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class CreateAlbumCollector(
    private val flow: Flow<CreateAlbumState>,
    private val fragment: CreateAlbumFragment
) {

    suspend fun invokeSuspend(scope: CoroutineScope) {
        // Consecutive equal values are dropped here, so neither job receives a repeat of the value
        // it just got.
        val fAp = flow.memorizeApkList().distinctUntilChanged()
        scope.launch(block = CollectAlbumsJob(fAp, fragment))
        scope.launch(block = CollectApkListJob(fAp, fragment))
    }
}
