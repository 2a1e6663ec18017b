/*
 * A list item view for the lower part of an APK management entry, which forwards text, switch
 * state, images and click handlers into the views of its inflated binding. The advertise image has
 * two sizing modes. setImageInfo(OssImageInfo) locks the height to the image's aspect ratio, while
 * the Uri overload and the default image reset it to wrap content. Both image setters hide the
 * placeholder icon and caption, and only setDefaultImage(true) shows them again, so the last image
 * call decides what is visible. The eight publish-area buttons act as a one-of-eight selector in
 * which the current area's button is disabled.
 */
package game.hero.ui.element.traditional.page.manage.apk.manager

import android.content.Context
import android.net.Uri
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.blankj.utilcode.util.StringUtils
import game.hero.data.entity.PubAreaParam
import game.hero.data.entity.media.ImageLoadLevel
import game.hero.data.entity.media.OssImageInfo
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemManageApkBottomInfoBinding
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.setClickAction
import game.hero.ui.element.traditional.ext.setClickListener

class RvItemManageApkBottomInfo(
    context: Context
) : BaseRvItemConstraintLayout<RvItemManageApkBottomInfoBinding>(context) {

    /**
     * Created once when the view is constructed, using the inherited inflater with this layout as
     * parent, and every setter reads its views from this binding.
     */
    override val viewBinding = RvItemManageApkBottomInfoBinding.inflate(inflater, this)

    /**
     * Hides the placeholder icon and caption over the advertise image, and both setImageInfo
     * overloads call it after loading a real image.
     */
    private fun hideAdvertiseDefault() = viewBinding.run {
        ivManageApkAdvertiseDefault.isGone = true
        tvManageApkAdvertiseDefault.isGone = true
    }

    /**
     * Resets the size before showing the bundled drawable, so a ratio left behind by
     * setImageInfo(OssImageInfo) cannot stretch the default drawable, and then shows the
     * placeholder icon and caption.
     */
    private fun showDefaultImage() = viewBinding.run {
        ivManageApkAdvertise.setImageResource(R.drawable.bg_manage_apk_img_default)
        wrapAdvertiseImage()
        ivManageApkAdvertiseDefault.isGone = false
        tvManageApkAdvertiseDefault.isGone = false
    }

    /**
     * Undoes the ratio sizing from setImageInfo(OssImageInfo) by setting the height back to wrap
     * content and clearing the ratio, so the view takes its height from the drawable.
     */
    private fun wrapAdvertiseImage() {
        //重置图片尺寸
        val imageView = viewBinding.ivManageApkAdvertise
        imageView.updateLayoutParams<ConstraintLayout.LayoutParams> {
            height =ConstraintLayout.LayoutParams.WRAP_CONTENT
            dimensionRatio = null
        }
    }

    fun setAppleUrl(url: String) = viewBinding.tvManageApkAppleUrl.setText(url)

    fun setAppleUrlClick(listener: View.OnClickListener?) =
        viewBinding.btnManageApkAppleEdit.setClickListener(listener)

    /**
     * Only true does anything, while false leaves the current image and placeholder as they were,
     * so the placeholder is hidden again only by one of the setImageInfo overloads.
     */
    fun setDefaultImage(isDefault: Boolean) {
        if (!isDefault) return
        showDefaultImage()
    }

    fun setGoogleUrl(url: String) {
        viewBinding.tvManageApkGoogleUrl.setText(url)
    }

    fun setGoogleUrlClick(listener: View.OnClickListener?) =
        viewBinding.btnManageApkGoogleEdit.setClickListener(listener)

    fun setHomeApk(isHome: Boolean) {
        viewBinding.sbManageApkHomeApk.isChecked = isHome
    }

    fun setHomeApkClick(onClick: (() -> Unit)?) =
        viewBinding.flowManageApkHomeApk.setClickAction(onClick)

    /**
     * The home-APK switch row is shown only when url contains non-whitespace text, so an empty
     * string or "  " hides it.
     */
    fun setHomeUrl(url: String) = viewBinding.run {
        tvManageApkHomeUrl.setText(url)
        flowManageApkHomeApk.isVisible = !url.isBlank()
    }

    fun setHomeUrlClick(listener: View.OnClickListener?) = viewBinding.run {
        btnManageApkHomeEdit.setClickListener(listener)
    }

    fun setImageClick(onClick: (() -> Unit)?) =
        viewBinding.ivManageApkAdvertise.setClickAction(onClick)

    /**
     * A height of 0 with an "h,w:h" ratio makes ConstraintLayout work out the height from the
     * width. For example, an image of 1080 by 608 gives "h,1080:608", so a view 540 px wide
     * becomes 304 px tall.
     */
    fun setImageInfo(imgInfo: OssImageInfo) {
        viewBinding.ivManageApkAdvertise.run {
            updateLayoutParams<ConstraintLayout.LayoutParams> {
                height = 0
                dimensionRatio = "h,${imgInfo.width}:${imgInfo.height}"
            }
            loadImage(imgInfo,ImageLoadLevel.Level4)
        }
        hideAdvertiseDefault()
    }

    /**
     * A uri carries no image size here, so the view wraps its content instead of using a ratio.
     */
    fun setImageInfo(uri: Uri) {
        viewBinding.ivManageApkAdvertise.loadImage(uri.toString())
        wrapAdvertiseImage()
        hideAdvertiseDefault()
    }

    /**
     * The button that matches area is disabled to mark it as the current one, and a null area
     * leaves all eight buttons enabled.
     */
    fun setPubArea(area: PubAreaParam?) = viewBinding.run {
        btnManageApkPubAreaTaiWan.isEnabled = PubAreaParam.TaiWan != area
        btnManageApkPubAreaChina.isEnabled = PubAreaParam.China != area
        btnManageApkPubAreaKorea.isEnabled = PubAreaParam.Korea != area
        btnManageApkPubAreaUsa.isEnabled = PubAreaParam.Usa != area
        btnManageApkPubAreaPhilippines.isEnabled = PubAreaParam.Philippines != area
        btnManageApkPubAreaThailand.isEnabled = PubAreaParam.Thailand != area
        btnManageApkPubAreaJapan.isEnabled = PubAreaParam.Japan != area
        btnManageApkPubAreaSingapore.isEnabled = PubAreaParam.Singapore != area
    }

    /**
     * A null callback clears all eight buttons through the platform setOnClickListener, and
     * otherwise each button passes its own fixed area to l.
     */
    fun setPubAreaClick(l: ((PubAreaParam) -> Unit)?) = viewBinding.run {
        if (l == null) {
            btnManageApkPubAreaTaiWan.setOnClickListener(null)
            btnManageApkPubAreaChina.setOnClickListener(null)
            btnManageApkPubAreaKorea.setOnClickListener(null)
            btnManageApkPubAreaUsa.setOnClickListener(null)
            btnManageApkPubAreaPhilippines.setOnClickListener(null)
            btnManageApkPubAreaThailand.setOnClickListener(null)
            btnManageApkPubAreaJapan.setOnClickListener(null)
            btnManageApkPubAreaSingapore.setOnClickListener(null)
        } else {
            btnManageApkPubAreaTaiWan.setClickAction { l(PubAreaParam.TaiWan) }
            btnManageApkPubAreaChina.setClickAction { l(PubAreaParam.China) }
            btnManageApkPubAreaKorea.setClickAction { l(PubAreaParam.Korea) }
            btnManageApkPubAreaUsa.setClickAction { l(PubAreaParam.Usa) }
            btnManageApkPubAreaPhilippines.setClickAction { l(PubAreaParam.Philippines) }
            btnManageApkPubAreaThailand.setClickAction { l(PubAreaParam.Thailand) }
            btnManageApkPubAreaJapan.setClickAction { l(PubAreaParam.Japan) }
            btnManageApkPubAreaSingapore.setClickAction { l(PubAreaParam.Singapore) }
        }
    }

    /**
     * A null time shows the shared "unknown" string resource in its place.
     */
    fun setPubTime(time: String?) {
        viewBinding.tvManageApkPubTime.setText(time ?: StringUtils.getString(R.string.string_common_unknown))
    }

    fun setPubTimeClick(onClick: (() -> Unit)?) =
        viewBinding.btnManageApkPubTimeEdit.setClickAction(onClick)

    /**
     * Unlike the time setters, this passes a null reason straight to setText with no fallback
     * text.
     */
    fun setRecommendReason(reason: String?) {
        viewBinding.tvManageApkRecommendReason.setText(reason)
    }

    fun setRecommendReasonClick(listener: View.OnClickListener?) = viewBinding.run {
        btnManageApkRecommendReasonEdit.setClickListener(listener)
    }

    /**
     * A null time falls back to the same "unknown" string that setPubTime uses.
     */
    fun setUpdateTime(time: String?) {
        viewBinding.tvManageApkUpdateTime.setText(time ?: StringUtils.getString(R.string.string_common_unknown))
    }

    fun setUpdateTimeClick(onClick: (() -> Unit)?) =
        viewBinding.btnManageApkUpdateTimeEdit.setClickAction(onClick)
}
