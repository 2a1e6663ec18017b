/*
 * Exposes the apkList of each CreateAlbumViewModel state as its own flow; nothing is filtered, so
 * repeated states re-emit equal lists.
 */
package game.hero.ui.element.traditional.page.create.album

import viewmodel.CreateAlbumViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import apkinfo.CreateAlbumApkInfo

class ApkListFlow(private val source: Flow<CreateAlbumViewModel>) : Flow<List<CreateAlbumApkInfo>> {

  override suspend fun collect(collector: FlowCollector<List<CreateAlbumApkInfo>>) {
    source.collect(ApkListMapCollector(collector))
  }
}
