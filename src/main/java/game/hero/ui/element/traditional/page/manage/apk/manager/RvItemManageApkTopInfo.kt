/*
 * The header row of the APK manage page shows the app icon, the label, the package name and the
 * SHA-256 of the signature, with an optional button to edit the label. Each setter writes one view
 * directly, and the two formatted fields place the raw value into a string-resource template. The
 * background is set to white when the view is built.
 */
package game.hero.ui.element.traditional.page.manage.apk.manager

import android.content.Context
import android.view.View
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemManageApkTopInfoBinding
import game.hero.ui.element.traditional.ext.loadUrl
import game.hero.ui.element.traditional.ext.setClickListener

class RvItemManageApkTopInfo(context: Context) : BaseRvItemConstraintLayout<RvItemManageApkTopInfoBinding>(context) {
	override val viewBinding: RvItemManageApkTopInfoBinding =
		RvItemManageApkTopInfoBinding.inflate(
			inflater,
			this,
		)

	init {
		setBackgroundColor(ColorUtils.getColor(R.color.colorFFFFFFFF))
	}

	fun setIconUrl(info: String) {
		viewBinding.ivManageApkIcon.loadUrl(info)
	}

	fun setLabel(info: String) {
		viewBinding.tvManageApkLabel.text = info
	}

	/**
	 * The listener is attached whatever the button's visibility is, and setShowEdit alone decides
	 * whether the button can be seen.
	 */
	fun setLabelEditClick(clickListener: View.OnClickListener) {
		viewBinding.btnManageApkLabelEdit.setClickListener(clickListener)
	}

	/**
	 * The value is the only format argument of the template, and it is not checked, so an empty
	 * string still shows the template text.
	 */
	fun setPkgName(info: String) {
		viewBinding.tvManageApkPkgName.text = StringUtils.getString(R.string.string_manage_apk_pkg_name_format, info)
	}

	fun setShowEdit(value: Boolean) {
		// GONE, not INVISIBLE, frees the button's space when the value is false, so nearby
		// constrained views can move into it.
		viewBinding.btnManageApkLabelEdit.visibility = if (value) {
			View.VISIBLE
		} else {
			View.GONE
		}
	}

	fun setSignSha256(info: String) {
		viewBinding.tvManageApkSignSha256.text = StringUtils.getString(R.string.string_manage_apk_sign_sha256_format, info)
	}
}
