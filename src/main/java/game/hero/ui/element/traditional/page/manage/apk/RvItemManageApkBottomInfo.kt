/*
 * Binds one Epoxy list row that shows an apk's bottom info block: an advertisement image with a
 * placeholder state, eight publishing-area buttons, publish and update times, and three URL texts
 * with edit buttons. Epoxy calls the annotated setters on each bind. The three "image" group
 * setters exclude one another, so each bind runs just one of them, which sets the image content,
 * its layout params and the placeholder visibility together. Callback setters install or clear
 * click handlers. The area setter disables the button for the current area.
 */
package game.hero.ui.element.traditional.page.manage.apk

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.blankj.utilcode.util.StringUtils
import game.hero.data.entity.PubAreaParam
import game.hero.data.entity.common.media.MediaInfo
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemManageApkBottomInfoBinding
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.setClickBlock
import game.hero.ui.element.traditional.ext.setClickListener

/**
 * Epoxy generates a model for this view and sizes it to match the parent's width and wrap its
 * content's height.
 */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class RvItemManageApkBottomInfo(context: Context) :
    BaseRvItemConstraintLayout<RvItemManageApkBottomInfoBinding>(context) {

    /**
     * Inflated once at construction, and every setter below works on the views of this binding.
     */
    override val viewBinding: RvItemManageApkBottomInfoBinding =
        RvItemManageApkBottomInfoBinding.inflate(inflater, this)

    private fun hideDefaultImage() {
        viewBinding.ivManageApkAdvertiseDefault.isVisible = false
        viewBinding.tvManageApkAdvertiseDefault.isVisible = false
    }

    /**
     * The layout is reset so the placeholder drawable uses its own height, not a ratio left by an
     * earlier bind with image dimensions.
     */
    private fun showDefaultImage() {
        viewBinding.ivManageApkAdvertise.setImageResource(R.drawable.bg_manage_apk_img_default)
        resetImageLayout()
        viewBinding.ivManageApkAdvertiseDefault.isVisible = true
        viewBinding.tvManageApkAdvertiseDefault.isVisible = true
    }

    /**
     * Undoes the ratio sizing set by setImageInfo(MediaInfo.Image). Layout params persist when a
     * view is recycled, so a later Uri or placeholder bind would otherwise keep the old aspect
     * ratio.
     */
    private fun resetImageLayout() {
        val layout = viewBinding.ivManageApkAdvertise
        val layoutParam = (layout.layoutParams as ConstraintLayout.LayoutParams).apply {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            dimensionRatio = null
        }
        layout.layoutParams = layoutParam
    }

    @ModelProp(group = "image")
    fun setImageInfo(info: MediaInfo.Image) {
        // A height of 0 with an "h," ratio makes ConstraintLayout compute the height from the
        // width. For example, a 1600x900 image gives "h,1600:900", so an 800 px wide view is 450
        // px tall.
        val layout = viewBinding.ivManageApkAdvertise
        val layoutParam = (layout.layoutParams as ConstraintLayout.LayoutParams).apply {
            height = 0
            dimensionRatio = "h,${info.width}:${info.height}"
        }
        layout.layoutParams = layoutParam

        layout.loadImage(info)

        hideDefaultImage()
    }

    @ModelProp(group = "image")
    fun setImageInfo(info: Uri) {
        viewBinding.ivManageApkAdvertise.loadImage(info)

        resetImageLayout()

        hideDefaultImage()
    }

    @ModelProp(group = "image")
    fun setDefaultImage(isDefault: Boolean) {
        // With false the image is cleared and the placeholder hidden, so nothing from a previous
        // bind stays visible.
        if (!isDefault) {
            // Clearing the drawable with a null image removes the picture a recycled view showed
            // in an earlier bind.
            viewBinding.ivManageApkAdvertise.setImageDrawable(null)
            resetImageLayout()
            hideDefaultImage()
            return
        }

        showDefaultImage()
    }

    /**
     * A null callback is passed on to setClickBlock as it is, so the advertisement image's handler
     * follows each bind.
     */
    @CallbackProp
    fun setImageClick(onClick: (() -> Unit)?) {
        viewBinding.ivManageApkAdvertise.setClickBlock(onClick)
    }

    @ModelProp
    fun setPubArea(param: PubAreaParam?) {
        // A button is disabled only when it matches param. With China, the China button is
        // disabled and the other seven stay enabled. With null, all eight are enabled.
        viewBinding.btnManageApkPubAreaTaiWan.isEnabled = PubAreaParam.TaiWan != param
        viewBinding.btnManageApkPubAreaChina.isEnabled = PubAreaParam.China != param
        viewBinding.btnManageApkPubAreaKorea.isEnabled = PubAreaParam.Korea != param
        viewBinding.btnManageApkPubAreaUsa.isEnabled = PubAreaParam.Usa != param
        viewBinding.btnManageApkPubAreaPhilippines.isEnabled = PubAreaParam.Philippines != param
        viewBinding.btnManageApkPubAreaThailand.isEnabled = PubAreaParam.Thailand != param
        viewBinding.btnManageApkPubAreaJapan.isEnabled = PubAreaParam.Japan != param
        viewBinding.btnManageApkPubAreaSingapore.isEnabled = PubAreaParam.Singapore != param
    }

    @CallbackProp
    fun setPubAreaClick(onClick: ((PubAreaParam) -> Unit)?) {
        // A null callback removes the listeners from all eight area buttons, so taps do nothing
        // after a rebind without a handler.
        if (onClick == null) {
            viewBinding.btnManageApkPubAreaTaiWan.setOnClickListener(null)
            viewBinding.btnManageApkPubAreaChina.setOnClickListener(null)
            viewBinding.btnManageApkPubAreaKorea.setOnClickListener(null)
            viewBinding.btnManageApkPubAreaUsa.setOnClickListener(null)
            viewBinding.btnManageApkPubAreaPhilippines.setOnClickListener(null)
            viewBinding.btnManageApkPubAreaThailand.setOnClickListener(null)
            viewBinding.btnManageApkPubAreaJapan.setOnClickListener(null)
            viewBinding.btnManageApkPubAreaSingapore.setOnClickListener(null)
            return
        }

        // Each lambda captures its own area constant, so the callback receives the area of the
        // button that was tapped.
        viewBinding.btnManageApkPubAreaTaiWan.setClickBlock { onClick(PubAreaParam.TaiWan) }
        viewBinding.btnManageApkPubAreaChina.setClickBlock { onClick(PubAreaParam.China) }
        viewBinding.btnManageApkPubAreaKorea.setClickBlock { onClick(PubAreaParam.Korea) }
        viewBinding.btnManageApkPubAreaUsa.setClickBlock { onClick(PubAreaParam.Usa) }
        viewBinding.btnManageApkPubAreaPhilippines.setClickBlock { onClick(PubAreaParam.Philippines) }
        viewBinding.btnManageApkPubAreaThailand.setClickBlock { onClick(PubAreaParam.Thailand) }
        viewBinding.btnManageApkPubAreaJapan.setClickBlock { onClick(PubAreaParam.Japan) }
        viewBinding.btnManageApkPubAreaSingapore.setClickBlock { onClick(PubAreaParam.Singapore) }
    }

    @ModelProp
    fun setPubTime(s: String?) {
        // A null time shows the shared "unknown" string resource instead of empty text.
        viewBinding.tvManageApkPubTime.text = s ?: StringUtils.getString(R.string.string_common_unknown)
    }

    @CallbackProp
    fun setPubTimeClick(onClick: (() -> Unit)?) {
        viewBinding.btnManageApkPubTimeEdit.setClickBlock(onClick)
    }

    @ModelProp
    fun setUpdateTime(s: String?) {
        // Null is handled the same way as the publish time, falling back to the "unknown" string.
        viewBinding.tvManageApkUpdateTime.text = s ?: StringUtils.getString(R.string.string_common_unknown)
    }

    @CallbackProp
    fun setUpdateTimeClick(onClick: (() -> Unit)?) {
        viewBinding.btnManageApkUpdateTimeEdit.setClickBlock(onClick)
    }

    /**
     * This text is non-nullable and shown as given, with no fallback like the time fields have.
     */
    @ModelProp
    fun setAppleUrl(info: String) {
        viewBinding.tvManageApkAppleUrl.text = info
    }

    /**
     * The URL edit buttons take a View.OnClickListener through setClickListener, while the image,
     * area and time handlers take lambdas through setClickBlock.
     */
    @CallbackProp
    fun setAppleUrlClick(listener: View.OnClickListener?) {
        viewBinding.btnManageApkAppleEdit.setClickListener(listener)
    }

    @ModelProp
    fun setGoogleUrl(info: String) {
        viewBinding.tvManageApkGoogleUrl.text = info
    }

    @CallbackProp
    fun setGoogleUrlClick(listener: View.OnClickListener?) {
        viewBinding.btnManageApkGoogleEdit.setClickListener(listener)
    }

    @ModelProp
    fun setHomeUrl(info: String) {
        viewBinding.tvManageApkHomeUrl.text = info
    }

    @CallbackProp
    fun setHomeUrlClick(listener: View.OnClickListener?) {
        viewBinding.btnManageApkHomeEdit.setClickListener(listener)
    }
}
