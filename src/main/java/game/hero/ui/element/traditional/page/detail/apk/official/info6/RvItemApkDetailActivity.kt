/*
 * Card-style list item that shows an activity's title, content text and optional image. Callers
 * fill it through setInfo and attach a click handler with setClick, while the init block fixes the
 * card's corners, elevation and background colour once at construction.
 */
package game.hero.ui.element.traditional.page.detail.apk.official.info6

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.b
import game.hero.data.entity.apk.activity.ApkActivityInfo
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemCardView
import game.hero.ui.element.traditional.databinding.RvItemApkDetailActivityBinding
import game.hero.ui.element.traditional.ext.bindClick
import game.hero.ui.element.traditional.ext.loadImage
import image.ImageSpec

@SuppressLint("ViewConstructor")
class RvItemApkDetailActivity(context: Context) : BaseRvItemCardView<RvItemApkDetailActivityBinding>(context) {
    override val viewBinding = RvItemApkDetailActivityBinding.inflate(inflater, this)

    fun setInfo(info: ApkActivityInfo) {
        viewBinding.tvRvItemApkDetailActivityTitle.text = info.title
        viewBinding.tvRvItemApkDetailActivityContent.text = info.content
        // The image view is only loaded when the info carries an image, and then it is
        // center-cropped; with a null image this call leaves that view as it is.
        info.image?.apply {
            viewBinding.ivRvItemApkDetailActivity.loadImage(this, ImageSpec.Detail) { centerCrop() }
        }
    }

    fun setClick(listener: View.OnClickListener) {
        bindClick(listener)
    }

    init {
        // A radius of 0 keeps the card's corners square.
        applyCardStyle(cardRadius = 0f, cardElevation = b.i(8f) * 1f)
        setCardBackgroundColor(ColorUtils.getColor(R.color.colorAvatarBg))
    }
}
