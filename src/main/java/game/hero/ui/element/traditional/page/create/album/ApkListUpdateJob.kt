package game.hero.ui.element.traditional.page.create.album

import game.hero.ui.element.traditional.ext.setModels
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import apkinfo.CreateAlbumApkInfo

class ApkListUpdateJob(private val fragment: CreateAlbumFragment) : suspend (List<CreateAlbumApkInfo>) -> Unit {

  override suspend fun invoke(apkList: List<CreateAlbumApkInfo>) {
    // Models are built off the main thread, then handed to the list
    val models = withContext(Dispatchers.Default, BuildApkModelsJob(apkList, fragment))
    // Runs after withContext returns to the collector's context, so the list view is not touched
    // on Default.
    fragment.viewBinding.rvCreateAlbumApk.setModels(models)
  }
}
