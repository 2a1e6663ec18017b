/*
 * Opens a gallery picker set up from the result of checkLimit. Depending on which quota still has
 * room, it allows all media, video only or images only. It sets the remaining counts and hands the
 * model to selectBlock instead of starting it.
 */
package personal

import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ToastUtils
import com.ixmerex.apksure.ui.view.pictureselector.GlideEngine
import com.luck.picture.lib.PictureSelectionModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import game.hero.ui.element.traditional.R
import game.hero.ui.holder.impl.upload.limit.UloadLimitVM
import limit.UloadLimitType

object LimitPickerLauncher {
  fun showLimitPicker(
    fragment: Fragment,
    limitModel: UloadLimitVM,
    type: UloadLimitType,
    count: Int,
    uloadCount: Int,
    selectBlock: (PictureSelectionModel) -> Unit,
  ) {
    limitModel.checkLimit(type) { limitInfo ->
      if (!limitInfo.canUload) {
        ToastUtils.showShort(R.string.string_common_uload_limit_none_tip)
        return@checkLimit
      }

      val inLimit = count < limitInfo.countLimit
      // A negative uloadCount counts as out of limit, which leaves videos out.
      val uloadInLimit = uloadCount < limitInfo.uloadCountLimit && uloadCount >= 0

      // When neither quota has room, the method returns with no toast and no picker.
      val mode = when {
        uloadInLimit && inLimit -> PictureMimeType.ofAll()
        uloadInLimit -> PictureMimeType.ofVideo()
        inLimit -> PictureMimeType.ofImage()
        else -> return@checkLimit
      }

      var maxCount = limitInfo.countLimit - count
      val maxUloadCount = limitInfo.uloadCountLimit - uloadCount
      // When the image quota is exactly used up (video-only mode), the overall maximum comes from
      // the video quota instead. For example, countLimit 9, count 9, uloadCountLimit 3 and
      // uloadCount 1 give 2.
      if (maxCount == 0) {
        maxCount = maxUloadCount
      }
      val model = PictureSelector.create(fragment).openGallery(mode).imageEngine(GlideEngine.createGlideEngine())
        .isWithVideoImage(true)
        .selectionMode(PictureConfig.MULTIPLE)
        .isCamera(false)
        .isCompress(false)
        .isEnableCrop(false)
        .maxSelectNum(maxCount)
      if (uloadInLimit) {
        model.maxVideoSelectNum(maxUloadCount)
      }
      selectBlock(model)
    }
  }
}
