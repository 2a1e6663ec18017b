/*
 * Epoxy row view holding four toggle buttons for an APK entry: recommend, advertise, hide detail
 * and hide index. Each Boolean prop sets its button's selected state and picks between an action
 * label and a matching cancel label. Each callback prop wires its button's click to the given
 * listener. The view keeps no state of its own, so a button's look changes only when a new Boolean
 * prop value is bound.
 */
package game.hero.ui.element.traditional.page.manage.apk

import android.content.Context

import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView

import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemManageApkBtnBinding
import game.hero.ui.element.traditional.ext.onClick

/**
 * Epoxy generates a model from these annotations and gives the view a match-parent width with a
 * wrap-content height.
 */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class RvItemManageApkBtn
constructor(context: Context) : BaseRvItemConstraintLayout<RvItemManageApkBtnBinding>(context) {

    // The binding inflates into this layout itself, using the inflater supplied by the base class.
    override val viewBinding: RvItemManageApkBtnBinding = RvItemManageApkBtnBinding.inflate(inflater, this)

    // For example, true selects the button and shows string_manage_apk_set_recommend_cancel, while
    // false deselects it and shows string_manage_apk_set_recommend.
    @ModelProp
    fun setIsRecommend(info: Boolean) {
        viewBinding.btnManageApkSetRecommend.isSelected = info
        val textId =
            if (info) R.string.string_manage_apk_set_recommend_cancel else R.string.string_manage_apk_set_recommend
        viewBinding.btnManageApkSetRecommend.setText(textId)
    }

    @ModelProp
    fun setIsAdvertise(info: Boolean) {
        viewBinding.btnManageApkSetAdvertise.isSelected = info
        val textId =
            if (info) R.string.string_manage_apk_set_advertise_cancel else R.string.string_manage_apk_set_advertise
        viewBinding.btnManageApkSetAdvertise.setText(textId)
    }


    // Same pattern as the recommend button: true selects the button and shows the cancel text for
    // hiding detail.
    @ModelProp
    fun setHideDetail(info: Boolean) {
        viewBinding.btnManageApkHideDetail.isSelected = info
        val textId =
            if (info) R.string.string_manage_apk_hide_detail_cancel else R.string.string_manage_apk_hide_detail
        viewBinding.btnManageApkHideDetail.setText(textId)
    }


    @ModelProp
    fun setHideIndex(info: Boolean) {
        viewBinding.btnManageApkHideIndex.isSelected = info
        val textId =
            if (info) R.string.string_manage_apk_hide_index_cancel else R.string.string_manage_apk_hide_index
        viewBinding.btnManageApkHideIndex.setText(textId)
    }


    // As a callback prop the listener may be null. Epoxy also binds null when the view is unbound,
    // so clicks on a recycled row do not reach a stale listener.
    @CallbackProp
    fun setIsRecommendClick(listener: (() -> Unit)?) {
        viewBinding.btnManageApkSetRecommend.onClick(listener)
    }


    @CallbackProp
    fun setIsAdvertiseClick(listener: (() -> Unit)?) {
        viewBinding.btnManageApkSetAdvertise.onClick(listener)
    }


    @CallbackProp
    fun setHideDetailClick(listener: (() -> Unit)?) {
        viewBinding.btnManageApkHideDetail.onClick(listener)
    }


    // Wires the hide-index button the same way as the other three click setters.
    @CallbackProp
    fun setHideIndexClick(listener: (() -> Unit)?) {
        viewBinding.btnManageApkHideIndex.onClick(listener)
    }
}
