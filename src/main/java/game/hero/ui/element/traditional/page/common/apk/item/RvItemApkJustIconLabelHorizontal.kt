/*
 * Wrap-sized Epoxy item showing an app icon and a label whose line limit is set per model, plus a
 * click listener on the whole item. apkId is kept only as a model prop.
 */
package game.hero.ui.element.traditional.page.common.apk.item

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.databinding.RvItemApkJustIconLabelHorizontalBinding
import game.hero.ui.element.traditional.ext.bindClick
import game.hero.ui.element.traditional.ext.loadImage

@ModelView(autoLayout = ModelView.Size.WRAP_WIDTH_WRAP_HEIGHT)
class RvItemApkJustIconLabelHorizontal(context: Context) : ConstraintLayout(context) {
    /**
     * The binding is lazy so that bind runs only after init has inflated the layout. This property
     * is declared before init, so an eager bind would find no children yet.
     */
    private val viewBinding by lazy { RvItemApkJustIconLabelHorizontalBinding.bind(this) }

    @ModelProp
    lateinit var apkId: String

    init {
        // Attaches the layout's children directly to this ConstraintLayout, which the binding then
        // searches.
        inflate(context, R.layout.rv_item_apk_just_icon_label_horizontal, this)
    }

    @ModelProp
    fun setIconUrl(url: String) {
        viewBinding.ivRvItemApkJustIconLabel.loadImage(url)
    }

    @ModelProp
    fun setLabel(info: String) {
        viewBinding.tvRvItemSearchResultLabel.text = info
    }

    @ModelProp
    fun setLabelMaxLine(maxLines: Int) {
        viewBinding.tvRvItemSearchResultLabel.maxLines = maxLines
    }

    @CallbackProp
    fun setClick(listener: OnClickListener?) {
        bindClick(listener)
    }

}
