/*
 * List row in the app-selection dialog that shows one searchable APK's icon and label. It also
 * exposes a select button whose click listener the caller supplies, and binding data and attaching
 * the listener are separate calls.
 */
package game.hero.ui.element.traditional.page.dialog.select_apk

import android.content.Context
import android.view.View

import game.hero.data.entity.apk.SearchApkInfo
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemSearchSelectApkBinding
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.setClickListener

/**
 * 安卓应用选择项
 */
internal class RvItemSearchSelectApk constructor(context: Context) :
    BaseRvItemConstraintLayout<RvItemSearchSelectApkBinding>(
        context
    ) {
    override val viewBinding = RvItemSearchSelectApkBinding.inflate(inflater, this)

    /**
     * The icon is loaded from the info's icon URL, and the label text replaces any previous value
     * on reuse.
     */
    fun setApkInfo(info: SearchApkInfo) {
        viewBinding.ivRvItemSearchSelectApkIcon.loadImage(info.iconUrl)
        viewBinding.tvRvItemSearchSelectApkLabel.text = info.label
    }

    /**
     * The listener may be null, and it is forwarded to the setClickListener extension as given.
     */
    fun setSelectClick(listener: View.OnClickListener?) {
        viewBinding.btnRvItemSearchSelectApk.setClickListener(listener)
    }
}
