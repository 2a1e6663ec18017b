/*
 * Lays out a feed image by its aspect ratio and then loads it. A ConstraintSet is cloned from the
 * container, edited and applied back. Four ratio bands choose the height rule, and images narrower
 * than 1:2 are cropped with the long-image marker shown. A reply-count group is shown only for
 * positive counts.
 */
package personal

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.SizeUtils
import game.hero.data.entity.media.ImageLoadLevel
import game.hero.data.entity.media.OssImageInfo
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.ext.loadOssImage

object LongImageLayout {

  /**
   * Converts dp to pixels once, on first use.
   */
  private val mediumHeight: Int by lazy {
    SizeUtils.dp2px(278f)
  }

  private val tallHeight: Int by lazy {
    SizeUtils.dp2px(600f)
  }

  fun bindLongImage(
    containerView: ConstraintLayout,
    imageView: ImageView,
    longImageView: View,
    info: OssImageInfo?,
  ) {
    imageView.isVisible = info != null
    if (info != null) {
      val imageId = imageView.id
      val longId = longImageView.id
      val ratio = info.width * 1f / info.height
      val constraint = ConstraintSet()
      constraint.clone(containerView)
      // Wide images, such as 1600x600 (ratio 2.67), get a height of 0, so the height follows the
      // width through the ratio.
      if (ratio >= 16 / 6f) {
        constraint.constrainHeight(imageId, 0)
        constraint.setDimensionRatio(imageId, "h,${info.width}:${info.height}")
        // 显示全图
      } else if (ratio >= 1f) {
        // From square up to 16:6, the height is fixed at 278dp and the width follows the ratio.
        constraint.constrainHeight(imageId, mediumHeight)
        constraint.setDimensionRatio(imageId, "w,${info.width}:${info.height}")
        // 显示全图
      } else if (ratio >= 0.5f) {
        // Ratios from 0.5 up to 1 get a fixed 600dp height.
        constraint.constrainHeight(imageId, tallHeight)
        constraint.setDimensionRatio(imageId, "w,${info.width}:${info.height}")
      } else {
        constraint.constrainHeight(imageId, tallHeight)
        // Very tall images are capped at a 1:2 frame and center-cropped below
        constraint.setDimensionRatio(imageId, "w,${info.width}:${minOf(info.width * 2, info.height)}")
      }
      // This uses the same 0.5 threshold as the last band, so only that band crops and shows the
      // marker.
      if (ratio < 0.5f) {
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        constraint.setVisibility(longId, View.VISIBLE)
      } else {
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        constraint.setVisibility(longId, View.GONE)
      }
      constraint.applyTo(containerView)
      imageView.loadOssImage(info, ImageLoadLevel.Level4)
    } else {
      // With no info, the ConstraintSet from the previous bind is left in place.
      longImageView.isVisible = false
    }
  }

  fun bindReplyCount(groupView: View, countView: TextView, replyCount: Int) {
    groupView.isVisible = replyCount > 0
    if (replyCount > 0) {
      countView.text = StringUtils.getString(R.string.string_album_post_list_reply_count_format, replyCount)
    }
  }
}
