/*
 * Epoxy row view showing one app's icon, label, info text and size, with a click on the whole row
 * and a separate continue button. Each prop setter writes straight into the inflated binding, so
 * props can be applied in any order. apkId is only held as a model prop and is not read by this
 * view.
 */
package game.hero.ui.element.traditional.page.common.apk.item

import android.content.Context
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemApkInfoSimpleBinding
import game.hero.ui.element.traditional.ext.bindClick
import game.hero.ui.element.traditional.ext.loadImage

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class RvItemApkInfoSimple(context: Context) :
    BaseRvItemConstraintLayout<RvItemApkInfoSimpleBinding>(context) {


    @ModelProp
    lateinit var apkId: String

    override val viewBinding: RvItemApkInfoSimpleBinding =
        RvItemApkInfoSimpleBinding.inflate(inflater, this)


    @ModelProp
    fun setInfo(info: String) {
        viewBinding.tvItemApkInfoSimpleInfo.text = info
    }

    @ModelProp
    fun setLabel(info: String) {
        viewBinding.tvItemApkInfoSimpleLabel.text = info
    }

    @ModelProp
    fun setIconUrl(url: String) {
        viewBinding.ivItemApkInfoSimpleIcon.loadImage(url)
    }

    @ModelProp
    fun setSize(size: Long) {
        // Integer division rounds each unit down. For example, 1023 gives "1023B", 1536 gives
        // "1KB", and 5,000,000 gives 5,000,000 / 1024 = 4882, then 4882 / 1024 = 4, so "4MB".
        viewBinding.tvItemApkInfoSimpleSize.text = if (size < 1024L) {
            "${size}B"
        } else if (size < 1024 * 1024L) {
            "${size / 1024}KB"
        } else {
            "${size / 1024 / 1024}MB"
        }
    }

    @CallbackProp
    fun setClick(listener: OnClickListener?) {
        bindClick(listener)
    }

    @CallbackProp
    fun setContinueClick(listener: OnClickListener?) {
        viewBinding.btnItemApkInfoSimpleContinue.bindClick(listener)
    }

}
