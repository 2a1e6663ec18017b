/*
 * The banner section of the APK manage page for owners: an Epoxy list of banner models plus an
 * optional preview image with a size tip. setBannerModels passes the models to the recycler view,
 * which gets its divider once when the view is built. setPreview shows or hides the preview and
 * picks a plain or size-formatted tip. For a non-null image it also fixes the view's aspect ratio
 * and then loads the image from a local URI or a remote source.
 */
package game.hero.ui.element.traditional.page.manage.apk.owner

import android.content.Context
import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.fondesa.recyclerviewdivider.BaseDividerItemDecoration
import com.fondesa.recyclerviewdivider.dividerBuilder
import game.hero.data.entity.common.ImageWithSize
import game.hero.data.entity.media.ImageLoadLevel
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemManageApkBannerBinding
import game.hero.ui.element.traditional.ext.loadImage

class RvItemManageApkBanner(context: Context) : BaseRvItemConstraintLayout<RvItemManageApkBannerBinding>(context) {
	override val viewBinding: RvItemManageApkBannerBinding =
		RvItemManageApkBannerBinding.inflate(
			inflater,
			this,
		)

	/**
	 * The divider is built lazily, but init reads it at once, so one decoration is built and added
	 * to the banner list.
	 */
	private val dividerLazy: Lazy<BaseDividerItemDecoration> = lazy {
		context.dividerBuilder().size(42, 3)
			.build()
	}

	private val divider: BaseDividerItemDecoration
		get() = dividerLazy.value

	init {
		setBackgroundColor(ColorUtils.getColor(R.color.colorFFFFFFFF))
		divider.addTo(viewBinding.rvManageApkBanner)
	}

	fun setBannerModels(info: List<EpoxyModel<*>>) {
		viewBinding.rvManageApkBanner.setModels(info)
	}

	fun setPreview(value: ImageWithSize?) {
		viewBinding.ivManageApkBannerPreview.visibility = if (value != null) {
			View.VISIBLE
		} else {
			View.GONE
		}
		// With a preview, the tip reports its size: a 1920x1080 image passes 1920 and 1080 to the
		// format string.
		val text = if (value == null) {
			StringUtils.getString(R.string.string_manage_apk_tip_banner)
		} else {
			StringUtils.getString(
				R.string.string_manage_apk_tip_banner_format,
				value.width,
				value.height,
			)
		}
		viewBinding.tvManageApkTipBanner.text = text
		// Null stops here, after the view is hidden and the plain tip is set, so no ratio is
		// applied and no image is loaded.
		value ?: return
		// The "h," prefix makes ConstraintLayout work out the height from the width. A 1920x1080
		// image gives "h,1920:1080", so the preview keeps that ratio at any width.
		viewBinding.ivManageApkBannerPreview.updateLayoutParams<ConstraintLayout.LayoutParams> { dimensionRatio = "h,${value.width}:${value.height}" }
		// The ratio is set before loading, so the image fills a box that already has the right
		// shape. A local image loads from its URI string, and a remote one loads from info at
		// ImageLoadLevel.Level4.
		if (value is ImageWithSize.Local) {
			viewBinding.ivManageApkBannerPreview.loadImage(value.uri.toString())
		} else if (value is ImageWithSize.Remote) {
			viewBinding.ivManageApkBannerPreview.loadImage(value.info, ImageLoadLevel.Level4)
		}
	}
}
