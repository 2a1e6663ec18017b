/*
 * Turns a stream of APK lists into a stream of their sizes, one count per list, through
 * AlbumSizeMapCollector.
 */
package game.hero.ui.element.traditional.page.create.album

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import apkinfo.CreateAlbumApkInfo

class AlbumSizeFlow(private val source: Flow<List<CreateAlbumApkInfo>>) : Flow<Int> {

  override suspend fun collect(collector: FlowCollector<Int>) {
    source.collect(AlbumSizeMapCollector(collector))
  }
}
