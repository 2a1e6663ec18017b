/*
 * Builds one list-row model per APK, in input order, with the display name as description and two
 * click listeners tied to the fragment's albumImageWorker. ApkListUpdateJob runs this on
 * Dispatchers.Default, while the listeners fire later on clicks.
 */
package game.hero.ui.element.traditional.page.create.album

import android.view.View
import kotlinx.coroutines.CoroutineScope
import apkinfo.CreateAlbumApkInfo
import ui.CreateAlbumSelectApkModel

class BuildApkModelsJob(private val apkList: List<CreateAlbumApkInfo>, private val fragment: CreateAlbumFragment) : suspend (CoroutineScope) -> List<CreateAlbumSelectApkModel> {

  override suspend fun invoke(p1: CoroutineScope): List<CreateAlbumSelectApkModel> = apkList.map { apkInfo ->
    CreateAlbumSelectApkModel()
                .description(apkInfo.displayName)
                .setApkInfo(apkInfo)
                .setDeleteClickListener { model: CreateAlbumSelectApkModel, holder: RvItemCreateAlbumSelectApk, extraData: View, position: Int -> onApkClick(fragment, model, holder, extraData, position) }
                .setTopClickListener { model: CreateAlbumSelectApkModel, holder: RvItemCreateAlbumSelectApk, extraData: View, position: Int -> onApkLongClick(fragment, model, holder, extraData, position) }
  }
  /**
   * Reached from the delete-click listener, this selects the row's APK on the worker.
   */
  private fun onApkClick(fragment: CreateAlbumFragment, model: CreateAlbumSelectApkModel, apk: RvItemCreateAlbumSelectApk, view: View, i: Int) {
    fragment.albumImageWorker.selectApk(model.apkInfo())
  }
  private fun onApkLongClick(fragment: CreateAlbumFragment, model: CreateAlbumSelectApkModel, apk: RvItemCreateAlbumSelectApk, view: View, i: Int) {
    // A top click on the row at position 0 does nothing, while one at position 2 deletes that
    // row's APK.
    if (i != 0) {
      fragment.albumImageWorker.deleteApk(model.apkInfo())
    }
  }
}
