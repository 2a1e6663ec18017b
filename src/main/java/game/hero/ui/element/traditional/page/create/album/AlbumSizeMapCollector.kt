/*
 * Forwards the size of each received APK list downstream, so an empty list emits 0 and a
 * three-item list emits 3.
 */
package game.hero.ui.element.traditional.page.create.album

import kotlinx.coroutines.flow.FlowCollector
import apkinfo.CreateAlbumApkInfo

class AlbumSizeMapCollector(private val collector: FlowCollector<Int>) : FlowCollector<List<CreateAlbumApkInfo>> {

  override suspend fun emit(value: List<CreateAlbumApkInfo>) {
    collector.emit(value.size)
  }
}
