/*
 * A list row of four toggle buttons for an APK: hide detail, hide index, advertise and recommend.
 * Each button has one setter for its state and one for its click action. The state setter selects
 * the button and, when the value is true, switches its label to the matching "cancel" string, so
 * the selected look and the text always agree. The click setters only attach the callback, so the
 * owner must pass the new state back through the state setter.
 */
package game.hero.ui.element.traditional.page.manage.apk.manager

import android.content.Context
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemManageApkBtnBinding
import game.hero.ui.element.traditional.ext.setClickAction

class RvItemManageApkBtn(context: Context) : BaseRvItemConstraintLayout<RvItemManageApkBtnBinding>(context) {
	/**
	 * Inflated once when the view is built, with this layout as parent; every setter below acts on
	 * views from this binding.
	 */
	override val viewBinding: RvItemManageApkBtnBinding =
		RvItemManageApkBtnBinding.inflate(
			inflater,
			this,
		)

	/**
	 * For example, setHideDetail(true) selects the button and shows
	 * string_manage_apk_hide_detail_cancel, while false clears the selection and restores
	 * string_manage_apk_hide_detail.
	 */
	fun setHideDetail(value: Boolean) {
		viewBinding.btnManageApkHideDetail.isSelected = value
		viewBinding.btnManageApkHideDetail.setText(
			if (value) {
				R.string.string_manage_apk_hide_detail_cancel
			} else {
				R.string.string_manage_apk_hide_detail
			}
		)
	}

	/**
	 * This replaces the click handling through setClickAction and leaves the selected state and
	 * label unchanged.
	 */
	fun setHideDetailClick(clickAction: () -> Unit) {
		viewBinding.btnManageApkHideDetail.setClickAction(clickAction)
	}

	fun setHideIndex(value: Boolean) {
		viewBinding.btnManageApkHideIndex.isSelected = value
		viewBinding.btnManageApkHideIndex.setText(
			if (value) {
				R.string.string_manage_apk_hide_index_cancel
			} else {
				R.string.string_manage_apk_hide_index
			}
		)
	}

	fun setHideIndexClick(clickAction: () -> Unit) {
		viewBinding.btnManageApkHideIndex.setClickAction(clickAction)
	}

	fun setIsAdvertise(value: Boolean) {
		viewBinding.btnManageApkSetAdvertise.isSelected = value
		viewBinding.btnManageApkSetAdvertise.setText(
			if (value) {
				R.string.string_manage_apk_set_advertise_cancel
			} else {
				R.string.string_manage_apk_set_advertise
			}
		)
	}

	fun setIsAdvertiseClick(clickAction: () -> Unit) {
		viewBinding.btnManageApkSetAdvertise.setClickAction(clickAction)
	}

	fun setIsRecommend(value: Boolean) {
		viewBinding.btnManageApkSetRecommend.isSelected = value
		viewBinding.btnManageApkSetRecommend.setText(
			if (value) {
				R.string.string_manage_apk_set_recommend_cancel
			} else {
				R.string.string_manage_apk_set_recommend
			}
		)
	}

	fun setIsRecommendClick(clickAction: () -> Unit) {
		viewBinding.btnManageApkSetRecommend.setClickAction(clickAction)
	}
}
