/*
 * Pushes each emitted APK list into rvCreateAlbumApk through ApkListUpdateJob.
 */
package game.hero.ui.element.traditional.page.create.album

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import apkinfo.CreateAlbumApkInfo

class CollectApkListJob(private val apkList: Flow<List<CreateAlbumApkInfo>>, private val fragment: CreateAlbumFragment) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(p1: CoroutineScope) {
    // onEach runs sequentially, so a new list waits until the previous models are set.
    apkList
    .onEach(ApkListUpdateJob(fragment))
    .launchIn(p1)
  }
}
