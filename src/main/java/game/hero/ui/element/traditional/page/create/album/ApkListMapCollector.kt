/*
 * Emits the apkList property of every view-model value it receives, suspending until the
 * downstream collector has taken it.
 */
package game.hero.ui.element.traditional.page.create.album

import viewmodel.CreateAlbumViewModel
import kotlinx.coroutines.flow.FlowCollector
import apkinfo.CreateAlbumApkInfo

class ApkListMapCollector(private val collector: FlowCollector<List<CreateAlbumApkInfo>>) : FlowCollector<CreateAlbumViewModel> {

  override suspend fun emit(value: CreateAlbumViewModel) {
    collector.emit(value.apkList)
  }
}
