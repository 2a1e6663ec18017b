/*
 * Chains album lists to their count, then to formatted text, and writes that text into
 * tvCreateAlbumSelect on each emission.
 */
package game.hero.ui.element.traditional.page.create.album

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import apkinfo.CreateAlbumApkInfo

class CollectAlbumsJob(private val albums: Flow<List<CreateAlbumApkInfo>>, private val fragment: CreateAlbumFragment) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(p1: CoroutineScope) {
    // launchIn returns at once, and collection runs until the given scope is cancelled.
    SelectFormatFlow(AlbumSizeFlow(albums))
    .onEach(SelectTextCollectJob(fragment))
    .launchIn(p1)
  }
}
