/*
 * Fills two kinds of item views. The first shows an app's icon, label and developer line, or hides
 * all three when there is no info. The second sizes an image view from the first image in a list,
 * toggles a tall-image tip and a count badge, and waits until the view has been laid out with its
 * new ratio before loading the image.
 */
package personal

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.blankj.utilcode.util.StringUtils
import game.hero.data.entity.apk.simple.SimpleApkInfo5
import game.hero.data.entity.media.ImageLoadLevel
import game.hero.data.entity.media.OssImageInfo
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.databinding.IncludeCommonImageCountBinding
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.loadOssImage

object ApkImageBinder {
  fun bindApkInfo(
    info: SimpleApkInfo5?,
    iconView: ImageView,
    labelView: TextView,
    developerView: TextView,
  ) {
    // Visibility is set before the null check, so a null info hides all three views instead of
    // leaving them as they were.
    iconView.isVisible = info != null
    labelView.isVisible = info != null
    developerView.isVisible = info != null
    if (info == null) return

    iconView.loadImage(info.icon)
    labelView.text = info.label
    developerView.text = StringUtils.getString(R.string.string_common_developer_format, info.developer)
  }

  fun bindImageList(
    imageList: List<OssImageInfo>,
    imageView: ImageView,
    longTipView: TextView,
    binding: IncludeCommonImageCountBinding?,
  ) {
    val size = imageList.size
    val info = imageList.firstOrNull()
    imageView.isVisible = size > 0
    // For example, a 100x200 image gives 150 < 200, so the tip shows, while a 100x150 image does
    // not.
    longTipView.isVisible = info != null && info.width * 1.5f < info.height
    // The badge and its text only matter for two or more images, so the count is written only
    // then.
    binding?.ivCommonImageCount?.isVisible = size > 1
    if (size > 1) {
      binding?.tvCommonImageCount?.text = size.toString()
    }
    if (info == null) return
    // The cast requires the image view's parent to be a ConstraintLayout; any other parent throws
    // ClassCastException.
    val params = imageView.layoutParams as ConstraintLayout.LayoutParams
    // Images taller than 1.5 times their width are held to a 1:1.5 frame, and others keep their
    // own ratio; the "h," prefix makes height follow width.
    params.dimensionRatio =
      if (info.width * 1.5 < info.height) {
        "h,1:1.5"
      } else {
        "h,${info.width}:${info.height}"
      }
    imageView.layoutParams = params
    // The listener removes itself on its first call, so the image loads once, after layout has
    // given the view its new size.
    imageView.addOnLayoutChangeListener(
      object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
          v: View,
          left: Int,
          top: Int,
          right: Int,
          bottom: Int,
          oldLeft: Int,
          oldTop: Int,
          oldRight: Int,
          oldBottom: Int,
        ) {
          v.removeOnLayoutChangeListener(this)
          imageView.loadOssImage(info, ImageLoadLevel.Level3)
        }
      }
    )
  }
}
